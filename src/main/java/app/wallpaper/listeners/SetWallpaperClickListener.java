/*
 * Handles the choice made in the set-wallpaper dialog. Choice 0 delegates to
 * SetAsWallpaperActivity.setHomeScreenWallpaper. Choices 1 and 2 scale the bitmap to the display
 * size, apply it through WallpaperManager, and post a DismissRunnable 2 seconds later to show
 * success. Whatever the choice, the choice dialog is dismissed at the end.
 */
package app.wallpaper.listeners;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import java.io.IOException;

// Choice 0: home screen, 1: lock screen, 2: both screens.
public final class SetWallpaperClickListener implements DialogInterface.OnClickListener {
    public final SetAsWallpaperActivity activity;
    public final Bitmap bitmap;

    public SetWallpaperClickListener(SetAsWallpaperActivity setAsWallpaperActivity, Bitmap bitmap) {
        this.activity = setAsWallpaperActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            this.activity.progressDialog.show();
            SetAsWallpaperActivity.setHomeScreenWallpaper(this.activity, this.bitmap);
        } else if (i == 1) {
            this.activity.progressDialog.show();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                // Scaling to the display's width and height ignores aspect ratio; e.g. a 1000x1000
                // bitmap on a 1080x2400 display becomes 1080x2400, stretched vertically.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, widthPixels, heightPixels, true);
                // The setBitmap overload with a which-flag exists from API 24; below that, the
                // plain setBitmap call is used, and it is not limited to the lock screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.getDesiredMinimumWidth();
                    wallpaperManager.getDesiredMinimumHeight();
                    wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels);
                    // Lock-screen wallpaper on API 24+
                    wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    wallpaperManager.setBitmap(scaledBitmap);
                }
                // The success message comes 2 seconds later through DismissRunnable kind 1; on
                // IOException nothing is posted and the error is sent to the error log instead.
                new Handler().postDelayed(new DismissRunnable(this.activity, 1), 2000L);
            } catch (IOException e) {
                e.printStackTrace();
                this.activity.adHelper.sendErrorLog("SetAsWallapperActivity", "setWallpaperToLockScreen", e.toString());
            }
            // The progress dialog is closed right after the call, whether or not it failed, and
            // DismissRunnable checks isShowing again before it dismisses.
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        } else if (i == 2) {
            this.activity.progressDialog.show();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, widthPixels, heightPixels, true);
                wallpaperManager.getDesiredMinimumWidth();
                wallpaperManager.getDesiredMinimumHeight();
                wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels);
                wallpaperManager.setBitmap(scaledBitmap);
                // Kind 2 selects DismissRunnable's both-screens message.
                new Handler().postDelayed(new DismissRunnable(this.activity, 2), 2000L);
            } catch (IOException e) {
                e.printStackTrace();
                this.activity.adHelper.sendErrorLog("SetAsWallpaperActivity", "setWallpaperToBothScreen", e.toString());
            }
            if (this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        }
        // Also runs for choice values other than 0, 1 and 2, which change nothing else.
        this.activity.dialog.dismiss();
    }
}
