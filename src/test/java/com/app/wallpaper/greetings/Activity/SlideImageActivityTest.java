/*
 * Exercises SlideImageActivity, the photo viewer, by opening it from the main screen's Latest grid
 * and driving its menu, pager, sensor, dialogs and back key. openFromLatest resets static AppState
 * flags, waits for the grid to load, scrolls to the index and taps it, taking the reward first for
 * a VIP item. Helpers read menu items and icon resource ids, gather snackbar texts from the view
 * tree, read the saved image back through the content resolver and query the Favorite table.
 * serverColour derives a colour from an image URL, so saved and wallpaper bitmaps are checked
 * against the image that was served.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.RuntimeEnvironment;

import app.fragments.LatestFragment;
import app.wallpaper.gallery.SuggestAdapter;
import app.wallpaper.gallery.SuggestItemHolder;
import app.wallpaper.gallery.VipImageViewHolder;
import data.FavoriteLoader;
import launcher.AppHost;
import model.WallpaperItem;

/** The photo viewer, opened from the Latest grid of the main screen. Latest: p310 .. p101; p104 (index 26) is VIP. */
@RunWith(RobolectricTestRunner.class)
public class SlideImageActivityTest extends AppHost {
    /**
     * Latest position of a VIP item; tests open the page before it and swipe onto it to see the
     * locked state.
     */
    static final int VIP_INDEX = 26;

    /** Taps the cell at the index in the Latest grid of the main screen and builds the viewer it starts. */
    static SlideImageActivity openFromLatest(int index) {
        // AppState is static and outlives each test, so favourites, the remember-unlock flag and
        // the back interstitial are reset, and the display mode is set to "P", before every open.
        AppState.favoriteList.clear();
        AppState.rememberUnlocked = false;
        AppState.showBackAd = false;
        AppState.displayMode = "P";
        NavigationDrawerMain main = startToMain();
        // The Latest tab is looked up by the tag "fragment_tab0" in the platform fragment manager.
        LatestFragment latest = (LatestFragment) main.getFragmentManager().findFragmentByTag("fragment_tab0");
        RecyclerView grid = latest.recyclerView;
        // Loaded means the progress dialog is gone and the grid holds the fragment's own adapter.
        assertTrue(runUntil(() -> !latest.progressDialog.isShowing() && grid.getAdapter() == latest.adapter, 100));   // loaded
        // RecyclerView binds only rows near the viewport, so the grid is scrolled to the index and
        // polled until that holder exists.
        assertTrue(runUntil(() -> {
            grid.scrollToPosition(index);
            return grid.findViewHolderForAdapterPosition(index) != null;
        }, 50));
        ((VipImageViewHolder) grid.findViewHolderForAdapterPosition(index)).image.performClick();
        run(2);
        if (((WallpaperItem) AppState.latestList.get(index)).vip == 1) takeReward();   // a locked image opens after the reward
        return startedActivity(SlideImageActivity.class, 50);
    }

    static MenuItem item(SlideImageActivity a, int id) {
        // Reads the activity's own menu field, so visibility and icon changes the activity makes
        // are seen.
        return a.menu.findItem(id);
    }

    static int icon(SlideImageActivity a, int id) {
        // Gives the drawable resource the icon was created from, e.g.
        // ic_favorite_border_white_24dp_1 once the image is a favourite.
        return shadowOf(item(a, id).getIcon()).getCreatedFromResId();
    }

    /** Picks a menu item as the user does, and lets the app run. */
    static void select(SlideImageActivity a, int id) {
        a.onOptionsItemSelected(item(a, id));
        // Calls onOptionsItemSelected directly rather than tapping, then runs three rounds so
        // posted work and snackbars appear.
        run(3);
    }

