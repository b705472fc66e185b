/*
 * Puts the loaded bitmap into SetAsWallpaperActivity's crop view once the image loader delivers
 * it; the resource must be a Bitmap, or the cast throws ClassCastException.
 */
package app.wallpaper.listeners;

import android.graphics.Bitmap;

import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;

import imageload.LoadTarget;

public final class WallpaperBitmapCallback extends LoadTarget {
    public final SetAsWallpaperActivity activity;

    public WallpaperBitmapCallback(SetAsWallpaperActivity setAsWallpaperActivity) {
        this.activity = setAsWallpaperActivity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        this.activity.cropView.setImageBitmap(bitmap);
    }
}
