/*
 * Drawer fragment that inflates a RecyclerView of the drawer_items labels and serves as the
 * adapter's callback. The host activity must call setup, with the drawer container's id, the
 * DrawerLayout and its Toolbar, once that container is in the activity's layout. setup builds the
 * toggle, opens the drawer while the learned flag is false, and posts ActionRunnable kind 1 to the
 * layout. A row tap closes the drawer and forwards the position to the host, which must implement
 * NavigationDrawerCallbacks or the cast throws.
 */
package com.app.wallpaper.greetings.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

import app.fragments.NavigationToggle;
import app.wallpaper.listeners.ActionRunnable;

import drawer.DrawerAdapter;
import drawer.NavigationDrawerCallbacks;

/**
 * The drawer list of NavigationDrawerMain; a row tap closes the drawer and is passed on to the
 * host activity.
 */
public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks {
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public View containerView;
    public boolean userLearned;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the user has opened the drawer once, setup opens it for them.
        userLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is cast and returned as the
        // fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DrawerAdapter adapter = new DrawerAdapter(getResources().getStringArray(R.array.drawer_items));
        // Callbacks are set before setAdapter, so each bound row already has a receiver.
        adapter.callbacks = this;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    // fragmentId is the drawer container that opens and closes.
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // openDrawer and closeDrawer act on containerView, and onItemSelected relies on it, so
        // setup must run before any row tap.
        this.containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new NavigationToggle(this, getActivity(), drawerLayout, toolbar);
        if (!userLearned) {
            drawerLayout.openDrawer(containerView);
        }
        // Posted rather than run directly, so it runs after the current layout pass of the drawer.
        drawerLayout.post(new ActionRunnable(this, 1));
        // The toggle is registered as a drawer listener, so it follows open and close events.
        drawerLayout.addDrawerListener(drawerToggle);
    }

    @Override
    public void onItemSelected(int position) {
        drawerLayout.closeDrawer(containerView);
        ((NavigationDrawerCallbacks) getActivity()).onItemSelected(position);
    }
}
