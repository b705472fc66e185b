/*
 * Starts the app. It first sets a background that depends on orientation. If the network is
 * reachable, it fills AppState with the user id, app version, SDK level, country and language,
 * picks a main and a backup server, and runs InfoLoadTask; without a network it only shows a
 * message dialog. The AdHelper and the loaders report to SplashInitListener in different modes (0,
 * 1 and 2 here, 4 in requestConsent). requestConsent asks for SDK initialization at once when
 * consent is already obtained or not required; otherwise it requests a consent info update with
 * success and failure listeners.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.utils.ConsentInfoFailureListener;
import com.app.utils.ConsentInfoSuccessListener;
import com.app.utils.ConsentManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.wallpaper.listeners.SplashInitListener;

import loader.InfoLoadTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

public class Activity_Splash extends AppCompatActivity {

    public AdHelper adHelper;

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    public static final int initialState = 0;

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        adHelper = new AdHelper(this, new SplashInitListener(this, 0), new SplashInitListener(this, 1));

        Context it_context = adHelper.getActivityContext();
        // Landscape only when the helper's context exists and reports landscape; a null context
        // gives the portrait background.
        boolean it_land_mode = (it_context != null && it_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateBackground(it_land_mode);

        if (adHelper.isNetworkAvailable()) {

            SharedPreferences preferences  = PreferenceManager.getDefaultSharedPreferences(this );
            AppState.showSuggestions = preferences.getBoolean("setSuggest", true);
            AppState.userId = preferences.getString("userid", null);
            // A random UUID is made once and saved under "userid", so later starts reuse the same
            // id.
            if ( AppState.userId == null) {
                AppState.userId = UUID.randomUUID().toString();
                preferences.edit().putString("userid", AppState.userId).apply();
            }

            try {
                // The package info is looked up twice, for the code and the name; a
                // NameNotFoundException skips the remaining lines, leaving SDK level, country and
                // language unset.
                AppState.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                AppState.packageName = getApplicationContext().getPackageName();
                AppState.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                AppState.sdkVersion = Build.VERSION.SDK_INT;
                // The country comes from the mobile network registration and can be empty when
                // there is none.
                AppState.countryIso = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
                // The language code is upper-cased, so "en" becomes "EN".
                AppState.languageIso = getResources().getConfiguration().locale.getLanguage().toUpperCase();

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                adHelper.sendErrorLog(  "Splash",
                                            "initial_everything",
                                                    e.toString() );
            }

            // Content type "P" shows image slides
            AppState.contentType = "P";

            ArrayList<String> serverUrls = new ArrayList<>();
            ArrayList<String> URL_KEYS = new ArrayList<>();
            Random rand = new Random();

            // serverUrls and URL_KEYS are parallel lists; each index pairs one server with its key,
            // so both must always be added together.
            serverUrls.add(System.getProperty("server.url", "https://api1.example"));
            serverUrls.add(System.getProperty("server.url", "https://api2.example"));
            URL_KEYS.add("B");
            URL_KEYS.add("H");

            serverUrls.add(System.getProperty("server.url", "https://api3.example"));
            URL_KEYS.add("J");

            // For example, with three servers, a draw of 2 makes the third server main and (2+1)%3
            // = 0 the first server backup, so with this list the backup always differs from the
            // main one.
            int intRand_main = rand.nextInt(serverUrls.size());
            AppState.primaryBaseUrl = serverUrls.get(intRand_main);
            AppState.mainKey = URL_KEYS.get(intRand_main);
            // The active URL and key start as the main pair; the backup pair is only stored.
            AppState.baseUrl = AppState.primaryBaseUrl;
            AppState.activeKey = AppState.mainKey;

            int intRand_backup = (intRand_main + 1) % serverUrls.size();
            AppState.secondaryBaseUrl = serverUrls.get(intRand_backup);
            AppState.backupKey = URL_KEYS.get(intRand_backup);

            // The info load reports to SplashInitListener mode 2.
            new InfoLoadTask(this, new SplashInitListener(this, 2)).execute();

        } else {
            // Without a network nothing is loaded; only this dialog is shown.
            adHelper.showMessageDialog("Hi Dear,", getString(R.string.no_internet_chk), true);
        }
    }

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-
    public final void updateBackground(boolean it_land_mode) {
        RelativeLayout RelativeLayout1 = findViewById(R.id.RelativeLayout1);
        // Landscape uses the banner drawable and portrait the splash drawable.
        if (it_land_mode) {
            RelativeLayout1.setBackground(getResources().getDrawable(R.drawable.bg_banner));
        } else {
            RelativeLayout1.setBackground(getResources().getDrawable(R.drawable.splash));
        }
    }

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait change the background; any other orientation value leaves it
        // as it is.
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateBackground(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateBackground(false);
        }
    }

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    static public void requestConsent(Activity_Splash activitySplash) {

        // The manager's callback is SplashInitListener mode 4, and its initializeSdks is used
        // below.
        ConsentManager consentManager = new ConsentManager(activitySplash, new SplashInitListener(activitySplash, 4));

        new WeakReference<>(consentManager.context);


        // Users are not tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(consentManager.context);
        // An OBTAINED or NOT_REQUIRED status skips the update request and goes straight to
        // initializeSdks.
        if (consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED || consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            consentManager.callback.initializeSdks();
            return;
        }

        // The context is cast to Activity, so it must be one; here it is the splash activity
        // passed in.
        consentManager.consentInformation.requestConsentInfoUpdate( (Activity) consentManager.context, params,
                 new ConsentInfoSuccessListener(consentManager),
                 new ConsentInfoFailureListener(consentManager));
    }
}
