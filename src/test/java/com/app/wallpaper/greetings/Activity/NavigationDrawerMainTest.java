/*
 * Robolectric tests that drive the app's main drawer screen and check what it shows and asks for.
 * Each test starts it through mainWithLatest, which waits until the latest grid has its adapter
 * and its loader dialog has closed. The test then taps drawer rows, tabs, grid cells, menu items
 * and dialog buttons, and asserts the fragment in content_frame, banner visibility, started
 * intents, requested URLs and error logs. All tests share static AppState, so freshLists resets
 * its lists and flags before each test and defaults resets the flags after it.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.google.android.material.tabs.TabLayout;

import app.fragments.AboutFragment;
import app.fragments.CategoryFragment;
import app.fragments.CategoryLoadCallback;
import app.fragments.FavoriteFragment;
import app.fragments.LatestFragment;
import launcher.AppHost;
import loader.CategoryLoadTask;
import model.CategoryItem;
import model.WallpaperItem;
import models.FavoriteEntry;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers such as run, runUntil, startedActivity, nextStarted, tapCell, takeReward, exitStatus,
 * hasLog and server are inherited from AppHost, and every test leans on them.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerMainTest extends AppHost {

    /** Puts back the AppState flags these tests set to reach their branches. */
    @After
    public void defaults() {
        // The chained assignment evaluates right to left, so all five flags end up false in one
        // statement.
        AppState.categoryAdsEnabled = AppState.exitAdEnabled = AppState.rememberUnlocked = AppState.skipItemAd = AppState.showItemLoading = false;
        // Zero is the mode the exit test changes away from, setting 2 and then 1.
        AppState.exitDialogMode = 0;
        // "P" is the content type the latest and category URLs carry as ctype=P; the messages test
        // reaches ctype=M through the home screen instead.
        AppState.contentType = "P";
    }

    @Before
    public void freshLists() {
        // With no latest list, the grid is filled from the server; the retry test nulls it again
        // before forcing a second load.
        AppState.latestList = null;
        // A fresh empty list, as the category retry test also sets before its second load.
        AppState.photoCategoryList = new ArrayList();
        // The favourites test expects an empty view at first, and the unlock test reads the entry
        // at index 0, so nothing may carry over.
        AppState.favoriteList.clear();
        // Applies the same flag reset the @After method runs, so a test starts from these values
        // whatever ran before it.
        defaults();
    }

    /**
     * Tabs and drawer rows replace the fragment in content_frame, so this reads whichever screen
     * is current.
     */
    static Fragment shown(NavigationDrawerMain main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Latest, favourite and category-item screens all use this id; it is null before the fragment
     * inflates, hence the null checks in the waits.
     */
    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The main screen with its latest grid loaded. */
    static NavigationDrawerMain mainWithLatest() {
        NavigationDrawerMain main = startToMain();
        // Polls for at most 100 steps; the cast holds because the main screen opens on the latest
        // fragment.
        assertTrue(runUntil(() -> grid(main) != null && grid(main).getAdapter() != null
                && !((LatestFragment) shown(main)).progressDialog.isShowing(), 100));
        return main;
    }

    /**
     * Rows used below: 0 latest, 1 category, 2 favourites, 3 about, 6 share chooser, 7 exit
     * dialog.
     */
    static void drawerRow(NavigationDrawerMain main, int row) {
        RecyclerView rows = (RecyclerView) main.drawerFragment.getView();
        // A RecyclerView binds holders only for laid-out rows, and
        // findViewHolderForAdapterPosition returns null otherwise, so the row is scrolled in and a
        // step runs first.
        rows.scrollToPosition(row);
        run(1);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Gives the fragment swap and the drawer close time to start before the caller asserts.
        run(5);
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as a frame would. */
    static void settle(DrawerLayout drawer) {
        // Thirty steps, each calling computeScroll to move the drawer's settle animation on, are
        // enough for it to finish opening or closing.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            run(1);
        }
    }

    /** Taps the favourite item of the viewer the app just started, then leaves the viewer. */
    static void toggleFavourite() {
        // The viewer must have started within five steps; its menu field holds the inflated
        // options menu.
        SlideImageActivity viewer = startedActivity(SlideImageActivity.class, 5);
        viewer.onOptionsItemSelected(viewer.menu.findItem(R.id.menu_fav));
        // Finishing the viewer puts the main screen back in front for the next grid tap.
        viewer.finish();
    }

    @Test
    public void drawerOpensClosesAndSelectsRows() {
        NavigationDrawerMain main = mainWithLatest();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View panel = main.findViewById(R.id.drawer_container);
        run(10);
        // The first start opens the drawer for the user; only the user's own opening records that it was seen.
        assertTrue(drawer.isDrawerOpen(panel));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("navigation_drawer_learned", false));
        // Choosing a row closes the drawer and swaps in the favourites fragment.
        drawerRow(main, 2);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(panel));
        assertTrue(shown(main) instanceof FavoriteFragment);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        View toggle = null;
        // The toolbar's drawer toggle is found as an ImageButton child; if several exist, the last
        // one is kept.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = toolbar.getChildAt(i);
        }
        toggle.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(panel));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("navigation_drawer_learned", false));
        toggle.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(panel));
        // Row 6 starts a chooser rather than a fragment; the wrapped share intent's text must
        // contain the store URL.
        drawerRow(main, 6);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(AppState.storeWebUrl));
    }

    @Test
    public void tabsSwitchFragmentsAndOpen4K() {
        NavigationDrawerMain main = mainWithLatest();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab 1 is the category list, tab 0 the latest grid, and tab 2 starts the 4K wallpaper
        // activity.
        tabs.getTabAt(1).view.performClick();
        run(2);
        assertTrue(shown(main) instanceof CategoryFragment);
        // The category load holds a modal dialog until its list shows.
        assertTrue(runUntil(() -> !((CategoryFragment) shown(main)).progressDialog.isShowing(), 100));
        tabs.getTabAt(0).view.performClick();
        run(10);
        assertTrue(shown(main) instanceof LatestFragment);
        tabs.getTabAt(2).view.performClick();
        startedActivity(Activity4KWallpaper.class, 20);
    }

    @Test
    public void hideAdsFollowsTheFragment() {
        AppState.aboutAdsEnabled = false;
        NavigationDrawerMain main = mainWithLatest();
        drawerRow(main, 3);
        // With aboutAdsEnabled false, the about screen hides the banner, while the category screen
        // shows it.
        assertEquals(View.GONE, NavigationDrawerMain.adLayout.getVisibility());
        drawerRow(main, 1);
        assertEquals(View.VISIBLE, NavigationDrawerMain.adLayout.getVisibility());
        // Five or fewer favourites hide the banner.
        drawerRow(main, 2);
        assertEquals(View.GONE, NavigationDrawerMain.adLayout.getVisibility());
    }

    @Test
    public void latestListShowsTheNewestItems() {
        NavigationDrawerMain main = mainWithLatest();
        RecyclerView grid = grid(main);
        // Thirty items matches latest=30 in the request; photos use three columns, messages two.
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The newest item comes first in the list.
        assertEquals("p310.png", ((WallpaperItem) AppState.latestList.get(0)).image);
        assertEquals(AppState.baseUrl + "/api.php?&latest=30&ctype=P&vip&auto", AppState.latestUrl);
        assertTrue(server.requests.contains("/api.php?&latest=30&ctype=P&vip&auto"));
    }

    @Test
    public void latestItemOpensFreeAndAfterRewardVip() {
        // With rememberUnlocked set, a rewarded unlock is recorded in AppState.favoriteList; the
        // favourites test leaves it off and asks for the reward again.
        AppState.rememberUnlocked = true;
        NavigationDrawerMain main = mainWithLatest();
        tapCell(grid(main), 0);
        SlideImageActivity slides = startedActivity(SlideImageActivity.class, 10);
        // POSITION_ID carries the tapped index into the viewer.
        assertEquals(0, slides.getIntent().getIntExtra("POSITION_ID", -1));
        // The viewer is given the same list object, not a copy.
        assertSame(AppState.latestList, AppState.slideItems);
        // p104 (Best Dad) is the one VIP photo: the 27th newest.
        assertEquals(1, ((WallpaperItem) AppState.latestList.get(26)).vip);
        tapCell(grid(main), 26);
        // Tapping a VIP cell starts nothing until the reward is taken.
        assertNull(nextStarted());
        takeReward();
        slides = startedActivity(SlideImageActivity.class, 10);
        assertEquals(26, slides.getIntent().getIntExtra("POSITION_ID", -1));
        // The unlock is stored as a FavoriteEntry whose first is the title and second the image.
        FavoriteEntry unlocked = (FavoriteEntry) AppState.favoriteList.get(0);
        assertEquals("Best Dad", unlocked.first);
        assertEquals("p104.png", unlocked.second);
    }

    static ListView categoryList(NavigationDrawerMain main) {
        // The latest grid's modal loader keeps the tabs out of reach until it closes.
        assertTrue(runUntil(() -> !((LatestFragment) shown(main)).progressDialog.isShowing(), 100));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // The tab click swaps in the category fragment, whose list adapter arrives once the load
        // finishes.
        run(2);
        ListView list = main.findViewById(R.id.lsv_allphotos);
        assertTrue(runUntil(() -> list.getAdapter() != null, 100));
        // Further steps lay out the rows, so getChildAt returns views.
        run(5);
        return list;
    }

    @Test
    public void categoryListShowsTheRows() {
        NavigationDrawerMain main = mainWithLatest();
        ListView list = categoryList(main);
        // The server's category list has three rows; row 1 is Family with id "2".
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Family", ((TextView) list.getChildAt(1).findViewById(R.id.txt_allphotos_categty)).getText().toString());
        assertEquals(3, AppState.photoCategoryList.size());
        // cpage is sent empty.
        assertEquals(AppState.baseUrl + "/api.php?&catlist&cpage=&ctype=P&auto", AppState.categoryUrl);
        assertTrue(server.requests.contains("/api.php?&catlist&cpage=&ctype=P&auto"));
    }

    @Test
    public void categoryRowOpensTheCategoryAfterTheAdGate() {
        // Enabling category ads routes the row click through the interstitial gate before the
        // category opens.
        AppState.categoryAdsEnabled = true;
        NavigationDrawerMain main = mainWithLatest();
        ListView list = categoryList(main);
        // The position and id passed are both 1, matching the Family row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity_CategoryItem items = startedActivity(Activity_CategoryItem.class, 50);
        // The interstitial dialog is closed once the category activity has started.
        assertFalse(((CategoryFragment) shown(main)).adHelper.interstitialDialog.isShowing());
        assertEquals("2", AppState.selectedCategoryId);
        assertEquals("Family", items.getTitle().toString());
        assertEquals("P", AppState.contentType);
    }

    @Test
    public void favouritesTabShowsAndOpensFavourites() {
        NavigationDrawerMain main = mainWithLatest();
        drawerRow(main, 2);
        FavoriteFragment favourites = (FavoriteFragment) shown(main);
        // With no favourites, the empty view is VISIBLE and the grid has zero items.
        assertEquals(View.VISIBLE, favourites.emptyView.getVisibility());
        assertEquals(0, grid(main).getAdapter().getItemCount());
        // Add a free and the VIP latest photo from the slide viewer.
        drawerRow(main, 0);
        // the tab reloads the list, with new random styles
        assertTrue(runUntil(() -> !((LatestFragment) shown(main)).progressDialog.isShowing(), 100));
        // Saves free item 0, then VIP item 26, which needs the reward because rememberUnlocked is
        // off.
        tapCell(grid(main), 0);
        toggleFavourite();
        tapCell(grid(main), 26);
        takeReward();
        toggleFavourite();
        drawerRow(main, 2);
        favourites = (FavoriteFragment) shown(main);
        // With favourites, the empty view turns INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, favourites.emptyView.getVisibility());
        assertEquals(2, grid(main).getAdapter().getItemCount());
        // The Favorite row holds what the viewer saved.
        WallpaperItem saved = (WallpaperItem) AppState.latestList.get(0), row = (WallpaperItem) favourites.favorites.get(0);
        // Comparing two lists of the eleven fields in order reports every mismatch in one
        // assertion.
        assertEquals(Arrays.asList(saved.path, saved.image, saved.vip, saved.autoImg, saved.headline, saved.message, saved.layoutId,
                saved.headerColor, saved.quoteColor, saved.headerFont, saved.bodyFont), Arrays.asList(row.path, row.image, row.vip,
                row.autoImg, row.headline, row.message, row.layoutId, row.headerColor, row.quoteColor, row.headerFont, row.bodyFont));
        tapCell(grid(main), 0);
        SlideImageActivity slides = startedActivity(SlideImageActivity.class, 10);
        assertEquals(0, slides.getIntent().getIntExtra("POSITION_ID", -1));
        // The viewer is handed the favourites fragment's own list.
        assertSame(favourites.favorites, AppState.slideItems);
        // The VIP favourite asks for the reward again, as its unlock was not remembered.
        tapCell(grid(main), 1);
        assertNull(nextStarted());
        takeReward();
        slides = startedActivity(SlideImageActivity.class, 10);
        assertEquals(1, slides.getIntent().getIntExtra("POSITION_ID", -1));
    }

    @Test
    public void messagesShowInTwoColumnsAndOpenTheMessageViewer() {
        NavigationDrawerMain main = mainWithLatest();
        // The home menu item starts Activity_Home, whose message button starts a second main
        // screen for messages.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        Activity_Home home = startedActivity(Activity_Home.class, 10);
        home.findViewById(R.id.button_message).performClick();
        NavigationDrawerMain messages = startedActivity(NavigationDrawerMain.class, 20);
        assertTrue(runUntil(() -> grid(messages) != null && grid(messages).getAdapter() != null, 100));
        assertEquals(2, ((GridLayoutManager) grid(messages).getLayoutManager()).getSpanCount());
        // The messages screen requests the latest list with ctype=M.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("latest=30&ctype=M")));
        ListView list = categoryList(messages);
        assertEquals("Wishes", ((CategoryItem) list.getAdapter().getItem(0)).name);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity_CategoryItem items = startedActivity(Activity_CategoryItem.class, 50);
        assertTrue(runUntil(() -> items.recyclerView.getAdapter() != null, 100));
        assertEquals(2, ((GridLayoutManager) items.recyclerView.getLayoutManager()).getSpanCount());
        // Skipping the item ad lets the message tap start the viewer directly.
        AppState.skipItemAd = true;
        // The click goes to ll_mesgbox inside the cell, not to the cell's root view.
        items.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_mesgbox).performClick();
        assertEquals(1, startedActivity(SlideMesgActivity.class, 10).getIntent().getIntExtra("POSITION_ID", -1));
    }

    @Test
    public void aboutTabShowsVersionAndConnection() {
        NavigationDrawerMain main = mainWithLatest();
        drawerRow(main, 3);
        assertTrue(shown(main) instanceof AboutFragment);
        // The version text is the name, the build and a trailing "G".
        assertEquals("Version " + AppState.versionName + AppState.versionBuild + "G",
                ((TextView) main.findViewById(R.id.text_version)).getText().toString());
        assertEquals("[" + AppState.connectionInfo + "] ", ((TextView) main.findViewById(R.id.text_conn0)).getText().toString());
        assertEquals(AppState.connectionLabel1 + AppState.s1Duration, ((TextView) main.findViewById(R.id.text_conn1)).getText().toString());
        // The about WebView is loaded from a data string holding the disclaimer heading.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("<h3>Disclaimer</h3>"));
    }

    @Test
    public void exitDialogNoStaysYesCloses() {
        // Mode 2 with the exit ad shows a dialog whose No button only dismisses it.
        AppState.exitDialogMode = 2;
        AppState.exitAdEnabled = true;
        NavigationDrawerMain main = mainWithLatest();
        main.onBackPressed();
        run(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_no).performClick();
        assertFalse(dialog.isShowing());
        // Mode 1 shows an ad section whose headline is one of two choices, each opening its own
        // link.
        AppState.exitDialogMode = 1;
        main.onBackPressed();
        run(5);
        dialog = ShadowDialog.getLatestDialog();
        String headline = ((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString();
        assertTrue(headline, headline.equals("Photo Frames") || headline.equals("Greeting Cards"));
        dialog.findViewById(R.id.ad_section).performClick();
        assertEquals(headline.equals("Photo Frames") ? "https://example.org/frames" : "https://example.org/cards", nextStarted().getDataString());
        dialog.findViewById(R.id.button_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_exit));
        run(5);
        Dialog exit = ShadowDialog.getLatestDialog();
        // exitStatus reports the process exit; Yes exits with status 0 and finishes the activity.
        assertEquals("exit 0", exitStatus(() -> exit.findViewById(R.id.button_yes).performClick()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitWithALargeImageCacheClearsItFirst() throws Exception {
        NavigationDrawerMain main = mainWithLatest();
        File big = new File(main.getCacheDir(), "image_manager_disk_cache/big");
        big.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 201L << 20 is 201 × 1,048,576 = 210,763,776 bytes; setLength makes the file that
            // long without writing data.
            file.setLength(201L << 20);
        }
        // Row 7 opens the exit dialog.
        drawerRow(main, 7);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("exit 0", exitStatus(() -> {
            exit.findViewById(R.id.button_yes).performClick();
            // Polling a condition that never holds runs 50 steps, so the cache clearing can
            // complete inside exitStatus.
            runUntil(() -> false, 50);
        }));
        // The oversized cache file must be gone before the process exits.
        assertFalse(big.exists());
        assertTrue(main.isFinishing());
    }

    @Test
    public void latestLoadRetriesOnceThenLogs() {
        server.errorLogs.clear();
        // One refused latest request: the retry on the other base fills the grid, and only the
        // JSON log appears.
        server.refuse("latest=", 1);
        NavigationDrawerMain main = mainWithLatest();
        // The first refusal is logged, and the retry on the other base fills the grid.
        assertEquals(30, grid(main).getAdapter().getItemCount());
        assertTrue(runUntil(() -> hasLog("LoadLatest", "JSON", "jsonObject Null"), 50));
        assertFalse(hasLog("Fragment_Latest", "loadLatest", "retry failed"));
        AppState.latestList = null;
        server.errorLogs.clear();
        // Two refusals make the retry fail too: the dialog closes, no adapter is set, and three
        // error logs arrive, including the retry failure.
        server.refuse("latest=", 2);
        drawerRow(main, 0);
        run(30);
        LatestFragment latest = (LatestFragment) shown(main);
        assertFalse(latest.progressDialog.isShowing());
        assertNull(grid(main).getAdapter());
        assertTrue(runUntil(() -> server.errorLogs.size() == 3, 50));
        assertTrue(hasLog("LoadLatest", "JSON", "jsonObject Null"));
        assertTrue(hasLog("Fragment_Latest", "loadLatest", "retry failed"));
    }

    @Test
    public void categoryLoadRetriesOnceThenCloses() {
        server.errorLogs.clear();
        // One refused category request still yields three rows and leaves the screen open.
        server.refuse("catlist", 1);
        NavigationDrawerMain main = mainWithLatest();
        assertEquals(3, categoryList(main).getAdapter().getCount());
        assertTrue(runUntil(() -> hasLog("LoadCategory", "JSON", "jsonObject Null"), 50));
        assertFalse(main.isFinishing());
        AppState.photoCategoryList = new ArrayList();
        server.errorLogs.clear();
        // Two refusals make the category retry fail, which finishes the activity and logs
        // LoadCategory_Failed.
        server.refuse("catlist", 2);
        drawerRow(main, 1);
        run(30);
        assertTrue(main.isFinishing());
        assertTrue(runUntil(() -> hasLog("Fragment_Category", "LoadCategory", "LoadCategory_Failed"), 50));
        assertTrue(hasLog("LoadCategory", "JSON", "jsonObject Null"));
        // A retry that fails once its fragment has left the screen has no screen to close
        CategoryFragment left = (CategoryFragment) shown(main);
        // After commitNow the fragment is detached, so the failure callback below runs with no
        // screen attached; the test passes if it throws nothing.
        main.getFragmentManager().beginTransaction().remove(left).commitNow();
        new CategoryLoadTask(main, new CategoryLoadCallback(left, true, 1)).onPostExecute(false);
    }
}
