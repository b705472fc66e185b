/*
 * Drives the splash screen's startup steps. It times and retries the app-info load, initializes
 * AdMob and AppLovin, reads the ad switches from AppState.adConfig, preloads ads and shows the
 * open ad. Once that ad flow completes, it moves on to the main drawer screen. The step field
 * picks the branch in onStart and onLoadResult: step 2 is the first info load, and its failure
 * path creates a step 3 listener that falls into the default branches. State is shared through the
 * activity's adHelper and static AppState fields.
 */
package app.wallpaper.listeners;

import android.content.Context;
import android.content.Intent;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.safedk.android.utils.Logger;

public final class SplashInitListener implements callbacks.ActionCallback, callbacks.ItemSelectCallback, com.google.android.gms.ads.OnAdInspectorClosedListener {
    public final int step;
    public final Activity_Splash activity;

    public SplashInitListener(Activity_Splash activity_Splash, int i) {
        this.step = i;
        this.activity = activity_Splash;
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Both arguments are ignored. Any completed ad flow starts the main drawer screen and finishes
     * the splash activity, so back navigation does not return to it.
     */
    @Override
    public final void onAdComplete(int navigationType, String action) {
        Activity_Splash activity_Splash = this.activity;
        activity_Splash.getClass();
        startActivitySafely(activity_Splash, new Intent(activity_Splash, (java.lang.Class<?>) NavigationDrawerMain.class));
        activity_Splash.finish();
    }

    @Override // com.google.android.gms.ads.OnAdInspectorClosedListener
    public final void onAdInspectorClosed(com.google.android.gms.ads.AdInspectorError adInspectorError) {
        int i = Activity_Splash.initialState;
        // Closing the ad inspector leads into the same open-ad call that ends initializeSdks.
        this.activity.adHelper.showAdWithLoading(0, "open", false, false, com.app.utils.AppState.showOpenAd);
    }

    @Override
    public final void onStart() {
        int i = this.step;
        Activity_Splash activity_Splash = this.activity;
        // Step 2 marks the start of timing s1. Steps 1 and 3, and any unlisted step, show a toast
        // and mark the start of s2. Step 0 only reads the multi-window state.
        switch (i) {
            case 0:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    boolean inMultiWindowMode = activity_Splash.isInMultiWindowMode();
                    return;
                }
                return;
            case 1:
            default:
                activity_Splash.adHelper.showToast("...");
                activity_Splash.adHelper.getClass();
                com.app.utils.AdHelper.trackTiming("start", "s2");
                return;
            case 2:
                activity_Splash.adHelper.getClass();
                com.app.utils.AdHelper.trackTiming("start", "s1");
                return;
        }
    }