    /** The texts of the snackbars shown on the screen. */
    static List<String> snacks(SlideImageActivity a) {
        run(2);
        List<String> out = new ArrayList<>();
        collect(a.bgLayout, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // Depth-first walk from bgLayout: each view with the Material snackbar_text id adds its
        // text in tree order, and nested groups are searched as well.
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The image the activity saved last, read back from the media store. */
    static Bitmap saved(SlideImageActivity a) throws Exception {
        // saveUri names the last saved file; try-with-resources closes the stream, and
        // decodeStream gives null if the data is not an image.
        try (InputStream in = a.getContentResolver().openInputStream(a.saveUri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void opensPhotoSlidesAtTheTappedImage() {
        SlideImageActivity a = openFromLatest(1);
        WallpaperItem shown = (WallpaperItem) AppState.latestList.get(1);
        // Position 1 was tapped, so the pager starts on page 1 and currentItem is that very list
        // element.
        assertEquals(1, a.pager.getCurrentItem());
        assertSame(shown, a.currentItem);
        // Pages are tagged with their position, so the tag finds the page that is shown.
        ImageView image = a.pager.findViewWithTag(1).findViewById(R.id.image);
        assertTrue(runUntil(() -> image.getDrawable() instanceof BitmapDrawable, 100));
        // The URL is imagePath, then path with spaces as %20, then "/" and the image name; the
        // drawn pixel must match that URL's colour.
        assertEquals(serverColour(AppState.imagePath + shown.path.replace(" ", "%20") + "/" + shown.image),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
        // A plain image hides the VIP item and suggestions, and with favourites cleared the icon
        // is the unfilled _0 variant.
        assertFalse(item(a, R.id.menu_vip).isVisible());
        assertFalse(item(a, R.id.menu_suggest).isVisible());
        assertEquals(R.drawable.ic_favorite_border_white_24dp_0, icon(a, R.id.menu_fav));
    }

    /** The colour of the stand-in server's image at the path. */
    static int serverColour(String path) {
        // Keeps 24 bits of the hash, ORs in 0x303030 so every channel is at least 0x30, and sets
        // full alpha; e.g. a hash ending 0x000010 gives 0xFF303030.
        return 0xFF000000 | (path.hashCode() & 0xFFFFFF) | 0x303030;
    }

    /** The pixel shows the server's image of the plain item, as saved in a JPEG. */
    static void assertColour(WallpaperItem plain, int pixel) {
        int expected = serverColour(AppState.imagePath + plain.path.replace(" ", "%20") + "/" + plain.image);
        // Shifts 0, 8 and 16 compare blue, green and red separately within 4, allowing for JPEG's
        // small changes; alpha is not compared.
        for (int shift = 0; shift < 24; shift += 8) assertEquals(expected >> shift & 255, pixel >> shift & 255, 4);
    }

    @Test
    public void withoutItemsTheViewerLogsAndCloses() {
        startToMain();
        // Counts logs already sent so only later ones are searched.
        int logs = server.errorLogs.size();
        // An empty slide list makes onCreate finish at once, so only create() is run.
        AppState.slideItems = new ArrayList<>();
        SlideImageActivity a = Robolectric.buildActivity(SlideImageActivity.class).create().get();
        assertTrue(a.isFinishing());
        // The error log must carry info OBJITEM_ALL_IMAGEURL_NULL.
        assertTrue(runUntil(() -> server.errorLogs.stream().skip(logs).anyMatch(l -> "OBJITEM_ALL_IMAGEURL_NULL".equals(l.get("info"))), 50));
        // A position out of range opens the first image
        AppState.slideItems = AppState.latestList;
        // POSITION_ID 99 is past the end of the list, and the viewer falls back to index 0.
        a = Robolectric.buildActivity(SlideImageActivity.class, new Intent().putExtra("POSITION_ID", 99)).setup().get();
        assertEquals(0, a.pager.getCurrentItem());
        assertSame(AppState.latestList.get(0), a.currentItem);
    }

    @Test
    public void pageChangeFollowsTheItemAndFavouriteAddRemove() {
        SlideImageActivity a = openFromLatest(0);
        // A page change updates currentItem and imageUrl; imageUrl holds the item's image name,
        // not a full URL.
        a.pager.setCurrentItem(2);
        run(3);
        WallpaperItem second = (WallpaperItem) AppState.latestList.get(2);
        assertSame(second, a.currentItem);
        assertEquals(second.image, a.imageUrl);
        assertEquals(R.drawable.ic_favorite_border_white_24dp_0, icon(a, R.id.menu_fav));

        // The first tap writes one Favorite row keyed by image name, holding category and message,
        // and switches to the filled _1 icon.
        select(a, R.id.menu_fav);
        assertEquals(List.of(second.path + "|" + second.message), favouriteRows(a, second.image));
        assertEquals(R.drawable.ic_favorite_border_white_24dp_1, icon(a, R.id.menu_fav));
        assertTrue(snacks(a).contains("Added to Favorite"));
        // Swiping away and back shows the icon is worked out for each page, not left from the last
        // tap.
        a.pager.setCurrentItem(3);
        run(3);
        assertEquals(R.drawable.ic_favorite_border_white_24dp_0, icon(a, R.id.menu_fav));
        a.pager.setCurrentItem(2);
        run(3);
        assertEquals(R.drawable.ic_favorite_border_white_24dp_1, icon(a, R.id.menu_fav));

        // A second tap on a favourite deletes its row and restores the _0 icon.
        select(a, R.id.menu_fav);
        assertEquals(List.of(), favouriteRows(a, second.image));
        assertEquals(R.drawable.ic_favorite_border_white_24dp_0, icon(a, R.id.menu_fav));
        assertTrue(snacks(a).contains("Removed from Favorite"));
    }

    /** The Favorite rows of the image: category and message of each. */
    static List<String> favouriteRows(SlideImageActivity a, String imageUrl) {
        List<String> rows = new ArrayList<>();
        // Opens its own FavoriteLoader on the activity; loader and cursor are both closed by
        // try-with-resources.
        try (FavoriteLoader db = new FavoriteLoader(a, 0); android.database.Cursor c = db.getReadableDatabase()
                .query("Favorite", new String[]{"imagecatname", "imgmesg"}, "imageurl = ?", new String[]{imageUrl}, null, null, null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1));
        }
        return rows;
    }

    @Test
    public void savesTheImageWithItsTextAndShares() throws Exception {
        SlideImageActivity a = openFromLatest(0);   // p310: an auto-text image
        select(a, R.id.menu_save);
        // Saving finishes asynchronously, so saveUri is polled before the success snackbar is
        // awaited.
        assertTrue(runUntil(() -> a.saveUri != null, 100));
        assertTrue(runUntil(() -> snacks(a).contains("Image Saved Successfully"), 20));
        // Matching widths tie the saved bitmap to the page's rl_container view rather than to the
        // raw image.
        View page = a.pager.findViewWithTag(0).findViewById(R.id.rl_container);   // the image with its text drawn over
        assertEquals(page.getWidth(), saved(a).getWidth());

        a.pager.setCurrentItem(1);   // p309: a plain image
        run(3);
        select(a, R.id.menu_share);
        // Sharing starts a chooser; startedIntent discards other started intents until one has
        // ACTION_CHOOSER.
        Intent chooser = startedIntent(Intent.ACTION_CHOOSER, 100);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share saves first, so the stream is the fresh saveUri, and its pixel must match the
        // plain image.
        assertEquals(a.saveUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(a.saveUri);
        WallpaperItem plain = (WallpaperItem) AppState.latestList.get(1);
        assertColour(plain, saved(a).getPixel(5, 5));

        // An image that does not load is logged and not saved
        server.refuse("/Greetings/p302.png", 10);
        // Latest runs down from p310, so index 8 is p302, whose request is refused ten times so
        // the load fails.
        a.pager.setCurrentItem(8);
        run(3);
        int logs = server.errorLogs.size();
        select(a, R.id.menu_save);
        // The failed save is logged with vod savefileAutoImg, and saveUri ends up null.
        assertTrue(runUntil(() -> server.errorLogs.stream().skip(logs).anyMatch(l -> "savefileAutoImg".equals(l.get("vod"))), 100));
        assertNull(a.saveUri);
        // The storage permission (asked below Android 11) refused
        a.onRequestPermissionsResult(102, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertTrue(snacks(a).contains(a.getString(R.string.no_permission)));
    }

    static Intent startedIntent(String action, int rounds) {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            // Consumes started intents until one has the action; intents that do not match are
            // dropped, so later lookups never see them.
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) if (action.equals(next.getAction())) found[0] = next;
            return found[0] != null;
        }, rounds);
        assertNotNull(action + " not started", found[0]);
        return found[0];
    }

    @Test
    public void zoomOpensTheSavedImageInPinchZoom() {
        SlideImageActivity a = openFromLatest(1);
        // Zoom saves the image and passes saveUri to PinchZoom as ZOOM_IMAGE_URI.
        select(a, R.id.menu_zoom);
        PinchZoom zoom = startedActivity(PinchZoom.class, 100);
        assertEquals(a.saveUri, zoom.getIntent().getParcelableExtra("ZOOM_IMAGE_URI"));
        assertTrue(runUntil(() -> zoom.image.getDrawable() != null, 100));
        View in = zoom.findViewById(R.id.button_zoomin), out = zoom.findViewById(R.id.button_zoomout);
        // Two zoom-ins reach 1.2, so each step is 0.1; three zoom-outs end at 1.0 rather than 0.9,
        // so zooming out stops at 1.0.
        in.performClick();
        in.performClick();
        assertEquals(1.2f, zoom.image.getScaleX(), 0.001f);
        out.performClick();
        out.performClick();
        out.performClick();
        assertEquals(1.0f, zoom.image.getScaleX(), 0.001f);
        long t = SystemClock.uptimeMillis();
        // A drag from (10,10) to (40,30) must move the image by (30,20), the finger's offset.
        zoom.image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        zoom.image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30f, zoom.image.getTranslationX(), 0.001f);
        assertEquals(20f, zoom.image.getTranslationY(), 0.001f);
    }

    @Test
    public void setsTheSavedImageAsHomeLockAndBothWallpapers() {
        SlideImageActivity a = openFromLatest(1);
        select(a, R.id.menu_setaswallaper);
        SetAsWallpaperActivity set = startedActivity(SetAsWallpaperActivity.class, 100);
        assertEquals(a.saveUri, set.getIntent().getParcelableExtra("WALLPAPER_IMAGE_URI"));
        WallpaperManager wm = WallpaperManager.getInstance(set);
        String[] messages = {"Wallpaper was Set to Home Screen Successfully", "Wallpaper was set to Lock Screen Successfully",
                "Wallpaper was Set Successfully"};
        // Dialog choice 0 sets home only, 1 lock only, 2 both; reset clears bitmaps left by the
        // previous round.
        for (int choice = 0; choice < 3; choice++) {
            ShadowWallpaperManager.reset();
            set.findViewById(R.id.button_setwall).performClick();
            run(1);
            assertTrue(set.dialog.isShowing());
            set.dialog.getListView().performItemClick(null, choice, choice);
            // 25 rounds let the wallpaper be set and the confirmation dialog appear.
            run(25);
            assertFalse(set.dialog.isShowing());
            // Home gets a bitmap unless choice is 1, lock unless choice is 0; the colour is
            // checked on lock for choice 1, otherwise on home.
            assertEquals(choice != 1, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(choice != 0, shadowOf(wm).getBitmap(WallpaperManager.FLAG_LOCK) != null);
            assertColour((WallpaperItem) AppState.latestList.get(1), shadowOf(wm).getBitmap(choice == 1 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
            AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Congratulation!", shadowOf(done).getTitle().toString());
            assertEquals(messages[choice], shadowOf(done).getMessage().toString());
            done.dismiss();
        }
    }

    @Test
    public void autoPlayAdvancesEveryFiveSecondsAndStopsAtTheLast() {
        // The asserts below show index 29 is the last, so play from 27 advances twice and then
        // stops.
        SlideImageActivity a = openFromLatest(27);
        select(a, R.id.menu_play);
        assertTrue(a.play);
        assertEquals(R.drawable.ic_pause_white_24dp, icon(a, R.id.menu_play));
        // Save is hidden while playing and shown again once play stops.
        assertFalse(item(a, R.id.menu_save).isVisible());
        // The step fires between 45 and 51 rounds, so each later wait of 50 rounds covers one
        // step.
        run(45);
        assertEquals(27, a.pager.getCurrentItem());
        run(6);
        assertEquals(28, a.pager.getCurrentItem());
        run(50);
        assertEquals(29, a.pager.getCurrentItem());
        run(50);
        assertEquals(29, a.pager.getCurrentItem());
        assertFalse(a.play);
        assertEquals(R.drawable.ic_play_arrow_white_24dp, icon(a, R.id.menu_play));
        assertTrue(item(a, R.id.menu_save).isVisible());
        assertTrue(snacks(a).contains("Last Image Auto Play Stopped"));
        // On the last image it does not start; stopped by hand it says so
        select(a, R.id.menu_play);
        assertFalse(a.play);
        assertTrue(snacks(a).contains("Currently Last Image!! Not Start Auto Play"));
        a.pager.setCurrentItem(10);
        // Two selects start and then stop play; the pager then stays on 10 for 60 rounds.
        select(a, R.id.menu_play);
        select(a, R.id.menu_play);
        assertFalse(a.play);
        assertTrue(snacks(a).contains("Auto Play Stopped"));
        run(60);
        assertEquals(10, a.pager.getCurrentItem());
    }

    @Test
    public void vipImageIsLockedUntilTheRewardAndTheUnlockIsRememberedOnlyWhenSet() {
        // Opening the page before the VIP one avoids the reward on open, and swiping onto it shows
        // the lock.
        SlideImageActivity a = openFromLatest(VIP_INDEX - 1);
        WallpaperItem vip = (WallpaperItem) AppState.latestList.get(VIP_INDEX);
        assertEquals(1, vip.vip);
        a.pager.setCurrentItem(VIP_INDEX);
        run(3);
        assertLocked(a, true);
        // Not remembered: the reward opens the strip, the image stays locked
        select(a, R.id.menu_vip);
        // Without rememberUnlocked the reward adds nothing to favoriteList; the page stays locked
        // and only the suggestion strip gets its adapter.
        takeReward();
        assertTrue(AppState.favoriteList.isEmpty());
        assertLocked(a, true);
        RecyclerView strip = a.findViewById(R.id.rv_suggest_today);
        assertTrue(strip.getAdapter() instanceof SuggestAdapter);
        // Remembered: unlocked, and it stays so when the page comes back
        AppState.rememberUnlocked = true;
        select(a, R.id.menu_vip);
        takeReward();
        // With the flag set the unlock is stored as one favoriteList entry, which keeps the page
        // unlocked after swiping away and back.
        assertEquals(1, AppState.favoriteList.size());
        assertLocked(a, false);
        a.pager.setCurrentItem(VIP_INDEX - 1);
        run(3);
        a.pager.setCurrentItem(VIP_INDEX);
        run(3);
        assertLocked(a, false);
    }

    static void assertLocked(SlideImageActivity a, boolean locked) {
        assertEquals(locked, item(a, R.id.menu_vip).isVisible());
        // Locked shows only the VIP item; save, share, set-as-wallpaper and overflow are visible
        // only when unlocked.
        for (int id : new int[]{R.id.menu_save, R.id.menu_share, R.id.menu_setaswallaper, R.id.menu_overflow}) {
            assertEquals(!locked, item(a, id).isVisible());
        }
    }

    static void tapSuggestion(RecyclerView strip, int position) {
        assertTrue(runUntil(() -> {
            strip.scrollToPosition(position);
            return strip.findViewHolderForAdapterPosition(position) != null;
        }, 50));
        ((SuggestItemHolder) strip.findViewHolderForAdapterPosition(position)).imageView.performClick();
        run(3);
    }

    @Test
    public void suggestionTapSwitchesThePagerAndVipSuggestionsNeedTheReward() {
        // Opening the VIP image takes one reward inside openFromLatest; the VIP menu's reward then
        // shows the strip.
        SlideImageActivity a = openFromLatest(VIP_INDEX);
        select(a, R.id.menu_vip);
        takeReward();
        RecyclerView strip = a.findViewById(R.id.rv_suggest_today);
        assertTrue(strip.isShown());
        List<WallpaperItem> suggestions = AppState.suggestList;
        tapSuggestion(strip, 1);
        // A suggestion tap makes the suggestion list the slide list and sizes the pager by it.
        assertSame(suggestions, AppState.slideItems);
        assertEquals(1, a.pager.getCurrentItem());
        assertSame(suggestions.get(1), a.currentItem);
        assertEquals(suggestions.size(), a.imgCount);

        // Finds the first VIP suggestion; the loop runs past the end of the list if none exists.
        int vip = 0;
        while (suggestions.get(vip).vip != 1) vip++;
        tapSuggestion(strip, vip);
        // Until the reward the pager stays on 1; with rememberUnlocked set, the reward then opens
        // the VIP suggestion.
        assertEquals(1, a.pager.getCurrentItem());
        AppState.rememberUnlocked = true;
        takeReward();
        assertEquals(vip, a.pager.getCurrentItem());
        assertSame(suggestions.get(vip), a.currentItem);
        // Remembered: the next tap opens it without the dialog
        Dialog reward = ShadowDialog.getLatestDialog();
        tapSuggestion(strip, 1);
        tapSuggestion(strip, vip);
        assertSame(reward, ShadowDialog.getLatestDialog());
        assertEquals(vip, a.pager.getCurrentItem());
    }

    @Test
    public void helpOverlayToggles() {
        SlideImageActivity a = openFromLatest(0);
        ViewGroup help = a.findViewById(R.id.fl_help);
        select(a, R.id.menu_help);
        // The help overlay is added as one child of fl_help and removed by the second select.
        assertEquals(1, help.getChildCount());
        select(a, R.id.menu_help);
        assertEquals(0, help.getChildCount());
    }

    @Test
    public void shakingAdvancesEveryOtherShake() throws Exception {
        // The accelerometer is registered before the viewer opens, so the viewer can attach its
        // listener at start.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        SlideImageActivity a = openFromLatest(0);
        assertTrue(sensors.hasListener(a, accelerometer));
        // Shakes are spaced by real sleeps of 250 ms, so the viewer's timing must use wall time.
        Thread.sleep(250);
        shake(sensors, accelerometer, 1f);     // below 2 g²: no shake
        assertEquals(0, a.pager.getCurrentItem());
        // Readings of 9.81 in y and z pass the threshold; the first shake moves to page 1.
        shake(sensors, accelerometer, 9.81f);
        assertEquals(1, a.pager.getCurrentItem());
        shake(sensors, accelerometer, 9.81f);  // within 200 ms: the same shake
        assertEquals(1, a.pager.getCurrentItem());
        Thread.sleep(250);
        shake(sensors, accelerometer, 9.81f);  // the second shake only re-selects
        assertEquals(1, a.pager.getCurrentItem());
        Thread.sleep(250);
        shake(sensors, accelerometer, 9.81f);
        assertEquals(2, a.pager.getCurrentItem());
    }

    static void shake(ShadowSensorManager sensors, Sensor sensor, float g) {
        // x is 0 and y and z both carry g.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0, g, g}).build());
        run(2);
    }

    @Test
    public void backClosesWithOrWithoutTheInterstitial() {
        SlideImageActivity a = openFromLatest(0);
        // With showBackAd false, back finishes at once.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        AppState.showBackAd = true;
        AppState.backAdOption = true;
        // A second viewer is built with both back-ad flags on; finishing may then wait for the
        // interstitial, so it is polled.
        SlideImageActivity b = Robolectric.buildActivity(SlideImageActivity.class).setup().get();
        run(3);
        b.onBackPressed();
        assertTrue(runUntil(b::isFinishing, 50));
        // Reset so that later tests do not open with the back interstitial.
        AppState.showBackAd = false;
    }
}
