/*
 * Reacts to tab selection in one of two ways, chosen at construction. With kind 0 the target is
 * NavigationDrawerMain: positions 0 and 1 show the fragments tagged fragment_tab0 and
 * fragment_tab1, position 2 opens act_4kwall through adHelper, and any other position throws
 * IllegalArgumentException. Other kinds treat the target as a ViewPager and select the page at the
 * tab's position. Reselecting or unselecting a tab does nothing.
 */
package app.wallpaper.listeners;

import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import com.google.android.material.tabs.TabLayout;

// kind 0 switches the main screen's tabs; any other kind pages the target ViewPager.
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so one field can hold
     * either kind of target; a target that doesn't match kind fails at the cast in onTabSelected.
     */
    public final KeyEvent.Callback target;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabSelectListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                int i = tab.getPosition();
                if (i != 0) {
                    if (i == 1) {
                        LinearLayout layout = NavigationDrawerMain.adLayout;
                        ((NavigationDrawerMain) this.target).showFragment(1, "fragment_tab1");
                        return;
                    } else if (i == 2) {
                        ((NavigationDrawerMain) this.target).adHelper.openScreen("act_4kwall");
                        return;
                    } else {
                        throw new IllegalArgumentException("Invalid tab position");
                    }
                }
                LinearLayout layout = NavigationDrawerMain.adLayout;
                ((NavigationDrawerMain) this.target).showFragment(0, "fragment_tab0");
                return;
            default:
                ((ViewPager) this.target).setCurrentItem(tab.getPosition());
                return;
        }
    }
}
