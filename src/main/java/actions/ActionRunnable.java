/*
 * Serves as one callback object for several screens. The constructor fixes a kind and a payload.
 * Each interface method switches on kind, casts payload to the owner type that kind expects and
 * calls back into that owner. onUserEarnedReward ignores kind. A kind that a method does not
 * handle makes that call do nothing, and onStart does nothing for every kind.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.fragments.CategoryFragment;
import app.fragments.LatestCallback;
import app.wallpaper.listeners.CategoryItemCallback;
import callbacks.ActionCallback;
import callbacks.ItemSelectCallback;
import model.ImageItem;
import models.FavoriteEntry;

import java.util.List;

/**
 * One callback class for several owners; the payload is the object that created it. Kind 1 records
 * an AdMob reward, kinds 2 and 8 take the result of a retried list load, and kinds 3, 7 and 10 run
 * the action of Activity_Home, CategoryFragment and Wallpaper4KDetailsActivity once the ad step is
 * over.
 */
public final class ActionRunnable implements ActionCallback, ItemSelectCallback, OnUserEarnedRewardListener {
    /**
     * Selects the branch in onLoadResult and onAdComplete, and is never changed after
     * construction.
     */
    public final int kind;
    /**
     * Each branch casts this to the type its kind expects, so a payload that does not match its
     * kind throws ClassCastException at the first call.
     */
    public final Object payload;

    public ActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        // Set to true for any kind; nothing in this class clears it.
        AppState.rewardEarned = true;
    }

    @Override
    public final void onLoadResult(Boolean ok) {
        switch (kind) {
            case 2: {
                // Second try after the base URL switch; a second failure is logged and not retried.
                Activity_CategoryItem activity = ((CategoryItemCallback) payload).activity;
                // ok is unboxed here, so the loader must pass a non-null Boolean or this line
                // throws NullPointerException.
                if (ok.booleanValue()) {
                    activity.setAdapterToListview();
                } else {
                    activity.adHelper.sendErrorLog("Activity_CategoryItem", "loadCategoryItems", "retry failed");
                    // On failure no adapter is set, so the spinner is hidden here instead of being
                    // left running.
                    activity.progressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 8: {
                LatestCallback callback = (LatestCallback) payload;
                // The dialog is dismissed before the branch, so it closes on both success and
                // failure.
                callback.owner.progressDialog.dismiss();
                if (ok.booleanValue()) {
                    callback.owner.loadAdapter();
                } else {
                    callback.owner.adHelper.sendErrorLog("Fragment_Latest", "loadLatest", "retry failed");
                }
                return;
            }
            default:
        }
    }

    @Override
    public final void onAdComplete(int position, String type) {
        switch (kind) {
            case 3:
                openHome((Activity_Home) payload, position, type);
                return;
            case 7: {
                CategoryFragment fragment = (CategoryFragment) payload;
                // Title and content code are stored in AppState before the launch; contentType 0
                // becomes "P" and any other value becomes "M".
                AppState.categoryTitle = fragment.selectedCategory.name;
                AppState.contentType = fragment.contentType == 0 ? "P" : "M";
                fragment.startActivity(new Intent(fragment.getActivity(), Activity_CategoryItem.class));
                return;
            }
            case 10: {
                Wallpaper4KDetailsActivity activity = (Wallpaper4KDetailsActivity) payload;
                // Only "back" and "reward" act here; any other type leaves the activity as it is.
                if (type.equals("back")) {
                    activity.finish();
                } else if (type.equals("reward")) {
                    // The unlock goes on the shared row list, because the activity's own list is a
                    // copy made from the intent.
                    List list = activity.imageType.equals("photo") ? AppState.openedPhotoWallpapers : AppState.openedLiveWallpapers;
                    // A null shared list skips the unlock, but the buttons are still refreshed;
                    // activity.position must be within the list's range.
                    if (list != null) {
                        ((ImageItem) list.get(activity.position)).unlocked = true;
                    }
                    // The buttons are refreshed first, so they reflect the new unlocked flag
                    // before the apply options are shown.
                    activity.updateButtons();
                    activity.showApplyOptions();
                }
                return;
            }
            default:
        }
    }

    /**
     * Maps an action type to a destination. "img…" types open photo ("P") categories and "msg…"
     * types open message ("M") categories, each with its own list and suggestion list; for example
     * "msgRec" opens "Recent" with recentMessageList and the shared suggestList. An unknown type
     * does nothing.
     */
    private static void openHome(Activity_Home home, int position, String type) {
        switch (type) {
            case "gallery":
                home.adManager.openScreen("gallery");
                break;
            case "4kwall":
                // The tapped row position travels as the "POSITION" extra.
                home.startActivity(new Intent(home, Activity4KWallpaper.class).putExtra("POSITION", position));
                break;
            case "imgHoliday":
                Activity_Home.openCategory(home, "P", "Holiday", AppState.holidayList, AppState.holidaySuggestList);
                break;
            case "imgRec":
                Activity_Home.openCategory(home, "P", "Recent", AppState.recentGalleryList, AppState.recentGallerySuggestList);
                break;
            case "imgLifestyle":
                Activity_Home.openCategory(home, "P", "Lifestyle", AppState.lifestyleList, AppState.lifestyleSuggestList);
                break;
            case "msgHoliday":
                Activity_Home.openCategory(home, "M", "Holiday", AppState.festMessageList, AppState.suggestList);
                break;
            case "msgRec":
                Activity_Home.openCategory(home, "M", "Recent", AppState.recentMessageList, AppState.suggestList);
                break;
            case "imgRecGM":
                // The four time-of-day rows take their titles from string resources instead of
                // fixed text.
                Activity_Home.openCategory(home, "P", home.getString(R.string.today_gm), AppState.morningList, AppState.morningSuggestList);
                break;
            case "imgRecGA":
                Activity_Home.openCategory(home, "P", home.getString(R.string.today_ga), AppState.afternoonList, AppState.afternoonSuggestList);
                break;
            case "imgRecGE":
                Activity_Home.openCategory(home, "P", home.getString(R.string.today_ge), AppState.eveningList, AppState.eveningSuggestList);
                break;
            case "imgRecGN":
                Activity_Home.openCategory(home, "P", home.getString(R.string.today_gn), AppState.nightList, AppState.nightSuggestList);
                break;
            case "today":
                // "today" ignores the position passed in and always opens index 0.
                Activity_Home.openPosition(home, 0, "today");
                break;
            case "reward_suggest":
                // Only when rememberUnlocked is set is the item's path and image appended to
                // favoriteList; no duplicate check is made here.
                if (AppState.rememberUnlocked) {
                    AppState.favoriteList.add(new FavoriteEntry(home.itemPath, home.itemImage));
                }
                // Unlike "today", this uses the tapped position and the row tag held by the
                // activity.
                Activity_Home.openPosition(home, position, home.rowTag);
                break;
            default:
        }
    }
}
