/*
 * Exercises SlideMesgActivity, the message viewer, from two entries. One is a message row of
 * Activity_Home, reached through the main screen's home menu item. The other is a message cell of
 * the Latest grid, reached after the home screen's message button reopens the main screen. holder
 * waits for a list's adapter and scrolls until a position is bound. shown reads a text from the
 * pager page that lines up with the pager's scroll offset.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import app.fragments.LatestFragment;
import app.wallpaper.gallery.MessageViewHolder;
import app.wallpaper.gallery.SuggestItemHolder;
import launcher.AppHost;
import model.WallpaperItem;

/** The message viewer, opened from a message row of Activity_Home and from the Latest grid in message mode. */
@RunWith(RobolectricTestRunner.class)
public class SlideMesgActivityTest extends AppHost {

    static Activity_Home home() {
        NavigationDrawerMain main = startToMain();
        // the main screen's grid and its images load first, as the user sees them before leaving it
        run(30);
        // The home item is handled directly, and Activity_Home is taken from the started
        // activities.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        return startedActivity(Activity_Home.class, 100);
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // The list first needs an adapter; then it is scrolled and polled until the position is
        // bound.
        assertTrue(runUntil(() -> list.getAdapter() != null, 100));
        assertTrue(runUntil(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 100));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The texts of the page showing the pager's current item. */
    static String shown(SlideMesgActivity a, int id) {
        for (int i = 0; i < a.pager.getChildCount(); i++) {
            View page = a.pager.getChildAt(i);
            // The current page is the child whose left edge equals the pager's scrollX; null if
            // none lines up, e.g. in mid-scroll.
            if (page.getLeft() - a.pager.getScrollX() == 0) return ((TextView) page.findViewById(id)).getText().toString();
        }
        return null;
    }

    // A message cell of a home row opens the message slides over its row, without suggestions.
    @Test
    public void messageRowOfHomeOpensTheMessageWithoutSuggestions() {
        Activity_Home home = home();
        RecyclerView row = home.findViewById(R.id.rv_hrec_mesg);
        ((MessageViewHolder) holder(row, 1)).messageBox.performClick();
        assertEquals("M", AppState.contentType);
        List<?> opened = AppState.slideItems;
        assertSame(AppState.recentMessageList, opened);
        SlideMesgActivity a = startedActivity(SlideMesgActivity.class, 100);
        // Home rows pass HIDE_SUGGEST true, which hides ll_suggest.
        assertTrue(a.getIntent().getBooleanExtra("HIDE_SUGGEST", false));
        WallpaperItem item = (WallpaperItem) opened.get(1);
        assertEquals(1, a.pager.getCurrentItem());
        assertEquals("\u275D " + item.message + " \u275E", shown(a, R.id.tv_mesg));
        assertEquals(View.GONE, a.findViewById(R.id.ll_suggest).getVisibility());
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    @Test
    public void latestMessagesOpenWithSuggestionsAndASuggestionTapSwitchesThePager() {
        Activity_Home home = home();
        // The message button reopens NavigationDrawerMain, whose Latest grid then holds message
        // cells.
        home.findViewById(R.id.button_message).performClick();
        NavigationDrawerMain main = startedActivity(NavigationDrawerMain.class, 100);
        LatestFragment latest = (LatestFragment) main.getFragmentManager().findFragmentByTag("fragment_tab0");
        assertTrue(runUntil(() -> !latest.progressDialog.isShowing() && latest.recyclerView.getAdapter() == latest.adapter, 100));
        ((MessageViewHolder) holder(latest.recyclerView, 2)).messageBox.performClick();
        SlideMesgActivity a = startedActivity(SlideMesgActivity.class, 100);
        assertSame(AppState.latestList, AppState.slideItems);
        assertEquals(2, a.pager.getCurrentItem());
        WallpaperItem item = (WallpaperItem) AppState.latestList.get(2);
        assertEquals("\u275D " + item.message + " \u275E", shown(a, R.id.tv_mesg));

        RecyclerView strip = a.findViewById(R.id.rv_suggest_today);
        assertTrue(strip.isShown());
        List<WallpaperItem> suggestions = AppState.suggestList;
        ((SuggestItemHolder) holder(strip, 3)).messageBg.performClick();
        run(3);
        assertSame(suggestions, AppState.slideItems);
        assertEquals(3, a.pager.getCurrentItem());
        // The pager scrolls there when drawn (not under the test host); its pages come from the new list
        boolean built = false;
        // Any page with suggestion 3's text proves the adapter now reads the new list.
        for (int i = 0; i < a.pager.getChildCount(); i++) {
            built |= ((TextView) a.pager.getChildAt(i).findViewById(R.id.tv_mesg)).getText().toString()
                    .equals("\u275D " + suggestions.get(3).message + " \u275E");
        }
        assertTrue(built);
    }
}
