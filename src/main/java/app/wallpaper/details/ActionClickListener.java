/*
 * Turns clicks on the wallpaper detail screen into actions, one instance per button, with its
 * action code picking the branch. Apply checks write permission and the VIP lock before opening
 * the apply options. Share and download fetch the current item through Glide, passing still images
 * to WallpaperActionTarget and other types to GifResultTarget. Every branch reads the activity's
 * position, items and imageUrl, so these must already describe the shown item.
 */
package app.wallpaper.details;

import android.view.View;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;


import java.io.File;

public final class ActionClickListener implements View.OnClickListener {

    public final Wallpaper4KDetailsActivity activity;
    public final int action;

    public ActionClickListener(Wallpaper4KDetailsActivity activity, int i) {
        this.activity = activity;
        this.action = i;
    }

    // action: 0 and 1 toggle the bottom sheet, 2 apply, 3 share, other download
    @Override
    public final void onClick(View view) {


        switch (this.action) {
            case 0:
                // Only a collapsed sheet expands; any other state, such as expanded, dragging or
                // hidden, collapses it.
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            case 1:
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            case 2:
                if (activity.checkWritePermission()) {

                    // A VIP item (vipState 1) that is not yet unlocked goes to the reward dialog
                    // instead of the apply options.
                    if (activity.vipState == 1 && !activity.isUnlocked) {
                        activity.appHelper.showVipRewardDialog(activity.position, "reward");
                    } else {
                        activity.showApplyOptions();

                    }


                }
                return;
            case 3:
                // The share is counted before the fetch starts, so it is recorded even when the
                // load later fails.
                activity.sendCount(activity.position, "share");
                if (activity.items.get(activity.position).type.equals("image")) {
                    RequestBuilder requestBuilder = Glide.with(activity).asBitmap().load(activity.imageUrl);
                    requestBuilder.into(new WallpaperActionTarget(activity, 1));
                } else {
                    String orgUrl = activity.imageUrl;
                    // Spaces are escaped only for the request. The unescaped URL goes to
                    // GifResultTarget, which names the file from its last segment: "a/my pic.gif"
                    // is fetched as "a/my%20pic.gif" and named "my pic.gif".
                    String updatedUrl = orgUrl.replace(" ", "%20");

                    RequestBuilder<File> requestBuilder = Glide.with(activity)

                            .download(updatedUrl).listener(new GifResultTarget(activity, orgUrl, 0));

                    // submit() starts the file download without a view target, so the result
                    // arrives only through the listener.
                    requestBuilder.submit();
                }
                return;
            default:
                if (activity.checkWritePermission()) {
                    if (activity.items.get(activity.position).type.equals("image")) {


                        RequestBuilder requestBuilder = Glide.with(activity).asBitmap().load(activity.imageUrl);
                        requestBuilder.into(new WallpaperActionTarget(activity, 2));


                    } else {
                        String orgUrl = activity.imageUrl;
                        String updatedUrl = orgUrl.replace(" ", "%20");

                        RequestBuilder<File> requestBuilder = Glide.with(activity)

                                .download(updatedUrl).listener(new GifResultTarget(activity, orgUrl, 1));

                        requestBuilder.submit();

                    }

                    // Counted when the request starts, not when the file is saved, and only once
                    // write permission was granted.
                    activity.sendCount(activity.position, "download");
                }

        }
    }


}