    public final void initializeSdks() {
        int i = Activity_Splash.initialState;
        Activity_Splash activity_Splash = this.activity;
        activity_Splash.getClass();
        // AdMob is initialized only when it is enabled and not already done; AppLovin is
        // configured and initialized on every call.
        if (com.app.utils.AppState.useAdmob && !com.app.utils.AppState.admobInitDone) {
            com.google.android.gms.ads.MobileAds.initialize(activity_Splash, new com.app.utils.InitializationListener(activity_Splash, 1));
        }
        com.applovin.sdk.AppLovinSdk.getInstance(activity_Splash).setMediationProvider("max");
        com.applovin.sdk.AppLovinPrivacySettings.setHasUserConsent(true, activity_Splash);
        com.applovin.sdk.AppLovinPrivacySettings.setIsAgeRestrictedUser(false, activity_Splash);
        com.applovin.sdk.AppLovinPrivacySettings.setDoNotSell(true, activity_Splash);
        com.applovin.sdk.AppLovinSdk.initializeSdk(activity_Splash, new SdkInitListener(activity_Splash));
        // Each character of the config string switches one ad option
        for (int i2 = 0; i2 < com.app.utils.AppState.adConfig.length(); i2++) {
            // Only indexes 0 to 9 are read, so later characters are ignored, and a shorter string
            // leaves the remaining flags as they were. Any character other than '1' clears a
            // boolean flag. For example, "1010021100" gives showOpenAd true and showItemLoading
            // true. It gives admobDisabled false and adCountMode 2, so adCountEnabled turns on but
            // countItemAds does not. It also gives skipItemAd true and maxOnly false.
            switch (i2) {
                case 0:
                    com.app.utils.AppState.showOpenAd = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 1:
                    com.app.utils.AppState.adConfigSecondFlag = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 2:
                    com.app.utils.AppState.showItemLoading = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 3:
                    com.app.utils.AppState.admobDisabled = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 4:
                    com.app.utils.AppState.adConfigFifthFlag = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 5:
                    // A non-digit here throws NumberFormatException. The two count flags are only
                    // ever set to true, never cleared. A value of 0 leaves both as they were, 1
                    // and 3 set both, and 2 or any value from 4 up sets only adCountEnabled.
                    int parseInt = Integer.parseInt(String.valueOf(com.app.utils.AppState.adConfig.charAt(i2)));
                    com.app.utils.AppState.adCountMode = parseInt;
                    if (parseInt > 0) {
                        com.app.utils.AppState.adCountEnabled = true;
                    }
                    int i3 = com.app.utils.AppState.adCountMode;
                    if (i3 == 1 || i3 == 3) {
                        com.app.utils.AppState.countItemAds = true;
                    }
                    break;
                case 6:
                    com.app.utils.AppState.adConfigSeventhFlag = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 7:
                    com.app.utils.AppState.skipItemAd = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 8:
                    com.app.utils.AppState.maxOnly = com.app.utils.AppState.adConfig.charAt(i2) == '1';
                    break;
                case 9:
                    Integer.parseInt(String.valueOf(com.app.utils.AppState.adConfig.charAt(i2)));
                    break;
            }
        }
        // AdMob ads load only when neither admobDisabled nor maxOnly is set; the MAX interstitial
        // loads on both paths.
        if (!com.app.utils.AppState.admobDisabled && !com.app.utils.AppState.maxOnly) {
            com.app.utils.AdHelper adHelper = activity_Splash.adHelper;
            adHelper.loadAdmobInterstitial();
            adHelper.loadAdmobRewarded();
            adHelper.loadMaxInterstitial();
        } else {
            activity_Splash.adHelper.loadMaxInterstitial();
        }
        // The open ad is requested last, after the flags it depends on have been parsed.
        activity_Splash.adHelper.showAdWithLoading(0, "open", false, false, com.app.utils.AppState.showOpenAd);
    }

    @Override
    public final void onLoadResult(Boolean isSuccess) {
        int i = this.step;
        Activity_Splash activity_Splash = this.activity;
        switch (i) {
            case 2:
                // Example trace: the first info load (step 2) fails, so the base URL and key
                // switch to the backups, the retry count resets to 0, and a step 3 load runs. If
                // that load also fails, the default branch shows the server error dialog and sends
                // an error log; if it succeeds, it reaches requestConsent.
                if (isSuccess.booleanValue()) {
                    activity_Splash.adHelper.getClass();
                    com.app.utils.AdHelper.trackTiming("end", "s1");
                    Activity_Splash.requestConsent(activity_Splash);
                    return;
                }
                activity_Splash.adHelper.getClass();
                com.app.utils.AdHelper.trackTiming("end", "s1");
                com.app.utils.AppState.baseUrl = com.app.utils.AppState.secondaryBaseUrl;
                com.app.utils.AppState.activeKey = com.app.utils.AppState.backupKey;
                com.app.utils.AppState.retryCount = 0;
                new loader.InfoLoadTask(activity_Splash, new SplashInitListener(activity_Splash, 3)).execute(new String[0]);
                return;
            default:
                activity_Splash.adHelper.getClass();
                // The s2 timing ends whatever the result.
                com.app.utils.AdHelper.trackTiming("end", "s2");
                if (isSuccess.booleanValue()) {
                    Activity_Splash.requestConsent(activity_Splash);
                    return;
                } else {
                    activity_Splash.adHelper.showMessageDialog("Hi Dear,", activity_Splash.getString(R.string.failed_server_msg), true);
                    activity_Splash.adHelper.sendErrorLog("Splash", "getAppInfo", "Async_Loadinfo_Failed");
                    return;
                }
        }
    }
}
