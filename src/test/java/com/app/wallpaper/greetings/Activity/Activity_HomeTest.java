/*
 * Exercises Activity_Home, reached from the main screen's menu, with the server data loaded into
 * AppState. The tests check which rows show, how the today card picks its text, what each button
 * and cell starts, and how the rate dialog counts launches in its preferences. openHome and drain
 * clear intents left over from earlier screens, and cell forces a layout so a RecyclerView
 * position has a holder. click and awaitStarted return the next started intent, and showRateDialog
 * collects the dialog's buttons. Several tests build further Activity_Home instances after
 * changing AppState, so each build reads the changed state.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import launcher.AppHost;
import model.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_HomeTest extends AppHost {

    /**
     * Asserts that the home item is visible in the main screen's options menu and that selecting
     * it is handled, then clears the intents started along the way.
     */
    static Activity_Home openHome() {
        NavigationDrawerMain main = startToMain();
        Menu menu = shadowOf(main).getOptionsMenu();
        assertTrue(menu.findItem(R.id.menu_home).isVisible());
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.menu_home)));
        Activity_Home home = startedActivity(Activity_Home.class, 20);
        drain();
        return home;
    }

    /**
     * Empties the queue of started intents, so the next nextStarted() call sees only what the
     * following action starts.
     */
    static void drain() {
        while (nextStarted() != null) ;
    }

    /**
     * Scrolling alone creates no holder. Measuring at a fixed 2000 by 300 size and laying out
     * makes the RecyclerView bind the cell, which is then asserted to exist.
     */
    static View cell(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 300);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no cell " + position, holder);
        return holder.itemView;
    }

    /**
     * Clears old intents, then clicks the view, which must have a click listener because
     * performClick returns true only then. It runs two steps and returns the started intent,
     * failing if there is none.
     */
    static Intent click(Activity_Home home, int id) {
        drain();
        assertTrue(home.findViewById(id).performClick());
        run(2);
        Intent started = nextStarted();
        assertNotNull(started);
        return started;
    }

    /**
     * Polls until an intent is started and keeps it in a one-element array, since the lambda
     * cannot assign a local. The short-circuit stops calling nextStarted once one is found.
     */
    static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        assertTrue(runUntil(() -> started[0] != null || (started[0] = nextStarted()) != null, 50));
        return started[0];
    }

    static String chooserText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is carried by the intent inside the chooser's EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void assertShareText(Activity_Home home, Intent chooser) {
        String text = chooserText(chooser);
        assertTrue(text, text.startsWith(home.getString(R.string.share_app)) && text.contains(home.getString(R.string.app_name)));
        // The text must start with the share string, contain the app name, and end with the store
        // URL on its own line. The URL must contain the package name.
        assertTrue(text, text.endsWith("\n" + AppState.storeWebUrl) && AppState.storeWebUrl.contains(home.getPackageName()));
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // The rows the home shows and hides, and its options menu (share, exit).
    @Test
    public void buildsHomeRowsAndMenu() {
        Activity_Home home = openHome();
        // The first set of rows must be visible and the second set gone, given the server data
        // these tests load.
        int[] shown = {R.id.ll_home_gallery, R.id.ll_hrec_gallery, R.id.ll_home_holiday, R.id.ll_home_lifestyle,
                R.id.ll_hrec_mesg, R.id.ll_home_mesgfest, R.id.ll_home_wall};
        for (int id : shown) assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.cv_rec_wish, R.id.ll_home_mesg, R.id.ll_home_gif, R.id.ll_button_live}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        // The gallery row shows 8 items, while the wallpaper row shows the whole wallpaper list.
        assertEquals(8, home.rvHomeGallery.getAdapter().getItemCount());
        assertEquals(AppState.wallpaperList.size(), home.rvHomeWall.getAdapter().getItemCount());
        assertTrue(AppState.homeOpened);
        TextView message = cell(home.rvHrecMesg, 0).findViewById(R.id.tv_mesg);
        // The message cell must show the message text, checked by its first 10 characters.
        assertTrue(message.getText().toString().contains(((WallpaperItem) AppState.recentMessageList.get(0)).message.substring(0, 10)));
        TextView title = cell(home.rvHomeWall, 1).findViewById(R.id.tvTitle);
        assertEquals("Wallpaper 2", title.getText().toString());

        Menu menu = shadowOf(home).getOptionsMenu();
        // menu_home is hidden here, unlike on the main screen where openHome selects it.
        assertFalse(menu.findItem(R.id.menu_home).isVisible());
        drain();
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_shareapp)));
        assertShareText(home, nextStarted());
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_exit)));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.button_yes));
    }

    // A home row shorter than 8 items shows just its items.
    @Test
    public void shortHomeRowShowsItsItems() {
        startToMain();
        // A 5-item holiday list yields 5 cells, and the cell at index 4 must exist.
        AppState.holidayList = new ArrayList<>(AppState.holidayList.subList(0, 5));
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        assertEquals(5, home.rvHomeHoliday.getAdapter().getItemCount());
        cell(home.rvHomeHoliday, 4);
    }

    // Today card text by hour, image loaded with its overlay, tap opens the slides over todayList.
    @Test
    public void todayCardGreetingOverlayAndTap() {
        openHome();
        // The card shows the first today item; take an overlay ("Y") item so the text is drawn.
        WallpaperItem auto = null;
        // Picks the last gallery item whose autoImg is "Y". The test needs at least one, because
        // auto is read below.
        for (Object o : AppState.galleryList) if ("Y".equals(((WallpaperItem) o).autoImg)) auto = (WallpaperItem) o;
        ArrayList<Object> today = new ArrayList<>();
        today.add(auto);
        AppState.todayList = today;
        // Each pair is an hour and the string the card must show for it. Hours 3 and 21 share one
        // string, so both ends of the day are covered.
        int[][] hours = {{3, R.string.today_gn}, {8, R.string.today_gm}, {13, R.string.today_ga}, {18, R.string.today_ge}, {21, R.string.today_gn}};
        Activity_Home home = null;
        for (int[] h : hours) {
            AppState.hourOfDay = h[0];
            home = Robolectric.buildActivity(Activity_Home.class).setup().get();
            assertEquals(home.getString(h[1]), home.todayText.getText().toString());
        }
        View image = home.findViewById(R.id.iv_today);
        Activity_Home shown = home;
        // The progress view hides once the image load finishes, after which the image must be
        // enabled for taps.
        assertTrue(runUntil(() -> shown.todayProgress.getVisibility() == View.GONE, 100));
        assertTrue(image.isEnabled());
        List<String> overlay = new ArrayList<>();
        for (int id : new int[]{R.id.img_headline, R.id.img_headlineTop, R.id.img_headlineBottom}) {
            overlay.add(((TextView) home.findViewById(id)).getText().toString());
        }
        assertTrue(overlay.toString(), overlay.contains(auto.headline));
        // The image request ends with the URL-encoded path and file name; for example, "Best Dad"
        // and "p102.png" give "Best%20Dad/p102.png".
        String file = auto.path.replace(" ", "%20") + "/" + auto.image;
        assertTrue(server.requests.stream().anyMatch(r -> r.endsWith(file)));

        stopScreens();
        Intent slides = click(home, R.id.iv_today);
        assertEquals(SlideImageActivity.class.getName(), className(slides));
        assertEquals(0, slides.getIntExtra("POSITION_ID", -1));
        assertSame(AppState.todayList, AppState.slideItems);
        // Tapping the today card also sets suggestList to defaultSuggestList.
        assertSame(AppState.defaultSuggestList, AppState.suggestList);

        // todayMode 0 gives the fixed "Today Selection" text whatever the hour. With mode 1, the
        // landscape qualifier gives the same text.
        AppState.todayMode = 0;
        assertEquals("Today Selection", Robolectric.buildActivity(Activity_Home.class).setup().get().todayText.getText().toString());
        AppState.todayMode = 1;
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("Today Selection", Robolectric.buildActivity(Activity_Home.class).setup().get().todayText.getText().toString());

        // Without a today item, the card is gone and the banner is shown.
        AppState.hasToday = false;
        Activity_Home noToday = Robolectric.buildActivity(Activity_Home.class).setup().get();
        assertEquals(View.GONE, noToday.findViewById(R.id.rl_today).getVisibility());
        assertEquals(View.VISIBLE, noToday.findViewById(R.id.banner).getVisibility());
    }

    // The gallery buttons open the main screen for photos or messages, the 4K/GIF ones the 4K screen.
    @Test
    public void buttonsOpenGalleryAnd4K() {
        Activity_Home home = openHome();
        // Each pair is a button id and the content-type character it must set before opening the
        // main screen. The character is stored in the int array and cast back.
        int[][] gallery = {{R.id.button_gallery, 'P'}, {R.id.button_message, 'M'}, {R.id.button_more_gallery, 'P'}, {R.id.button_more_mesg, 'M'}};
        for (int[] g : gallery) {
            assertEquals(NavigationDrawerMain.class.getName(), className(click(home, g[0])));
            assertEquals(String.valueOf((char) g[1]), AppState.contentType);
        }
        // The second value is the POSITION extra the 4K screen must receive: 0 for the wallpaper
        // buttons, 1 for the GIF ones.
        int[][] walls = {{R.id.button_wallpaper, 0}, {R.id.button_more_wall, 0}, {R.id.button_gif, 1}, {R.id.button_more_gif, 1}};
        for (int[] w : walls) {
            Intent started = click(home, w[0]);
            assertEquals(Activity4KWallpaper.class.getName(), className(started));
            assertEquals(w[1], started.getIntExtra("POSITION", -1));
        }
        // With the loader on, every call still goes on once the (stand-in) ad step ends.
        AppState.adFlag = true;
        try {
            for (int i = 0; i < AppState.primaryAdInterval; i++) {
                drain();
                home.findViewById(R.id.button_gif).performClick();
                assertEquals(1, awaitStarted().getIntExtra("POSITION", -1));
            }
        } finally {
            AppState.adFlag = false;
        }
        // The dialog may never have been created, hence the null check before isShowing.
        assertTrue(home.adManager.interstitialDialog == null || !home.adManager.interstitialDialog.isShowing());
    }

    // The "more" buttons show a home list as a category grid, with no request for it.
    @Test
    public void moreButtonsOpenHomeListAsCategoryGrid() {
        Activity_Home home = openHome();
        // Each row holds a button, the content type it must set, and the AppState list that must
        // become categoryItems as the same object.
        Object[][] more = {{R.id.button_more_holiday, "P", AppState.holidayList}, {R.id.button_more_hrec_gallery, "P", AppState.recentGalleryList},
                {R.id.button_more_lifestyle, "P", AppState.lifestyleList}, {R.id.button_more_mesgfest, "M", AppState.festMessageList},
                {R.id.button_more_hrec_mesg, "M", AppState.recentMessageList}, {R.id.button_more_gm, "P", AppState.morningList},
                {R.id.button_more_ga, "P", AppState.afternoonList}, {R.id.button_more_ge, "P", AppState.eveningList},
                {R.id.button_more_gn, "P", AppState.nightList}};
        for (Object[] m : more) {
            Intent started = click(home, (Integer) m[0]);
            assertEquals(Activity_CategoryItem.class.getName(), className(started));
            // IS_CATITEM false makes the grid show categoryItems as given, which is why no cat_id
            // request is expected below.
            assertFalse(started.getBooleanExtra("IS_CATITEM", true));
            assertEquals(m[1], AppState.contentType);
            assertSame(m[2], AppState.categoryItems);
        }
        // The title is the one left by the last button in the table.
        assertEquals(home.getString(R.string.today_gn), AppState.categoryTitle);
        click(home, R.id.button_more_holiday);
        // Requests are counted before the grid is built, and none made afterwards may contain
        // cat_id.
        int before = server.requests.size();
        Activity_CategoryItem grid = Robolectric.buildActivity(Activity_CategoryItem.class, new Intent().putExtra("IS_CATITEM", false)).setup().get();
        run(5);
        RecyclerView rv = grid.findViewById(R.id.recyclerView);
        assertEquals(AppState.holidayList.size(), rv.getAdapter().getItemCount());
        // The title comes from the holiday button clicked just before.
        assertEquals("Holiday", grid.getTitle().toString());
        assertTrue(server.requests.subList(before, server.requests.size()).stream().noneMatch(r -> r.contains("cat_id")));
    }

    // A free photo cell opens the slides over its row; a VIP cell asks for the reward first, then opens and
    // (with rememberUnlocked) stays unlocked.
    @Test
    public void photoRowItemFreeAndVip() {
        Activity_Home home = openHome();
        drain();
        // Cell 1 of the holiday row opens the slides at position 1, with the holiday list and its
        // own suggest list.
        cell(home.rvHomeHoliday, 1).findViewById(R.id.img_item).performClick();
        Intent slides = nextStarted();
        stopScreens();
        assertEquals(SlideImageActivity.class.getName(), className(slides));
        assertEquals(1, slides.getIntExtra("POSITION_ID", -1));
        assertSame(AppState.holidayList, AppState.slideItems);
        assertSame(AppState.holidaySuggestList, AppState.suggestList);

        int vip = -1;
        // Finds the last VIP item among the first 8 gallery items, the ones the gallery row shows.
        for (int i = 0; i < 8; i++) if (((WallpaperItem) AppState.galleryList.get(i)).vip == 1) vip = i;
        assertTrue(vip >= 0);
        WallpaperItem item = (WallpaperItem) AppState.galleryList.get(vip);
        AppState.favoriteList.clear();
        AppState.rememberUnlocked = true;
        cell(home.rvHomeGallery, vip).findViewById(R.id.img_item).performClick();
        // The VIP tap opens the reward dialog and starts nothing yet.
        assertNull(nextStarted());
        Dialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.dialog_button).performClick();
        Intent started = awaitStarted();
        assertEquals(SlideImageActivity.class.getName(), className(started));
        assertEquals(vip, started.getIntExtra("POSITION_ID", -1));
        assertSame(AppState.galleryList, AppState.slideItems);
        // With rememberUnlocked set, the reward stores the path and image pair, so the second tap
        // opens the slides directly.
        assertTrue(com.app.utils.AdHelper.containsPair(item.path, item.image));
        cell(home.rvHomeGallery, vip).findViewById(R.id.img_item).performClick();
        assertEquals(SlideImageActivity.class.getName(), className(nextStarted()));
        AppState.favoriteList.clear();
    }

    // A wallpaper cell opens the 4K details on that wallpaper.
    @Test
    public void wallpaperRowItemOpensDetails() {
        Activity_Home home = openHome();
        drain();
        // The cell's "item" view is the click target. The intent's list must have the wallpaper
        // list's size, while openedPhotoWallpapers must be the same object.
        cell(home.rvHomeWall, 2).findViewById(R.id.item).performClick();
        Intent details = nextStarted();
        assertEquals(Wallpaper4KDetailsActivity.class.getName(), className(details));
        assertEquals(2, details.getIntExtra("POSITION", -1));
        assertEquals("photo", details.getStringExtra("imgType"));
        assertEquals(AppState.wallpaperList.size(), ((List) details.getSerializableExtra("array")).size());
        assertSame(AppState.wallpaperList, AppState.openedPhotoWallpapers);
    }

    // The share button sends the app's link.
    @Test
    public void shareButtonSharesTheApp() {
        Activity_Home home = openHome();
        assertShareText(home, click(home, R.id.button_share));
    }

    // The rate dialog shows once the launch count and the days are reached; rate opens the market, later and no
    // thanks store their choice; after rating or declining nothing is counted again.
    @Test
    public void rateDialog() throws Exception {
        openHome();
        Context app = RuntimeEnvironment.getApplication();
        // The rate dialog keeps its state in a private preferences file named after the package
        // with ".appirater". The launch threshold comes from an integer resource.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".appirater", Context.MODE_PRIVATE);
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        int launches = app.getResources().getInteger(R.integer.appirator_launches_until_prompt);

        // The count starts two launches short of the threshold. One build counts a launch,
        // reaching threshold minus 1, and records the first-launch date without showing the
        // dialog.
        prefs.edit().clear().putInt("versioncode", version).putLong("launch_count", launches - 2).commit();
        Robolectric.buildActivity(Activity_Home.class).setup();
        assertEquals(launches - 1, prefs.getLong("launch_count", 0));
        assertTrue(prefs.getLong("date_firstlaunch", 0) > 0);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first == null || !first.isShowing());

        // A first-launch date of 1 makes the days condition pass, so the next build reaches the
        // threshold and shows the dialog.
        prefs.edit().putLong("date_firstlaunch", 1).commit();
        Button[] buttons = showRateDialog();
        drain();
        // The first button opens the market page for the package and sets rateclicked. After that,
        // builds no longer raise launch_count.
        buttons[0].performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertTrue(prefs.getBoolean("rateclicked", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        long count = prefs.getLong("launch_count", 0);
        Robolectric.buildActivity(Activity_Home.class).setup();
        assertEquals(count, prefs.getLong("launch_count", 0));

        prefs.edit().putBoolean("rateclicked", false).commit();
        // The second button stores a reminder time. A build right after it shows no new dialog, so
        // the latest dialog is unchanged.
        showRateDialog()[1].performClick();
        assertTrue(prefs.getLong("date_reminder_pressed", 0) > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(Activity_Home.class).setup();
        assertSame(before, ShadowDialog.getLatestDialog());

        // A reminder date of 1 lets the dialog show again. The third button sets dontshow, which
        // also stops the counting.
        prefs.edit().putLong("date_reminder_pressed", 1).commit();
        showRateDialog()[2].performClick();
        assertTrue(prefs.getBoolean("dontshow", false));
        count = prefs.getLong("launch_count", 0);
        Robolectric.buildActivity(Activity_Home.class).setup();
        assertEquals(count, prefs.getLong("launch_count", 0));
        // A stored versioncode other than the installed one resets the state: launch_count
        // restarts at 1 for this launch, event_count at 0, and the installed version is saved.
        prefs.edit().clear().putInt("versioncode", version + 1).putLong("launch_count", 9).putLong("event_count", 9).commit();
        Robolectric.buildActivity(Activity_Home.class).setup();
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertEquals(0, prefs.getLong("event_count", -1));
        assertEquals(version, prefs.getInt("versioncode", 0));
        // Cleared so that no later test inherits the rate state.
        prefs.edit().clear().commit();
    }

    /**
     * Builds one more home screen, which must show the dialog, and returns its three buttons in
     * view-tree order.
     */
    static Button[] showRateDialog() {
        Robolectric.buildActivity(Activity_Home.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), buttons);
        assertEquals(3, buttons.size());
        return buttons.toArray(new Button[0]);
    }

    /**
     * A depth-first walk that adds every Button, so the order follows the layout's child order.
     */
    static void collect(View view, List<Button> out) {
        if (view instanceof Button) out.add((Button) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
