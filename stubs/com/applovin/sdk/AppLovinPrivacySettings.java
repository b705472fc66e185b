// Stand-in for AppLovin com.applovin.sdk.AppLovinPrivacySettings.
package com.applovin.sdk;

import android.content.Context;

/**
 * Setters drop values; AppLovin stores them.
 */
public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
    }
}
