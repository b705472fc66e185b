package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * The app's API 24 calls, kept apart so callers can check the SDK level first.
 */
public final class eu1 {
    public static boolean g(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static int h(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static int n(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
