/*
 * Opens category grids from the main screen's category tab, as a user would. The tests check the
 * grid contents, free, ad-gated and VIP item taps, the toolbar menu, and the retry of a failed
 * item request. Each test starts from empty category and favourites lists with default AppState
 * flags, and the same flags are reset after it. The NavigationDrawerMain instance is kept on the
 * test object, so a test that opens several categories starts the main screen only once.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.google.android.material.tabs.TabLayout;

import app.fragments.LatestFragment;
import launcher.AppHost;
import model.WallpaperItem;
import models.FavoriteEntry;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class Activity_CategoryItemTest extends AppHost {
    /**
     * Set by the first openCategory call and reused by later calls in the same test.
     */
    NavigationDrawerMain main;

    /** Puts back the AppState flags these tests set to reach their branches. */
    @After
    public void defaults() {
        // A chained assignment sets all four flags to false.
        AppState.categoryAdsEnabled = AppState.rememberUnlocked = AppState.skipItemAd = AppState.showItemLoading = false;
        AppState.contentType = "P";
    }

    @Before
    public void freshLists() {
        AppState.categoryItems = null;
        // Replaces the shared photo category list with a new empty one, so no test sees rows left
        // by another.
        AppState.photoCategoryList = new ArrayList();
        AppState.favoriteList.clear();
        defaults();
    }

    /** Opens category row `row` from the main screen's category tab, the way the user does. */
    Activity_CategoryItem openCategory(int row) {
        if (main == null) main = startToMain();
        ListView list = main.findViewById(R.id.lsv_allphotos);
        // The ListView exists only after the category tab is shown. The code first waits for the
        // latest-items fragment's progress dialog to close, then clicks the tab and waits for the
        // list's adapter.
        if (list == null) {
            assertTrue(runUntil(() -> !((LatestFragment) main.getFragmentManager().findFragmentById(R.id.content_frame)).progressDialog.isShowing(), 100));
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
            run(2);
            ListView shown = list = main.findViewById(R.id.lsv_allphotos);
            assertTrue(runUntil(() -> shown.getAdapter() != null, 100));
            // Extra steps let the list lay out its rows, because the click below passes
            // getChildAt(row) as the clicked view.
            run(5);
        }
        list.performItemClick(list.getChildAt(row), row, row);
        return startedActivity(Activity_CategoryItem.class, 50);
    }

    static boolean loaded(Activity_CategoryItem items) {
        // The grid gets its adapter only after the category items arrive, so this doubles as the
        // load check.
        return runUntil(() -> items.recyclerView.getAdapter() != null, 100);
    }

    @Test
    public void gridShowsTheCategoryItems() {
        Activity_CategoryItem items = openCategory(0);
        assertTrue(loaded(items));
        assertEquals("Best Dad", items.getTitle().toString());
        assertEquals(10, items.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) items.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, items.progressBar.getVisibility());
        assertEquals("Best Dad", ((WallpaperItem) AppState.categoryItems.get(0)).path);
        // The item URL combines the category id, the content type and the vip and auto flags, and
        // the same path must appear among the server's requests.
        assertEquals(AppState.baseUrl + "/api.php?&cat_id=1&ctype=P&vip&auto", AppState.categoryItemUrl);
        assertTrue(server.requests.contains("/api.php?&cat_id=1&ctype=P&vip&auto"));
    }

    @Test
    public void itemOpensFreeAfterTheAdAndVipAfterTheReward() {
        AppState.rememberUnlocked = true;
        Activity_CategoryItem items = openCategory(0);
        assertTrue(loaded(items));
        RecyclerView grid = items.recyclerView;
        // The server's ad config asks for no loader: the item opens at once.
        tapCell(grid, 0);
        SlideImageActivity slides = startedActivity(SlideImageActivity.class, 10);
        // POSITION_ID carries the tapped index. The slide list is the same object as the category
        // list, not a copy.
        assertEquals(0, slides.getIntent().getIntExtra("POSITION_ID", -1));
        assertSame(AppState.categoryItems, AppState.slideItems);
        // With showItemLoading on, the tap goes through the item ad gate, which counts one primary
        // call before the viewer opens.
        AppState.showItemLoading = true;
        int counted = AppState.primaryAdCounter;
        tapCell(grid, 1);
        slides = startedActivity(SlideImageActivity.class, 30);
        assertEquals(1, slides.getIntent().getIntExtra("POSITION_ID", -1));
        assertEquals(counted + 1, AppState.primaryAdCounter);
        assertFalse(items.adHelper.interstitialDialog.isShowing());
        // p104 is VIP: the reward dialog first, then the viewer, and the unlock is remembered.
        assertEquals(1, ((WallpaperItem) AppState.categoryItems.get(3)).vip);
        tapCell(grid, 3);
        // The VIP tap starts nothing until the reward has been taken.
        assertNull(nextStarted());
        takeReward();
        slides = startedActivity(SlideImageActivity.class, 10);
        assertEquals(3, slides.getIntent().getIntExtra("POSITION_ID", -1));
        // rememberUnlocked stores the unlocked item in favoriteList as a pair of category path and
        // image file name.
        FavoriteEntry unlocked = (FavoriteEntry) AppState.favoriteList.get(0);
        assertEquals("Best Dad", unlocked.first);
        assertEquals("p104.png", unlocked.second);
        // Now unlocked, it opens directly; skipItemAd skips the item ad gate as well.
        AppState.skipItemAd = true;
        AppState.showItemLoading = true;
        int gated = AppState.primaryAdCounter;
        tapCell(grid, 3);
        assertEquals(3, startedActivity(SlideImageActivity.class, 10).getIntent().getIntExtra("POSITION_ID", -1));
        // skipItemAd leaves the primary counter where it was.
        assertEquals(gated, AppState.primaryAdCounter);
    }

    @Test
    public void menuSharesTheAppAndGoesBack() {
        Activity_CategoryItem items = openCategory(1);
        Menu menu = ((Toolbar) items.findViewById(R.id.toolbar)).getMenu();
        // menu_exit and menu_home are hidden on this screen. The share text is the share string,
        // then the app name in quotes, then the store URL, each on its own line.
        assertFalse(menu.findItem(R.id.menu_exit).isVisible());
        assertFalse(menu.findItem(R.id.menu_home).isVisible());
        items.onOptionsItemSelected(menu.findItem(R.id.menu_shareapp));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(items.getString(R.string.share_app) + "\n\"" + items.getString(R.string.app_name) + "\"\n" + AppState.storeWebUrl, text);
        // The toolbar's home item finishes the screen.
        items.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(items.isFinishing());
    }

    @Test
    public void itemLoadRetriesOnceThenLogs() {
        server.errorLogs.clear();
        // A single refused item request is absorbed by the retry, so the grid still loads 10
        // items. The failed first attempt still sends a LoadCatItem log.
        server.refuse("&cat_id=", 1);
        Activity_CategoryItem items = openCategory(2);
        assertTrue(loaded(items));
        assertEquals(10, items.recyclerView.getAdapter().getItemCount());
        assertTrue(runUntil(() -> hasLog("LoadCatItem", "JSON", "jsonObject Null"), 50));
        assertFalse(hasLog("Activity_CategoryItem", "loadCategoryItems", "retry failed"));
        AppState.categoryItems = null;
        server.errorLogs.clear();
        // Two refusals use up the retry: the grid stays without an adapter, the progress bar is
        // hidden, and a retry-failed log is sent.
        server.refuse("&cat_id=", 2);
        Activity_CategoryItem failed = openCategory(2);
        assertTrue(runUntil(() -> hasLog("Activity_CategoryItem", "loadCategoryItems", "retry failed"), 100));
        assertEquals(View.GONE, failed.progressBar.getVisibility());
        assertNull(failed.recyclerView.getAdapter());
        assertTrue(hasLog("LoadCatItem", "JSON", "jsonObject Null"));
    }
}
