/*
 * Sets up the message viewer: a toolbar with an up arrow, banner ads, and a ViewPager whose
 * adapter reads the shared AppState.slideItems list. The start page comes from the POSITION_ID
 * extra, kept inside the list's range. When suggestions are shown, AppState.displayMode is set to
 * M and this activity becomes the suggestion click listener. A tap replaces slideItems with
 * suggestList and refreshes the pager, and onDestroy sets displayMode back to P.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;

import app.wallpaper.gallery.SuggestAdapter;

import callbacks.SlideListener;

import listeners.MesgPagerAdapter;

/**
 * Full-screen pager over the messages in AppState.slideItems, with the suggested messages below
 * unless the opener hides them.
 */
public class SlideMesgActivity extends AppCompatActivity implements SlideListener {
    public ViewPager pager;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_mesg);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        adHelper = new AdHelper(this);
        LinearLayout bannerContainer = findViewById(R.id.adView);
        FrameLayout adplaceholder = findViewById(R.id.fl_adplaceholder);
        // Banners are requested before the list check below, so they start even when the screen
        // then finishes at once.
        adHelper.showBannerAds(bannerContainer, adplaceholder);

        // With no messages there is nothing to page through, so the activity closes before reading
        // the intent and pager is never assigned.
        if (AppState.slideItems == null || AppState.slideItems.isEmpty()) {
            finish();
            return;
        }
        int pos = getIntent().getIntExtra("POSITION_ID", 0);
        // An index out of range falls back to the first message, as in SlideImageActivity.
        if (pos < 0 || pos >= AppState.slideItems.size()) {
            pos = 0;
        }
        pager = findViewById(R.id.mesg_slider);
        pager.setAdapter(new MesgPagerAdapter(this));
        // Called after setAdapter so the pager knows the count; for example, POSITION_ID 7 with 5
        // messages was reset to 0 above.
        pager.setCurrentItem(pos);

        LinearLayout suggestLayout = findViewById(R.id.ll_suggest);
        // The strip is hidden if the opener asks for it, if suggestions are switched off in
        // AppState, or if there is no suggestion list.
        if (getIntent().getBooleanExtra("HIDE_SUGGEST", false) || !AppState.showSuggestions || AppState.suggestList == null) {
            suggestLayout.setVisibility(View.GONE);
        } else {
            // The suggestion strip shows message cells while this screen is open.
            AppState.displayMode = "M";
            RecyclerView recyclerView = findViewById(R.id.rv_suggest_today);
            // Orientation 0 is horizontal, and false keeps the normal left-to-right order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
            recyclerView.setAdapter(new SuggestAdapter(this, AppState.suggestList, this));
        }
    }

    // A suggestion tap switches the pager to the suggestion list at that index.
    @Override
    public void onItemClick(int position) {
        // slideItems now refers to the same list object as suggestList, so a later change to one
        // shows in the other.
        AppState.slideItems = AppState.suggestList;
        // MesgPagerAdapter returns POSITION_NONE, so every existing page is rebuilt from the new
        // list instead of kept.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(position);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The photo viewer's strip expects image cells.
        AppState.displayMode = "P";
    }
}
