package app.wallpaper.listeners;

import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin start-up listener; the MAX ads are loaded right after the call, so nothing waits for it.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    /**
     * The activity is not kept.
     */
    public SdkInitListener(Activity_Splash activity) {
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
