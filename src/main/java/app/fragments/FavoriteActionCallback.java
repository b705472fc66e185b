/*
 * Handles the ad callbacks for FavoriteFragment, both from its AdHelper and as its ImageAdapter's
 * item listener. When a rewarded ad completes, it records the fragment's saved pair if
 * rememberUnlocked is set. It then opens SlideImageActivity at the given position over the
 * fragment's favorites. safeStartActivity wraps startActivity with a null check.
 */
package app.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import com.safedk.android.utils.Logger;

import callbacks.ActionCallback;
import models.FavoriteEntry;

public final class FavoriteActionCallback implements ActionCallback {
    public final FavoriteFragment owner;

    public FavoriteActionCallback(FavoriteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdComplete(int position, String action) {
        // Only the "reward" action does anything; every other action string is ignored.
        if (action.equals("reward")) {
            if (com.app.utils.AppState.rememberUnlocked) {
                // With rememberUnlocked set, the fragment's saved title and URL pair is recorded as
                // unlocked.
                com.app.utils.AppState.favoriteList.add(new FavoriteEntry(owner.itemPath, owner.itemImage));
            }
            // The list is shared through AppState before the activity starts, and POSITION_ID is
            // the index into it.
            com.app.utils.AppState.slideItems = owner.favorites;
            Intent intent = new Intent(owner.getActivity(), com.app.wallpaper.greetings.Activity.SlideImageActivity.class);
            intent.putExtra("POSITION_ID", position);
            safeStartActivity(owner, intent);
        }
    }

    @Override
    public final void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            owner.getActivity().isInMultiWindowMode();
        }
        owner.adHelper.hasStoragePermission().booleanValue();
    }

    // Starts the activity unless no intent was given
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        // The debug line is logged before the null check, so it is written even when no activity
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
