/*
 * Applies the screen choice picked in the activity's dialog. Lock and both screens load the
 * current image as a bitmap into WallpaperActionTarget, while home screen is handed to the
 * activity; the choice dialog is closed in every case.
 */
package app.wallpaper.details;

import android.content.DialogInterface;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


/**
 * Choice dialog listener: 0 home screen (action 3), 1 lock screen (action 4), 2 both screens (action 0).
 */
public final class ScreenChoiceListener implements DialogInterface.OnClickListener {

    public final Wallpaper4KDetailsActivity activity;

    public ScreenChoiceListener(Wallpaper4KDetailsActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i != 0) {
            if (i == 1) {
                activity.progressDialog.show();
                RequestBuilder requestBuilder = Glide.with(activity).asBitmap().load(activity.imageUrl);
                requestBuilder.into(new WallpaperActionTarget(activity, 4));
                // into() only starts the load, so this check runs before the bitmap arrives and
                // the progress dialog closes right away.
                if (activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            } else if (i == 2) {
                activity.progressDialog.show();
                RequestBuilder requestBuilder = Glide.with(activity).asBitmap().load(activity.imageUrl);
                requestBuilder.into(new WallpaperActionTarget(activity, 0));
                if (activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            }
        } else {
            activity.progressDialog.show();
            activity.setWallpaperToHomeScreen();

        }
        // Also reached for an index outside 0 to 2, which does nothing else.
        activity.dialog.dismiss();

    }
}
