/*
 * Builds the settings screen: a toolbar with a back arrow, a placeholder banner, a consent row and
 * two debugger rows. It reloads the suggestions flag from the default preferences into AppState,
 * while the suggestions row and the Max row are hidden. The consent row's clicks go to
 * SettingsPrivacyClickListener. The two debugger rows share DebuggerClickListener and are told
 * apart by modes 0 and 1.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.wallpaper.listeners.DebuggerClickListener;
import app.wallpaper.listeners.SettingsPrivacyClickListener;

import java.util.Objects;

public class Activity_Settings extends AppCompatActivity {

    public Toolbar toolbar;

    public TextView consentAdType;
    public ConsentInformation consentInformation;
    public LinearLayout consentLayout;
    public AdHelper adHelper;
//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppState.showExitMenu = false;

        adHelper = new AdHelper(this);
        // Defaults to true when "setSuggest" was never saved, the same default the splash screen
        // uses.
        AppState.showSuggestions = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("setSuggest", true);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_settings));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Fails at once if the toolbar did not become the action bar, before
        // setDisplayHomeAsUpEnabled is called on it.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        adHelper.loadPlaceholderBanner();

        // Kept in a public field, where code outside this class can reach it.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Setup Consent
        consentLayout = findViewById(R.id.ll_consent);
        consentAdType = findViewById(R.id.text_consent_adtype);
        consentLayout.setOnClickListener(new SettingsPrivacyClickListener(this));

        LinearLayout preference_suggestions = findViewById(R.id.ll_suggest);
        // Both rows are hidden in code whatever the layout sets.
        preference_suggestions.setVisibility(View.GONE);
        LinearLayout mxLayout = findViewById(R.id.ll_MaxBox);
        mxLayout.setVisibility(View.GONE);

        LinearLayout mxDebugger = findViewById(R.id.ll_mxdebugger);
        // Mode 0 and mode 1 pick which debugger the shared listener opens for each row.
        mxDebugger.setOnClickListener(new DebuggerClickListener(this, 0));
        LinearLayout mxMediaDebug = findViewById(R.id.ll_mxMediaDebug);
        mxMediaDebug.setOnClickListener(new DebuggerClickListener(this,1));

    }

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
