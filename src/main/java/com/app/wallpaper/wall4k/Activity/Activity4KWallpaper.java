/*
 * Hosts a ViewPager of WallpaperPagerAdapter pages under a TabLayout, with a toolbar whose up
 * arrow closes the screen. Tabs and pages are linked both ways: TabSelectListener moves the pager
 * when a tab is chosen, and TabLayoutOnPageChangeListener moves the tab indicator when a page is
 * swiped. The start page comes from the POSITION extra and defaults to 0.
 */
package com.app.wallpaper.wall4k.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.FathersDayWishesMessages.R;
import com.google.android.material.tabs.TabLayout;

import app.wallpaper.details.WallpaperPagerAdapter;
import app.wallpaper.listeners.TabSelectListener;

/**
 * Two pages of wallpapers, 4K images and live GIFs, switched by tabs or by swiping.
 */
public class Activity4KWallpaper extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4kwallpaper);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Both listeners are added before setCurrentItem, so the tab strip also follows the start
        // page.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(viewPager, 1));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Activity_Home passes the first tab: 0 wallpapers, 1 GIFs.
        viewPager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
