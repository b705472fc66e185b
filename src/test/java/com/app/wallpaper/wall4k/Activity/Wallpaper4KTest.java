/*
 * Walks the 4K wallpaper section from the main screen's third tab through its two list pages and
 * its details screen, covering lists, paging, apply, share, download, the live GIF wallpaper, the
 * info sheet, back navigation, count updates and the VIP lock. Tests enter through openWallpapers
 * or details, which reset the 4K list so that it is fetched afresh, then tap through the screens
 * and wait for background work with runUntil. The server's per-wallpaper counters are the
 * reference: counts copies an id's four numbers under the lock, and sheetShows compares them with
 * the sheet's four text views. Started intents are read by draining them, so each helper consumes
 * what it skips.
 */
package com.app.wallpaper.wall4k.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.wall4k.Utils.SetGIFAsWallpaperService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import app.wallpaper.gallery.ImageRowHolder;
import launcher.AppHost;
import livewallpaper.GifEngine;
import model.ImageItem;
import wallpaper.ListFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Wallpaper4KTest extends AppHost {

    /** Main screen → 4K tab; waits for the 4K list (loaded afresh). */
    static Activity4KWallpaper openWallpapers() {
        // Resetting the flag and the list makes the app fetch again, so the wait below can only
        // pass on this launch's load.
        AppState.fourKLoaded = false;
        AppState.fourKList.clear();
        NavigationDrawerMain main = startToMain();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 opens the 4K section.
        Activity4KWallpaper wall = startedActivity(Activity4KWallpaper.class, 50);
        assertTrue(runUntil(() -> AppState.fourKLoaded, 100));
        run(3);
        return wall;
    }

    /**
     * Selects tab pos and returns the list of the fragment whose pos matches, or null if none
     * does. Every fragment in the manager is cast to ListFragment.
     */
    static RecyclerView page(Activity4KWallpaper wall, int pos) {
        ((TabLayout) wall.findViewById(R.id.tabLayout)).getTabAt(pos).select();
        run(3);
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            if (((ListFragment) f).pos == pos) return ((ListFragment) f).views.recyclerView;
        }
        return null;
    }

    /** Taps wallpaper {@code index} on page {@code pos} (0 4K, 1 GIF) and waits for its view count in the sheet. */
    static Wallpaper4KDetailsActivity details(int pos, int index) {
        ((ImageRowHolder) page(openWallpapers(), pos).findViewHolderForAdapterPosition(index)).image.performClick();
        Wallpaper4KDetailsActivity d = startedActivity(Wallpaper4KDetailsActivity.class, 20);
        // Waits until the sheet shows the server's counts for the opened id, which also proves the
        // count request on opening completed.
        assertTrue(runUntil(() -> sheetShows(d, d.wallpaperId), 50));
        return d;
    }

    static int[] counts(String id) {
        synchronized (server.counts) {
            // Cloned, so later increments on the server cannot change a snapshot a test holds. An
            // id the server does not know makes get return null and the clone throw.
            return server.counts.get(id).clone();
        }
    }

    /** The sheet shows the server's view, download, set and share counts of the wallpaper. */
    static boolean sheetShows(Wallpaper4KDetailsActivity d, String id) {
        // Both sides are joined with single spaces: server counts {5, 1, 0, 2} must appear as the
        // texts "5 1 0 2", in the order views, downloads, sets, shares.
        int[] c = counts(id);
        return (d.viewsText.getText() + " " + d.downloadsText.getText() + " " + d.setsText.getText() + " " + d.shareText.getText())
                .equals(c[0] + " " + c[1] + " " + c[2] + " " + c[3]);
    }

    /**
     * Drains started intents until it finds an ACTION_CHOOSER and returns the intent wrapped in
     * its EXTRA_INTENT. Intents before it are discarded, and finding none fails the test.
     */
    static Intent chosen(int rounds) {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) found[0] = next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            return found[0] != null;
        }, rounds);
        assertNotNull(found[0]);
        return found[0];
    }

    /** Whether the server got this request since request number {@code from}. */
    static boolean requested(int from, String target) {
        synchronized (server.requests) {
            // Only requests from index from onward count, and a target matches only as an exact
            // string, query included.
            return server.requests.subList(from, server.requests.size()).contains(target);
        }
    }

    /**
     * Returns null when no alert exists. String.valueOf turns a null message into the text "null",
     * which matches none of the expected messages.
     */
    static String latestMessage() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void wallpaperLists() {
        // Taken before opening, so only this test's requests are searched.
        int from = server.requests.size();
        Activity4KWallpaper wall = openWallpapers();
        assertTrue(requested(from, "/api.php?&4k"));
        RecyclerView images = page(wall, 0);
        assertEquals(10, images.getAdapter().getItemCount());
        // Every item in the 4K list has the type "image"; the GIFs appear only on the second page.
        for (Object o : AppState.fourKList) assertEquals("image", ((ImageItem) o).type);
        ImageRowHolder cell = (ImageRowHolder) images.findViewHolderForAdapterPosition(0);
        assertEquals("Wallpaper 1", cell.title.getText().toString());
        // The live icon is hidden on image cells and shown on GIF cells, as checked at 426.
        assertEquals(View.GONE, cell.liveIcon.getVisibility());
        RecyclerView gifs = page(wall, 1);
        assertEquals(1, wall.viewPager.getCurrentItem());
        assertEquals(10, gifs.getAdapter().getItemCount());
        cell = (ImageRowHolder) gifs.findViewHolderForAdapterPosition(0);
        assertEquals("Live 1", cell.title.getText().toString());
        assertEquals(View.VISIBLE, cell.liveIcon.getVisibility());
        assertTrue(requested(from, "/wall/th/2001.gif"));
    }

    @Test
    public void openDetails() {
        int from = server.requests.size();
        Wallpaper4KDetailsActivity d = details(0, 0);
        assertEquals("1001", d.wallpaperId);
        assertEquals(server.url + "/wall/1001.png", d.imageUrl);
        assertEquals(10, d.viewPager.getAdapter().getCount());
        // Opening the details screen sends a view count for the shown wallpaper.
        assertTrue(requested(from, "/api.php?&4k&act=count_view&id=1001"));
        assertTrue(requested(from, "/wall/1001.png"));
        assertEquals(View.GONE, d.vipBadge.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, d.bottomSheetBehavior.getState());
    }

    @Test
    public void pageChange() {
        Wallpaper4KDetailsActivity d = details(0, 0);
        // Taken after opening, so only the requests caused by the swipe count.
        int from = server.requests.size();
        // The id and the URL are checked without running the looper, so the page change updates
        // them synchronously.
        d.viewPager.setCurrentItem(1);
        assertEquals("1002", d.wallpaperId);
        assertEquals(server.url + "/wall/1002.png", d.imageUrl);
        assertTrue(runUntil(() -> requested(from, "/api.php?&4k&act=count_view&id=1002") && sheetShows(d, "1002"), 50));
    }

    @Test
    public void applyImage() {
        Wallpaper4KDetailsActivity d = details(0, 0);
        int sets = counts("1001")[2];
        String[] messages = {"Wallpaper was Set to Home Screen Successfully", "Wallpaper was set to Lock Screen Successfully",
                "Wallpaper was Set Successfully"};
        // Choice 0 sets the home screen, 1 the lock screen and 2 both; messages holds the alert
        // text expected for each choice.
        for (int choice = 0; choice < 3; choice++) {
            d.applyButton.performClick();
            // The position given here picks the target from the dialog's list.
            d.dialog.getListView().performItemClick(null, choice, choice);
            String message = messages[choice];
            assertTrue(runUntil(() -> message.equals(latestMessage()), 60));
            assertEquals("Congratulation!", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            Bitmap home = shadowOf(WallpaperManager.getInstance(d)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(WallpaperManager.getInstance(d)).getBitmap(WallpaperManager.FLAG_LOCK);
            // The bitmap for the chosen target must exist. Choice 0 runs first, so the lock screen
            // is still unset. Choice 2 must put one bitmap on both screens.
            assertNotNull(choice == 1 ? lock : home);
            if (choice == 0) assertNull(lock);
            if (choice == 2) assertSame(home, lock);
        }
        // Three successful sets must raise the server's set count by exactly 3.
        assertTrue(runUntil(() -> counts("1001")[2] == sets + 3 && sheetShows(d, "1001"), 50));
    }

    @Test
    public void shareImage() {
        Wallpaper4KDetailsActivity d = details(0, 0);
        int shares = counts("1001")[3];
        d.shareButton.performClick();
        Intent send = chosen(60);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared stream is a content URI under the app's file provider authority.
        assertEquals("com.AngleApp.FathersDayWishesMessages.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(runUntil(() -> counts("1001")[3] == shares + 1 && sheetShows(d, "1001"), 50));
    }

    @Test
    public void downloadImage() {
        Wallpaper4KDetailsActivity d = details(0, 0);
        int downloads = counts("1001")[1];
        d.downloadButton.performClick();
        assertTrue(runUntil(() -> "Download Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()), 60));
        // The saved image is looked up through MediaStore, and the file in its DATA column must
        // not be empty.
        try (Cursor saved = d.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertTrue(new File(saved.getString(saved.getColumnIndex(MediaStore.MediaColumns.DATA))).length() > 0);
        }
        assertTrue(runUntil(() -> counts("1001")[1] == downloads + 1 && sheetShows(d, "1001"), 50));
        // A MediaStore that refuses the insert: the failure is logged, and no success is shown
        ShadowToast.reset();
        // Replaces the MediaStore provider for the rest of this test, so the second download's
        // insert gets null.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingMediaStore());
        d.downloadButton.performClick();
        assertTrue(runUntil(() -> server.errorLogs.stream().anyMatch(l -> "saveBitmap1".equals(l.get("vod"))), 60));
        assertNotEquals("Download Wallpaper Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** A MediaStore that refuses every insert, as one on missing or full storage does. */
    static final class RefusingMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        /**
         * Every insert returns null and no row is created. The other methods return null, 0 or
         * true.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void gifShareAndDownload() {
        // Robolectric keeps the public Pictures folder outside its external storage root; on a device it is inside.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Pointing the storage root at the Pictures folder's parent places the Pictures folder
        // inside the root, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // Second item on the GIF page, id 2002.
        Wallpaper4KDetailsActivity d = details(1, 1);
        assertEquals("2002", d.wallpaperId);
        int[] before = counts("2002");
        File saved = new File(pictures, "ExampleStudio/2002.gif");
        d.shareButton.performClick();
        Intent send = chosen(60);
        assertEquals("image/*", send.getType());
        assertEquals("com.AngleApp.FathersDayWishesMessages.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // Sharing must have written the GIF to this path. Deleting it shows that the download
        // below writes it again.
        assertTrue(saved.delete());
        d.downloadButton.performClick();
        assertTrue(runUntil(() -> "Download Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()), 60));
        assertTrue(saved.length() > 0);
        // Both the share and the download are counted on the server for 2002.
        assertTrue(runUntil(() -> counts("2002")[1] == before[1] + 1 && counts("2002")[3] == before[3] + 1 && sheetShows(d, "2002"), 50));
    }

    @Test
    public void gifLiveWallpaper() {
        // First item on the GIF page, id 2001.
        Wallpaper4KDetailsActivity d = details(1, 0);
        d.applyButton.performClick();
        run(1);
        assertEquals("Processing...", ShadowToast.getTextOfLatestToast());
        Intent[] picker = new Intent[1];
        // Once an intent is held, the array short-circuits the check, so runUntil's final re-check
        // does not drain another start.
        assertTrue(runUntil(() -> picker[0] != null || (picker[0] = nextStarted()) != null, 60));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker[0].getAction());
        assertEquals(new ComponentName(d, SetGIFAsWallpaperService.class),
                picker[0].getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The "path" and "gif_name" preferences in status_app name the saved GIF file, which must
        // not be empty.
        SharedPreferences prefs = d.getSharedPreferences("status_app", 0);
        assertTrue(new File(prefs.getString("path", null), prefs.getString("gif_name", null)).length() > 0);
        assertTrue(runUntil(() -> counts("2001")[2] > 0 && sheetShows(d, "2001"), 50));
        // The picker's engine: Movie has no decoder under Robolectric (LEGACY or NATIVE graphics), so the engine gets
        // no movie and only its draw scheduling can run here.
        GifEngine engine = (GifEngine) Robolectric.setupService(SetGIFAsWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        // Becoming visible schedules drawRunnable. Becoming invisible clears visible and removes
        // the pending draw.
        assertTrue(engine.handler.hasCallbacks(engine.drawRunnable));
        engine.onVisibilityChanged(false);
        assertFalse(engine.visible);
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
    }

    @Test
    public void infoSheet() {
        Wallpaper4KDetailsActivity d = details(0, 0);
        // lyt_expand expands the sheet, the info button then collapses it, and a second press
        // expands it again.
        int[] states = {BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED};
        View[] controls = {d.findViewById(R.id.lyt_expand), d.infoButton, d.infoButton};
        for (int i = 0; i < 3; i++) {
            controls[i].performClick();
            run(5);
            assertEquals(states[i], d.bottomSheetBehavior.getState());
        }
        d.findViewById(R.id.lyt_expand).performClick();
        run(5);
        // With the sheet expanded, tapping the preview hides both the sheet and the action bar; a
        // second tap brings back a collapsed sheet and the bar.
        d.previewImage.performClick();
        run(5);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, d.bottomSheetBehavior.getState());
        assertFalse(d.getSupportActionBar().isShowing());
        d.previewImage.performClick();
        run(5);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, d.bottomSheetBehavior.getState());
        assertTrue(d.getSupportActionBar().isShowing());
    }

    @Test
    public void back() {
        Wallpaper4KDetailsActivity d = details(0, 0);
        // Both flags set send the home action through the back-ad path, so finishing is waited for
        // instead of checked at once.
        AppState.showBackAd = true;
        AppState.backAdOption = true;
        d.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(runUntil(d::isFinishing, 50));
        AppState.showBackAd = false;
        // The same intent rebuilds the screen for 1001. With showBackAd off, back finishes it
        // immediately.
        Wallpaper4KDetailsActivity again = Robolectric.buildActivity(Wallpaper4KDetailsActivity.class, d.getIntent()).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void countUpdates() {
        // Second 4K item, id 1002. The counts the item holds equal the server's.
        Wallpaper4KDetailsActivity d = details(0, 1);
        ImageItem item = d.items.get(1);
        int[] c = counts("1002");
        assertArrayEquals(c, new int[]{item.viewCount, item.downloadCount, item.setCount, item.shareCount});
        // A failed count request: logged, and the item keeps its counts, which the sheet shows.
        server.refuse("act=count_", 1);
        d.viewPager.setCurrentItem(3);
        assertTrue(runUntil(() -> server.errorLogs.stream().anyMatch(l -> "update_4k_stat".equals(l.get("vod"))), 50));
        assertTrue(runUntil(() -> sheetShows(d, "1004"), 20));
        // The item's view count still equals the server's count for 1004.
        assertEquals(counts("1004")[0], d.items.get(3).viewCount);
    }

    @Test
    public void vipLock() {
        // Third 4K item, which carries the VIP badge and is locked: share and download are
        // disabled.
        Wallpaper4KDetailsActivity d = details(0, 2);
        assertEquals(View.VISIBLE, d.vipBadge.getVisibility());
        assertFalse(d.shareButton.isEnabled());
        assertFalse(d.downloadButton.isEnabled());
        d.applyButton.performClick();
        // Apply on a locked item opens the reward dialog instead of the set dialog, so dialog
        // stays null.
        assertNull(d.dialog);
        // The continue button of the reward dialog runs the reward. The set dialog then opens, and
        // the item is unlocked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        assertTrue(runUntil(() -> d.dialog != null && d.dialog.isShowing(), 50));
        // The unlock is stored on the AppState list item itself, so other screens that read
        // fourKList see it too.
        assertTrue(((ImageItem) AppState.fourKList.get(2)).unlocked);
        assertEquals(View.GONE, d.vipBadge.getVisibility());
        assertTrue(d.shareButton.isEnabled());
        assertTrue(d.downloadButton.isEnabled());
    }
}
