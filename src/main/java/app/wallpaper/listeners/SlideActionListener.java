/*
 * Handles the results of reward and ad flows and the clicks on suggested items for
 * SlideImageActivity. onAdComplete maps an action string to a branch: reward favourites the
 * current item and fills the suggestion row; back finishes the activity; zoom and setwall open
 * PinchZoom or SetAsWallpaperActivity with saveUri; reward_suggest switches the pager to the
 * suggestion list. onItemClick records the tapped suggestion, then either asks for a reward or
 * switches right away. Both switch paths point AppState.slideItems at AppState.suggestList, notify
 * the adapter, jump to the position and reset imgCount.
 */
package app.wallpaper.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import app.wallpaper.gallery.SuggestAdapter;
import callbacks.ActionCallback;
import callbacks.SlideListener;
import models.FavoriteEntry;
import model.WallpaperItem;

public final class SlideActionListener implements ActionCallback, SlideListener {
    public final SlideImageActivity activity;

    @Override
    public final void onAdComplete(int position, String action) {
        // Unknown strings map to -1 and do nothing; a null action throws NullPointerException at
        // the string switch.
        int kind;
        switch (action) {
            case "reward":
                kind = 0;
                break;
            case "back":
                kind = 1;
                break;
            case "zoom":
                kind = 2;
                break;
            case "setwall":
                kind = 3;
                break;
            case "reward_suggest":
                kind = 4;
                break;
            default:
                kind = -1;
                break;
        }
        SlideImageActivity slideImageActivity = this.activity;
        if (kind == 0) {
            // The favourite entry is added only when AppState.rememberUnlocked is set, but the
            // suggestion row is built either way.
            if (AppState.rememberUnlocked) {
                AppState.favoriteList.add(new FavoriteEntry(slideImageActivity.CatNam, slideImageActivity.imageUrl));
                slideImageActivity.updateMenuItems();
            }
            RecyclerView recyclerView = (RecyclerView) slideImageActivity.findViewById(R.id.rv_suggest_today);
            recyclerView.setHasFixedSize(true);
            // Orientation 0 is horizontal, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(slideImageActivity, 0, false));
            ArrayList suggestItems = AppState.suggestList;
            // With a null suggestList the RecyclerView keeps whatever adapter it already had.
            if (suggestItems != null) {
                // A new listener on the same activity receives the adapter's item clicks, which
                // come back through onItemClick.
                recyclerView.setAdapter(new SuggestAdapter(slideImageActivity, suggestItems, new SlideActionListener(slideImageActivity)));
            }
        } else if (kind == 1) {
            slideImageActivity.finish();
        } else if (kind == 2) {
            Intent intent = new Intent(slideImageActivity, PinchZoom.class);
            intent.putExtra("ZOOM_IMAGE_URI", slideImageActivity.saveUri);
            startActivityLogged(slideImageActivity, intent);
        } else if (kind == 3) {
            Intent intent = new Intent(slideImageActivity, SetAsWallpaperActivity.class);
            intent.putExtra("WALLPAPER_IMAGE_URI", slideImageActivity.saveUri);
            startActivityLogged(slideImageActivity, intent);
        } else if (kind == 4) {
            if (AppState.rememberUnlocked) {
                // Stores itemPath and itemImage, set earlier by onItemClick, unlike kind 0
                // which uses CatNam and imageUrl.
                AppState.favoriteList.add(new FavoriteEntry(slideImageActivity.itemPath, slideImageActivity.itemImage));
            }
            PagerAdapter adapter = slideImageActivity.adapter;
            ArrayList suggestItems = AppState.suggestList;
            // slideItems and suggestList now refer to the same list object, so later changes to
            // one are seen through the other.
            AppState.slideItems = suggestItems;
            adapter.notifyDataSetChanged();
            slideImageActivity.currentpos = position;
            slideImageActivity.pager.setCurrentItem(position);
            // imgCount follows the new list so auto play stops at its last item.
            slideImageActivity.imgCount = AppState.slideItems.size();
        }
    }

    @Override
    public final void onItemClick(int i) {
        // vip becomes lockType; 1 marks an item that must be unlocked before viewing.
        this.activity.lockType = ((WallpaperItem) AppState.suggestList.get(i)).vip;
        SlideImageActivity slideImageActivity = this.activity;
        slideImageActivity.itemPath = ((WallpaperItem) AppState.suggestList.get(i)).path;
        String itemImage = slideImageActivity.itemImage = ((WallpaperItem) AppState.suggestList.get(i)).image;
        boolean containsPair = AdHelper.containsPair(slideImageActivity.itemPath, itemImage);
        // A locked item already in the stored pairs opens directly; otherwise a reward dialog is
        // shown and its result returns through onAdComplete with "reward_suggest".
        if (slideImageActivity.lockType == 1 && !containsPair) {
            slideImageActivity.utils.showVipRewardDialog(i, "reward_suggest");
            return;
        }
        // This direct path is taken for unlocked items and for locked items whose pair is already
        // stored.
        PagerAdapter adapter = slideImageActivity.adapter;
        ArrayList suggestItems = AppState.suggestList;
        AppState.slideItems = suggestItems;
        adapter.notifyDataSetChanged();
        slideImageActivity.currentpos = i;
        slideImageActivity.pager.setCurrentItem(i);
        slideImageActivity.imgCount = AppState.slideItems.size();
    }

    @Override
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.activity.isInMultiWindowMode();
        }
    }

    public SlideActionListener(SlideImageActivity slideImageActivity) {
        this.activity = slideImageActivity;
    }

    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Runs only for a non-null intent; the log line above is written either way.
        context.startActivity(intent);
    }
}
