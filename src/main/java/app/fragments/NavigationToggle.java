/*
 * Drawer toggle for NavigationDrawerFragment. On open or close it refreshes the activity's options
 * menu. On the first open it marks the drawer as learned, both on the fragment and in default
 * shared preferences under "navigation_drawer_learned".
 */
package app.fragments;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;

public final class NavigationToggle extends ActionBarDrawerToggle {

    public final NavigationDrawerFragment fragment;

    public NavigationToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.fragment = fragment;
    }

    @Override
    public final void onDrawerClosed(android.view.View view) {
        super.onDrawerClosed(view);
        // Once the fragment is detached, getActivity no longer gives an activity, so the menu
        // refresh is skipped.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerOpened(android.view.View view) {
        super.onDrawerOpened(view);
        if (!fragment.isAdded()) {
            return;
        }
        // The fragment flag limits the preference write to the first open it sees.
        if (!fragment.userLearned) {
            fragment.userLearned = true;
            PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        fragment.getActivity().invalidateOptionsMenu();
    }
}
