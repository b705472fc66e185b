/*
 * Keeps SlideImageActivity's current-item fields in step with the pager. On each page selection it
 * reads the item at that index from AppState.slideItems, copies its image, path and vip into the
 * activity, sets the favourite icon from a database lookup of the image, and refreshes the menu.
 * Scroll callbacks are ignored.
 */
package app.wallpaper.listeners;

import androidx.viewpager.widget.ViewPager;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import java.util.ArrayList;

import model.WallpaperItem;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlideImageActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The index is looked up in AppState.slideItems, so that list must be the one the pager is
        // currently showing; SlideActionListener replaces it before moving the pager.
        this.activity.currentItem = (WallpaperItem) AppState.slideItems.get(i);
        SlideImageActivity slideImageActivity = this.activity;
        WallpaperItem wallpaperItem = slideImageActivity.currentItem;
        // The item's image is used as the image URL and its path as the category.
        String imageUrl = slideImageActivity.imageUrl = wallpaperItem.image;
        slideImageActivity.CatNam = wallpaperItem.path;
        slideImageActivity.VIP = wallpaperItem.vip;
        ArrayList favorites = slideImageActivity.dbHelper.getFavorites(imageUrl);
        // No favourites for the URL gives icon _0; a first match whose image equals imageUrl gives
        // _1; any other first match leaves the icon as it was.
        if (favorites.size() == 0) {
            slideImageActivity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_favorite_border_white_24dp_0);
        } else if (((WallpaperItem) favorites.get(0)).image.equals(slideImageActivity.imageUrl)) {
            slideImageActivity.menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_favorite_border_white_24dp_1);
        }
        slideImageActivity.updateMenuItems();
    }

    public PageChangeListener(SlideImageActivity slideImageActivity) {
        this.activity = slideImageActivity;
    }
}
