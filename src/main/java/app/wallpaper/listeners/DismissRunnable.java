/*
 * Ends a wallpaper-set operation on SetAsWallpaperActivity: it dismisses the progress dialog if it
 * is showing, then shows a success message naming the screen chosen by kind.
 * SetWallpaperClickListener posts it 2 seconds after a successful setBitmap.
 */
package app.wallpaper.listeners;

import android.app.Dialog;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

// kind 0: home screen, 1: lock screen, otherwise both screens.
public final class DismissRunnable implements Runnable {
    public final int kind;
    public final SetAsWallpaperActivity activity;

    public DismissRunnable(SetAsWallpaperActivity setAsWallpaperActivity, int i) {
        this.kind = i;
        this.activity = setAsWallpaperActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Every kind except 0 and 1 gets the both-screens message; SetWallpaperClickListener posts
        // kind 2 for this path.
        if (i != 0) {
            SetAsWallpaperActivity setAsWallpaperActivity = this.activity;
            if (i != 1) {
                if (setAsWallpaperActivity.progressDialog.isShowing()) {
                    setAsWallpaperActivity.progressDialog.dismiss();
                }
                setAsWallpaperActivity.adHelper.showMessageDialog("Congratulation!", "Wallpaper was Set Successfully", false);
                return;
            }
            if (setAsWallpaperActivity.progressDialog.isShowing()) {
                setAsWallpaperActivity.progressDialog.dismiss();
            }
            setAsWallpaperActivity.adHelper.showMessageDialog("Congratulation!", "Wallpaper was set to Lock Screen Successfully", false);
            return;
        }
        // Only the home-screen path checks progressDialog for null; the other two call isShowing
        // on it directly.
        Dialog progressDialog = this.activity.progressDialog;
        boolean hasDialog = progressDialog != null;
        if (hasDialog && progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.adHelper.showMessageDialog("Congratulation!", "Wallpaper was Set to Home Screen Successfully", false);
    }
}
