/*
 * Drives AdHelper and its callers through app screens hosted by AppHost, against a local server
 * whose recorded requests and error logs are searched by requested and log. Ads are replaced by
 * in-test InterstitialAd and RewardedAd subclasses that call their FullScreenContentCallback
 * directly from show, so dismissal or failure happens before show returns. Screen tests open the
 * main screen, switch to the category tab and open a category grid. Rule tests build an AdHelper
 * on a bare Activity and record completed actions through an ActionCallback. Most tests reset the
 * AppState flags and counters they change on their last lines.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import app.wallpaper.gallery.VipImageViewHolder;
import callbacks.ActionCallback;
import model.WallpaperItem;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import launcher.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest extends AppHost {

    /**
     * Iterates under the list's own monitor, the same lock log() takes on errorLogs, and reports
     * whether any recorded request contains the given part.
     */
    static boolean requested(String part) {
        synchronized (server.requests) {
            for (String r : server.requests) if (r.contains(part)) return true;
        }
        return false;
    }

    /** A test-side interstitial that counts its shows and is closed by the user at once. */
    static InterstitialAd interstitial(int[] shown) {
        // Only the two methods AdHelper relies on are overridden. show counts into shown[0] and
        // reports the dismissal at once, so whatever waits on the dismissal runs inside the show
        // call.
        return new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback = c;
            }

            @Override
            public void show(Activity activity) {
                // shown is a one-element array so the anonymous class can increment a count that
                // the test reads afterwards.
                shown[0]++;
                callback.onAdDismissedFullScreenContent();
            }
        };
    }

    /** A callback that records each completed action as its type and position. */
    static ActionCallback recorder(List<String> done) {
        return new ActionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAdComplete(int position, String type) {
                // Recorded as type followed by position; for example "item" at 3 gives "item3",
                // the form the order assertions compare against.
                done.add(type + position);
            }
        };
    }

    /**
     * Selects the second tab, then waits with a limit of 200 for the category ListView to exist
     * with an adapter and more than two rows.
     */
    static ListView categoryList(NavigationDrawerMain main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(runUntil(() -> {
            ListView list = main.findViewById(R.id.lsv_allphotos);
            return list != null && list.getAdapter() != null && list.getCount() > 2;
        }, 200));
        return main.findViewById(R.id.lsv_allphotos);
    }

    static Activity_CategoryItem openCategory(int row) {
        // Clearing categoryItems means the opened grid does not start from a list left over by an
        // earlier test.
        AppState.categoryItems = null;
        categoryList(startToMain()).performItemClick(null, row, 0);
        Activity_CategoryItem items = startedActivity(Activity_CategoryItem.class, 50);
        RecyclerView grid = items.findViewById(R.id.recyclerView);
        // Waits until the cell at position 3 exists, because the VIP and overlay tests read cells
        // 0 to 3.
        assertTrue(runUntil(() -> grid.findViewHolderForAdapterPosition(3) != null, 200));
        return items;
    }

    static VipImageViewHolder cell(Activity_CategoryItem items, int position) {
        return (VipImageViewHolder) ((RecyclerView) items.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Consumes started intents until one names the given activity class. Intents for other screens
     * before it are dropped, and null means none was started.
     */
    static Intent started(Class<?> type) {
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    @Test
    public void categoryTapShowsTheInterstitialOnItsIntervalTap() {
        AppState.categoryAdsEnabled = true;
        ListView list = categoryList(startToMain());
        // the second tap of interval 2 shows the ad, then opens the category
        AppState.secondaryAdInterval = 2;
        AppState.secondaryAdCounter = 1;
        int[] shown = {0};
        AppState.interstitialAd = interstitial(shown);
        // Row 0 is the category whose id ends up as "1" in selectedCategoryId, as checked below.
        list.performItemClick(null, 0, 0);
        run(2);
        assertNotNull(started(Activity_CategoryItem.class));
        assertEquals(1, shown[0]);
        // The dialog shown last must be closed again once the ad has been dismissed and the
        // category opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", AppState.selectedCategoryId);
        AppState.categoryAdsEnabled = false;
        AppState.interstitialAd = null;
    }

    @Test
    public void vipItemUnlocksThroughTheRewardDialog() {
        // rememberUnlocked makes a completed reward store the item as unlocked, which containsPair
        // checks below. The favourites list is cleared first so the item starts locked.
        AppState.rememberUnlocked = true;
        AppState.favoriteList.clear();
        Activity_CategoryItem items = openCategory(0);
        // Item 3 of the first category is the VIP one, and its cell's badge must be visible before
        // any tap.
        WallpaperItem vip = (WallpaperItem) AppState.categoryItems.get(3);
        assertEquals(1, vip.vip);
        assertEquals(View.VISIBLE, cell(items, 3).vipBadge.getVisibility());
        // closing the dialog opens nothing
        cell(items, 3).image.performClick();
        // The latest alert dialog is the reward dialog that the VIP tap has just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dismiss_icon).performClick();
        run(2);
        assertFalse(dialog.isShowing());
        assertNull(started(SlideImageActivity.class));
        // the MAX rewarded path unlocks and opens the item as the AdMob one does (Activity_CategoryItemTest)
        AppState.skipAdmobRewarded = true;
        // These two flags send the reward through the second rewarded path instead of the default
        // one.
        AppState.maxRewardedEnabled = true;
        cell(items, 3).image.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_button).performClick();
        // Lets the steps posted by the reward path finish before the started intents are checked.
        run(5);
        assertNotNull(started(SlideImageActivity.class));
        assertTrue(AdHelper.containsPair(vip.path, vip.image));
        AppState.skipAdmobRewarded = false;
        AppState.maxRewardedEnabled = false;
        AppState.rememberUnlocked = false;
    }

    @Test
    public void failedBannersFallBackToTheServersHouseAd() {
        // Lets the banner placeholder fill with the server's own ad once the regular banner fails.
        // The flag is turned off again as soon as the ad view appears.
        AppState.houseAdsEnabled = true;
        NavigationDrawerMain main = startToMain();
        FrameLayout placeholder = main.findViewById(R.id.fl_adplaceholder);
        assertTrue(runUntil(() -> placeholder.findViewById(R.id.ad_headline) != null, 50));
        AppState.houseAdsEnabled = false;
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertTrue(AppState.bannerLoadFailed);
        String headline = ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString();
        // Either of two house ads may be served. The headline tells which one, and the index then
        // picks the image request expected below.
        int index = headline.equals("Photo Frames") ? 1 : 2;
        assertEquals(index == 1 ? "Photo Frames" : "Greeting Cards", headline);
        assertEquals("Sample Apps", ((TextView) placeholder.findViewById(R.id.ad_advertiser)).getText().toString());
        // The house ad's image is fetched from /aff/<index>.png, so seeing that request proves the
        // image load started.
        assertTrue(runUntil(() -> requested("/aff/" + index + ".png"), 100));
    }

    @Test
    public void errorLogsReachTheServer() {
        // Has the server refuse that image with a count of 5, and clears it with 0 at the end. The
        // grid's image load fails and the adapter sends an error log.
        server.refuse("/Greetings/p301.png", 5);
        Activity_CategoryItem items = openCategory(2);
        assertTrue(runUntil(() -> log("AdapterItemCategory") != null, 100));
        Map<String, String> log = log("AdapterItemCategory");
        assertEquals("ShowRecycleviewImage", log.get("vod"));
        // The info field carries the failing listener's tag followed by the image file name.
        assertEquals("Glide_onLoadFailed:p301.png", log.get("info"));
        assertEquals(AppState.userId, log.get("uid"));
        assertEquals("com.AngleApp.FathersDayWishesMessages", log.get("pk"));
        assertEquals(String.valueOf(AppState.versionCode), log.get("vc"));
        assertEquals("0", log.get("adl"));
        // the message is encoded; with no network nothing is sent
        items.adHelper.sendErrorLog("T", "m", "a b&c=d?é");
        assertTrue(runUntil(() -> log("T") != null, 50));
        // The server gets the info text back unchanged, so spaces, &, =, ? and the accented letter
        // survive the encoding round trip.
        assertEquals("a b&c=d?é", log("T").get("info"));
        ConnectivityManager cm = (ConnectivityManager) items.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sendErrorLog must send nothing, so the log count taken before
        // stays the same after run(10).
        shadowOf(cm).setActiveNetworkInfo(null);
        int count = server.errorLogs.size();
        items.adHelper.sendErrorLog("T2", "m", "x");
        run(10);
        assertEquals(count, server.errorLogs.size());
        server.refuse("/Greetings/p301.png", 0);
    }

    /**
     * Returns the first recorded error log whose "act" field equals act, or null. Each log is a
     * map of its form fields.
     */
    static Map<String, String> log(String act) {
        synchronized (server.errorLogs) {
            for (Map<String, String> l : server.errorLogs) if (act.equals(l.get("act"))) return l;
        }
        return null;
    }

    @Test
    public void autoImagesGetTheTextOverlay() {
        Activity_CategoryItem items = openCategory(0);
        WallpaperItem auto = (WallpaperItem) AppState.categoryItems.get(1);
        assertEquals("Y", auto.autoImg);
        // Overlay images come from autoImagePath, the URL-encoded category path and autoThumbPath.
        // For example, "Best Dad" becomes "Best%20Dad" before "p102.png".
        assertTrue(runUntil(() -> requested(AppState.autoImagePath + "Best%20Dad" + AppState.autoThumbPath + "p102.png"), 100));
        VipImageViewHolder holder = cell(items, 1);
        TextView[] heads = {holder.headline, holder.headlineTop, holder.headlineBottom};
        TextView[] quotes = {holder.message, holder.messageTop, holder.messageBottom};
        // The test does not fix which of the three text positions is used, so it polls for the one
        // that shows text.
        assertTrue(runUntil(() -> shownHeadline(heads) >= 0, 100));
        int shown = shownHeadline(heads);
        assertEquals(auto.headline, heads[shown].getText().toString());
        assertEquals(auto.message, quotes[shown].getText().toString());
        assertEquals(auto.headerColor, heads[shown].getCurrentTextColor());
        assertNotNull(heads[shown].getTypeface());
        // plain images keep the overlay hidden
        VipImageViewHolder plain = cell(items, 0);
        assertEquals(View.GONE, plain.autoLayout.getVisibility());
        assertEquals(View.GONE, plain.autoTopLayout.getVisibility());
        assertEquals(View.GONE, plain.autoBottomLayout.getVisibility());
    }

    /**
     * Returns the index of the first headline that has text and whose parent layout is visible, or
     * -1 while none does. runUntil polls it until the overlay is drawn.
     */
    static int shownHeadline(TextView[] heads) {
        for (int i = 0; i < heads.length; i++) {
            if (heads[i].getText().length() > 0 && ((View) heads[i].getParent()).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    // --- rules

    @Test
    public void adGateShowsOnEveryIntervalCallOfItsCounter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        AdHelper helper = new AdHelper(activity, recorder(done));
        int[] shown = {0};
        AppState.primaryAdCounter = 0;
        AppState.secondaryAdCounter = 0;
        // With interval 3 and the counter starting at 0, six counted calls give two shows. The
        // secondary counter is left at 0 because these calls count only the primary one.
        AppState.primaryAdInterval = 3;
        AppState.secondaryAdInterval = 1;
        for (int call = 1; call <= 6; call++) {
            // Each call gets a new interstitial, so every call the gate lets through has an ad to
            // show.
            AppState.interstitialAd = interstitial(shown);
            // The third argument turns counting on and the fifth asks for the loader. The fourth
            // stays false throughout this test.
            helper.showAdWithLoading(call, "item", true, false, true);
        }
        assertEquals(2, shown[0]);
        assertEquals(6, AppState.primaryAdCounter);
        assertEquals(0, AppState.secondaryAdCounter);
        assertEquals(6, done.size());
        // The loader dialog is closed after each dismissed ad.
        assertFalse(helper.interstitialDialog.isShowing());
        // without the counter flag the ad shows every time
        AppState.interstitialAd = interstitial(shown);
        helper.showAdWithLoading(7, "zoom", false, false, true);
        assertEquals(3, shown[0]);
        // no loader asked: the action goes on at once, uncounted
        helper.showAdWithLoading(8, "back", true, false, false);
        assertEquals(3, shown[0]);
        assertEquals(6, AppState.primaryAdCounter);
        // Every call reaches onAdComplete in call order, whether or not an ad was shown.
        assertEquals("[item1, item2, item3, item4, item5, item6, zoom7, back8]", done.toString());
    }

    @Test
    public void adsThatFailToShowCloseTheirLoaderAndTheActionGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        AdHelper helper = new AdHelper(activity, recorder(done));
        AdError error = new AdError(0, "The ad failed to show.", "com.google.android.gms.ads");
        // This interstitial fails at show time, which must still close the loader and let the
        // action go on.
        AppState.interstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(error);
            }
        };
        helper.showAdWithLoading(1, "item", false, false, true);
        assertFalse(helper.interstitialDialog.isShowing());
        AppState.rewardedAd = new RewardedAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                callback.onAdFailedToShowFullScreenContent(error);
            }
        };
        helper.showVipRewardDialog(2, "reward");
        // The reward dialog's button starts the rewarded show, which fails at once through the
        // callback.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_button).performClick();
        assertFalse(helper.rewardedDialog.isShowing());
        assertEquals("[item1, reward2]", done.toString());
        // Both global ad slots end up null after their failed shows.
        assertNull(AppState.interstitialAd);
        assertNull(AppState.rewardedAd);
    }

    @Test
    public void jsonClientGivesNullOnATimeout() throws Exception {
        // JsonClient(0) must first read the local server's category list. A second server then
        // waits 1500 ms before answering, which exceeds the 300 ms intTimeout, so the fetch gives
        // null.
        JsonClient client = new JsonClient(0);
        assertNotNull(client.fetch(server.url + "/api.php?&catlist&ctype=P", new HashMap()));
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        slow.start();
        int timeout = AppState.intTimeout;
        // intTimeout is global, so it is saved and restored in finally, and the slow server is
        // stopped with no delay.
        AppState.intTimeout = 300;
        try {
            assertNull(client.fetch("http://127.0.0.1:" + slow.getAddress().getPort() + "/atv5.php", new HashMap()));
        } finally {
            AppState.intTimeout = timeout;
            slow.stop(0);
        }
    }
}
