/*
 * Handles the category item screen's callbacks. A tap on a wallpaper leads to one of three
 * outcomes: opening it, showing an ad first, or asking for a rewarded unlock. The ad result then
 * opens the item. A failed list load retries after switching the base URL. All state read or
 * written lives on the activity and in AppState, not in this object.
 */
package app.wallpaper.listeners;

import java.util.List;

public final class CategoryItemCallback implements callbacks.ActionCallback, callbacks.ItemSelectCallback, app.wallpaper.gallery.ItemClickListener {
    public final com.app.wallpaper.greetings.Activity.Activity_CategoryItem activity;
    public final int mode;

    public CategoryItemCallback(com.app.wallpaper.greetings.Activity.Activity_CategoryItem activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Rows are read from AppState.categoryItems by position, not from the items argument, so the
     * two lists must share indexes.
     */
    @Override // app.wallpaper.gallery.ItemClickListener
    public final void onItemClick(List items, int position) {
        com.app.wallpaper.greetings.Activity.Activity_CategoryItem activity = this.activity;
        // The row's vip flag, folder and file are copied onto the activity first, because the
        // unlock check and the reward dialog read them from there.
        activity.lockType = ((model.WallpaperItem) com.app.utils.AppState.categoryItems.get(position)).vip;
        activity.categoryName = ((model.WallpaperItem) com.app.utils.AppState.categoryItems.get(position)).path;
        activity.itemImage = ((model.WallpaperItem) com.app.utils.AppState.categoryItems.get(position)).image;
        com.app.utils.AdHelper adHelper = activity.adHelper;
        String str = activity.categoryName;
        adHelper.getClass();
        boolean isUnlocked = com.app.utils.AdHelper.containsPair(str, activity.itemImage);
        activity.getClass();
        // Only lockType 1 counts as locked. For example, vip 1 with no stored pair goes to the
        // reward dialog under the reward flow. Vip 0, or vip 1 that is already unlocked, opens at
        // once when skipItemAd is set; otherwise it shows an ad under the item flow, passing
        // showItemLoading through.
        if (activity.lockType != 1 || isUnlocked) {
            if (com.app.utils.AppState.skipItemAd) {
                com.app.wallpaper.greetings.Activity.Activity_CategoryItem.openItem(activity, position);
            } else {
                activity.adHelper.showAdWithLoading(position, "item", true, false, com.app.utils.AppState.showItemLoading);
            }
        } else {
            activity.adHelper.showVipRewardDialog(position, "reward");
        }
    }

    @Override
    public final void onLoadResult(Boolean success) {
        com.app.wallpaper.greetings.Activity.Activity_CategoryItem activity = this.activity;
        // On failure the base URL is switched and the same category URL is loaded again. The retry
        // task reports to an ActionRunnable that wraps this callback with code 2.
        if (success.booleanValue()) {
            activity.setAdapterToListview();
            return;
        }
        activity.adHelper.getClass();
        com.app.utils.AdHelper.switchBaseUrl();
        loader.WallpaperLoadTask wallpaperLoadTask = new loader.WallpaperLoadTask(activity, new actions.ActionRunnable(this, 2), 0);
        activity.getClass();
        wallpaperLoadTask.execute(new String[]{com.app.utils.AppState.categoryItemUrl});
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    boolean inMultiWindowMode = activity.isInMultiWindowMode();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdComplete(int position, String flow) {
        // Only the item and reward flows are handled; any other flow is ignored. Both open the
        // item at the given position once the ad finishes.
        int hashCode = flow.hashCode();
        com.app.wallpaper.greetings.Activity.Activity_CategoryItem activity = this.activity;
        // Hash values of "reward" and "item"
        if (hashCode != -934326481) {
            if (hashCode == 3242771 && flow.equals("item")) {
                com.app.wallpaper.greetings.Activity.Activity_CategoryItem.openItem(activity, position);
                return;
            }
            return;
        }
        if (flow.equals("reward")) {
            // The unlock is recorded only when rememberUnlocked is set; otherwise the reward is needed
            // again on the next tap.
            if (com.app.utils.AppState.rememberUnlocked) {
                com.app.utils.AppState.favoriteList.add(new models.FavoriteEntry(activity.categoryName, activity.itemImage));
            }
            com.app.wallpaper.greetings.Activity.Activity_CategoryItem.openItem(activity, position);
        }
    }
}
