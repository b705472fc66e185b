/*
 * Keeps the activity's selected-item state in step with the pager. Each page selection stores the
 * new position, derives the image URL, id and VIP flag from that item, refreshes the buttons and
 * counts a view.
 */
package app.wallpaper.details;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Wallpaper4KDetailsActivity activity;

    public PageChangeListener(Wallpaper4KDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // Logged at error level on every scroll state change.
        Log.e("scroll", "PageScrollStateChanged");
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.position = i;
        this.activity.position = i;

        Log.d("Main", "Current position: " + i);

        this.activity.imageUrl = AppState.baseUrl
                + this.activity.items.get(this.activity.position).imagePath;
        this.activity.wallpaperId = this.activity.items.get(this.activity.position).id;
        this.activity.vipState = this.activity.items.get(this.activity.position).vip;
        // Runs after the fields above are set, so it sees the newly selected item's values.
        this.activity.updateButtons();
        this.activity.sendCount(this.activity.position, "view");
    }


}
