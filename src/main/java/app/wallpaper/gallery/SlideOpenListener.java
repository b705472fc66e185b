/*
 * Click handler for a favorite wallpaper. It reaches the FavoriteFragment through the adapter's
 * item listener and reads the clicked WallpaperItem from its favorites list. A VIP item whose pair
 * adHelper.containsPair does not yet record opens the reward dialog. Anything else publishes the
 * favorites as AppState.slideItems and starts SlideImageActivity at that position.
 */
package app.wallpaper.gallery;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import app.fragments.FavoriteFragment;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.safedk.android.utils.Logger;
import model.WallpaperItem;

import java.util.ArrayList;

public final class SlideOpenListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public SlideOpenListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        // The index is fixed when the listener is built but read from favorites at click time, so
        // it must still be valid then.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FavoriteFragment fragment1 = adapter.itemListener.owner;
        ArrayList items = fragment1.favorites;
        fragment1.lockType = ((WallpaperItem) items.get(position)).vip;
        fragment1.itemPath = ((WallpaperItem) items.get(position)).path;
        fragment1.itemImage = ((WallpaperItem) items.get(position)).image;
        boolean authorized = fragment1.adHelper.containsPair(fragment1.itemPath, fragment1.itemImage);

        if (fragment1.lockType == 1 && !authorized) {
            // Show reward dialog instead of opening activity
            fragment1.adHelper.showVipRewardDialog(position, "reward");
        } else {
            //Go To Slide Image Activity
            AppState.slideItems = fragment1.favorites;
            Intent intent = new Intent(fragment1.getActivity(), SlideImageActivity.class);
            intent.putExtra("POSITION_ID", position);
            startActivityLogged(fragment1, intent);
        }
    }

    /**
     * Returns quietly on a null intent; otherwise it logs the call line and starts the activity
     * from the fragment.
     */
    public static void startActivityLogged(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
