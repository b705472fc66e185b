/*
 * Drives the settings, privacy and update screens under Robolectric. The first two are reached by
 * tapping rows of the main screen's drawer, and the update screen is built directly. fromDrawer
 * starts the main screen and lays out its drawer list so row holders exist. It then drops
 * already-started intents, clicks the row and waits for the target activity. The tests share
 * static AppState flags and default shared preferences, so each sets the values it relies on
 * before its screen is built.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;

import app.wallpaper.listeners.DebuggerClickListener;
import launcher.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends AppHost {

    /** Taps a row of the main screen's drawer and builds the screen it starts. */
    static <T extends android.app.Activity> T fromDrawer(int row, Class<T> screen) {
        NavigationDrawerMain main = startToMain();
        // The drawer fragment's root view is cast straight to a RecyclerView, and the row index is
        // an adapter position: the tests below use 4 for settings and 5 for privacy.
        RecyclerView rows = (RecyclerView) main.drawerFragment.getView();
        // A detached list has no measure or layout pass, so no holders are bound and
        // findViewHolderForAdapterPosition would return null; a fixed 600 by 2000 frame forces
        // binding.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 2000);
        while (nextStarted() != null) ;
        // The drain loop above empties intents started so far, so startedActivity sees only what
        // this click launches; performClick returns true only when a click listener ran.
        assertTrue(rows.findViewHolderForAdapterPosition(row).itemView.performClick());
        return startedActivity(screen, 20);
    }

    // The settings page from the drawer: its rows, the suggestion setting read from the preference, the
    // consent row's notice and the debugger each of the two debugger rows opens (the stand-in SDK shows none).
    @Test
    public void settingsFromDrawer() {
        // setSuggest is stored false before the screen opens, and commit writes synchronously, so
        // the screen reads it into AppState.showSuggestions and hides ll_suggest.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("setSuggest", false).commit();
        // Set true so that the assertion below shows opening settings clears it.
        AppState.showExitMenu = true;
        Activity_Settings settings = fromDrawer(4, Activity_Settings.class);
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(AppState.showExitMenu);
        assertFalse(AppState.showSuggestions);
        assertEquals(View.GONE, settings.findViewById(R.id.ll_suggest).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_MaxBox).getVisibility());

        // Tapping the consent row fills text_consent_adtype; for a device outside the EEA the
        // notice text is expected in black.
        assertTrue(settings.findViewById(R.id.ll_consent).performClick());
        TextView notice = settings.findViewById(R.id.text_consent_adtype);
        assertEquals("You're not in Geography EEA", notice.getText().toString());
        assertEquals(settings.getResources().getColor(R.color.black), notice.getCurrentTextColor());

        // Array order is the kind each row's DebuggerClickListener must carry: 0 for
        // ll_mxdebugger, 1 for ll_mxMediaDebug.
        int[] debuggerRows = {R.id.ll_mxdebugger, R.id.ll_mxMediaDebug};
        for (int kind = 0; kind < 2; kind++) {
            View row = settings.findViewById(debuggerRows[kind]);
            assertEquals(kind, ((DebuggerClickListener) shadowOf(row).getOnClickListener()).kind);
            row.performClick();
        }


        // android.R.id.home is the toolbar's up item; handling it returns true and finishes the
        // screen.
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());

        // Clearing every preference removes setSuggest, and a fresh Activity_Settings then leaves
        // showSuggestions true, so the setting defaults to on.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().clear().commit();
        Robolectric.buildActivity(Activity_Settings.class).setup();
        assertTrue(AppState.showSuggestions);
    }

    // The privacy page from the drawer shows privacy.html; its toolbar's back closes it.
    @Test
    public void privacyFromDrawer() {
        Activity_Privacy privacy = fromDrawer(5, Activity_Privacy.class);
        assertEquals("Privacy Policy", privacy.toolbar.getTitle().toString());
        WebView web = privacy.findViewById(R.id.webView1);
        // The page is loaded through loadDataWithBaseURL, so the shadow's recorded data holds the
        // HTML; the page itself is the failure message if the heading is missing.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2>Privacy Policy</h2>"));
        // The toolbar's navigation icon is an ImageButton child; the loop keeps the last one
        // found, and none found fails assertNotNull.
        View nav = null;
        for (int i = 0; i < privacy.toolbar.getChildCount(); i++) {
            if (privacy.toolbar.getChildAt(i) instanceof android.widget.ImageButton) nav = privacy.toolbar.getChildAt(i);
        }
        assertNotNull(nav);
        nav.performClick();
        assertTrue(privacy.isFinishing());
    }

    // The update button opens the store's market page, or the web page where no app takes market links; back
    // closes the screen and sends the task back.
    @Test
    public void updateButtonOpensStore() {
        startToMain();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Built directly once the main screen exists; the drain loop after it drops intents
        // started during setup.
        Activity_Updated updated = Robolectric.buildActivity(Activity_Updated.class).setup().get();
        while (nextStarted() != null) ;
        updated.findViewById(R.id.button_updated).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + pkg, store.getDataString());

        // With activity checks on, starting an intent no activity resolves fails; the market link
        // has no resolver, so the screen must use the web URL, made resolvable by registering a
        // browser entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(AppState.storeWebUrl));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        updated.findViewById(R.id.button_updated).performClick();
        // The web link carries the same package id as the market link.
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, nextStarted().getDataString());

        updated.onBackPressed();
        assertTrue(updated.isFinishing());
    }
}
