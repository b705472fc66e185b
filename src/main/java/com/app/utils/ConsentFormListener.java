/*
 * Handles dismissal of a UMP consent form and chooses its action by the type code fixed at
 * construction, ignoring the form error. For type 0, if consent now allows ad requests, it marks
 * AdMob usable and starts Mobile Ads initialization. Otherwise it calls the manager callback's
 * initializeSdks directly.
 */
package com.app.utils;

import app.wallpaper.listeners.SettingsPrivacyClickListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Type 0 expects a ConsentManager as the owner; any other type expects a
 * SettingsPrivacyClickListener, and a mismatch fails with ClassCastException.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final int type;

    public final Object owner;



    public ConsentFormListener(Object obj, int i) {

        this.type = i;

        this.owner = obj;

    }



    @Override

    public final void onConsentFormDismissed(FormError error) {

        int i = this.type;

        Object obj = this.owner;

        switch (i) {

            case 0:

                ConsentManager manager = (ConsentManager) obj;

                if (manager.consentInformation.canRequestAds()) {

                    AppState.useAdmob = true;

                    // getAndSet returns the previous value, so only the first dismissal that sees
                    // false starts initialization. A repeat returns without calling the callback;
                    // InitializationListener calls it when initialization completes.
                    if (!manager.initStarted.getAndSet(true)) {

                        MobileAds.initialize(manager.context,

                                new InitializationListener(manager, 0));

                        return;

                    }

                    return;

                }

                manager.callback.initializeSdks();

                return;

            default:

                ((SettingsPrivacyClickListener) obj).getClass();

                return;

        }

    }

}
