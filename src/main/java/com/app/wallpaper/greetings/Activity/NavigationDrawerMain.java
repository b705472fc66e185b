/*
 * The main gallery activity. onCreate sets up the toolbar, banner, drawer and tabs, then shows the
 * Latest fragment. Drawer rows, tabs and menu items all lead to showFragment, AdHelper screens,
 * shareApp or the exit dialog. adLayout is static and holds the current banner layout, which lets
 * hideAds work without an instance.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.google.android.material.tabs.TabLayout;

import app.fragments.AboutFragment;
import app.fragments.CategoryFragment;
import app.fragments.FavoriteFragment;
import app.fragments.LatestFragment;
import app.wallpaper.listeners.TabSelectListener;

import drawer.NavigationDrawerCallbacks;

/**
 * The main gallery screen: a drawer, tabs for Latest, Categories and 4K, and the chosen fragment
 * above the banner.
 */
public class NavigationDrawerMain extends AppCompatActivity implements NavigationDrawerCallbacks {
    // Static so the fragments can show or hide the banner through hideAds.
    public static LinearLayout adLayout;
    /**
     * Created in onCreate and used for the banner, AdHelper screens and the exit dialog.
     */
    public AdHelper adHelper;
    public NavigationDrawerFragment drawerFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adHelper = new AdHelper(this);
        adLayout = findViewById(R.id.adView);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // The banner is given both its layout and a native placeholder frame.
        adHelper.showBannerAds(adLayout, adPlaceholder);

        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The drawer fragment must already be in the layout, because its result is used without a
        // null check.
        drawerFragment.setup(R.id.drawer_container, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        // Tabs 0 and 1 switch the fragment, tab 2 opens the 4K screen.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 0));
        // The tag matches the "fragment_tab" + index pattern that onItemSelected uses for row 0.
        showFragment(0, "fragment_tab0");
    }

    // 0 Latest, 1 Categories of the current content type, 2 Favourites, otherwise About.
    public void showFragment(int index, String tag) {
        Fragment fragment;
        switch (index) {
            case 0:
                fragment = new LatestFragment();
                break;
            case 1:
                CategoryFragment categoryFragment = new CategoryFragment();
                // "P" maps to 0 and anything else to 1; calling equals on the literal also turns a
                // null contentType into 1.
                categoryFragment.contentType = "P".equals(AppState.contentType) ? 0 : 1;
                fragment = categoryFragment;
                break;
            case 2:
                fragment = new FavoriteFragment();
                break;
            default:
                fragment = new AboutFragment();
        }
        // Each call builds a new fragment and replaces the current one in content_frame without
        // adding it to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
    }

    /**
     * Works only after some onCreate has assigned adLayout; before that the field is null.
     */
    public static void hideAds(boolean hide) {
        adLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    // Drawer rows: Latest, Categories, Favourites, About, Settings, Privacy, Share, Exit.
    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                // The row number doubles as the fragment index, so row 3 shows About under the tag
                // "fragment_tab3".
                showFragment(position, "fragment_tab" + position);
                return;
            case 4:
                adHelper.openScreen("settings");
                return;
            case 5:
                adHelper.openScreen("privacy");
                return;
            case 6:
                shareApp();
                return;
            default:
                // Row 7 and any other position lead to the exit dialog.
                adHelper.showExitDialog();
        }
    }

    public final void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is the share_app string, then the app name in quotes, then the store URL, each
        // on its own line.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n" + "\"" + getResources().getString(R.string.app_name) + "\"" + "\n" + AppState.storeWebUrl);
        startActivity(Intent.createChooser(share, "Share link!"));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // menu_home stays visible here; it is the way to Activity_Home.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Unknown menu items go to the superclass, which also handles the drawer toggle.
        switch (item.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, Activity_Home.class));
                return true;
            case R.id.menu_shareapp:
                shareApp();
                return true;
            case R.id.menu_exit:
                adHelper.showExitDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly; it always goes through the exit dialog.
        adHelper.showExitDialog();
    }
}
