/*
 * Serves LatestFragment in three roles chosen by kind: 0 is the AdHelper callback, 1 is the load
 * callback for the latest-items request, and 2 is the adapter's item listener. A tap copies the
 * item's lock type, path and image onto the fragment. A locked item with no matching recorded pair
 * goes through a rewarded-ad dialog, and the "reward" completion records the pair when
 * rememberUnlocked is set and then opens the slideshow.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.os.Build;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;

import actions.ActionRunnable;
import app.wallpaper.gallery.ItemClickListener;
import callbacks.ActionCallback;
import callbacks.ItemSelectCallback;
import loader.WallpaperLoadTask;
import models.FavoriteEntry;
import model.WallpaperItem;

import java.util.List;

public final class LatestCallback implements ActionCallback, ItemSelectCallback, ItemClickListener {
    public final LatestFragment owner;
    public final int kind;

    public LatestCallback(LatestFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdComplete(int i, String action) {
        switch (action) {
        case "reward":
            if (com.app.utils.AppState.rememberUnlocked) {
                com.app.utils.AppState.favoriteList.add(new FavoriteEntry(owner.itemPath, owner.itemImage));
            }
            LatestFragment.openSlideshow(owner, i);
            break;
        case "Mesg":
            LatestFragment.openSlideshow(owner, i);
            break;
        case "Image":
            LatestFragment.openSlideshow(owner, i);
            break;
        default:
            break;
        }
    }

    @Override
    public final void onStart() {
        // Every kind other than 0 shows a blocking progress dialog that cannot be cancelled;
        // onLoadResult dismisses it.
        switch (kind) {
        case 0:
            // Kind 0 is the AdHelper callback and shows no dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                owner.getActivity().isInMultiWindowMode();
            }
            return;
        default:
            ProgressDialog progressDialog = new ProgressDialog(owner.getActivity(), R.style.ProgressDialogStyle);
            owner.progressDialog = progressDialog;
            progressDialog.setIndeterminate(true);
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.show();
            return;
        }
    }

    @Override
    public final void onItemClick(List list, int i) {
        // Position i indexes AppState.latestList, the list given to CategoryAdapter in
        // loadAdapter.
        owner.lockType = ((WallpaperItem) com.app.utils.AppState.latestList.get(i)).vip;
        owner.itemPath = ((WallpaperItem) com.app.utils.AppState.latestList.get(i)).path;
        owner.itemImage = ((WallpaperItem) com.app.utils.AppState.latestList.get(i)).image;
        LatestFragment latestFragment = owner;
        boolean containsPair = AdHelper.containsPair(latestFragment.itemPath, latestFragment.itemImage);
        // The item opens directly unless lockType is 1 and containsPair returned false. For
        // example, vip 1 with no match shows the reward dialog, while vip 0 always opens.
        if (owner.lockType == 1 && !containsPair) {
            owner.adHelper.showVipRewardDialog(i, "reward");
            return;
        }
        LatestFragment.openSlideshow(owner, i);
    }

    @Override
    public final void onLoadResult(Boolean bool) {
        LatestFragment latestFragment = owner;
        // On failure, the base URL is switched and the load is retried with the same latestUrl;
        // a second failure dismisses the dialog and is logged.
        if (bool.booleanValue()) {
            // This relies on onStart having run for a kind other than 0, since only that path
            // creates progressDialog.
            latestFragment.progressDialog.dismiss();
            latestFragment.loadAdapter();
        } else {
            AdHelper.switchBaseUrl();
            // The retry uses an ActionRunnable holding this callback with code 8 and the same
            // latestUrl.
            new WallpaperLoadTask(latestFragment.getActivity(), new ActionRunnable(this, 8), 1).execute(new String[]{com.app.utils.AppState.latestUrl});
        }
    }
}
