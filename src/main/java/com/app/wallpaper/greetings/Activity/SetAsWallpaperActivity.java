/*
 * Loads the image from the WALLPAPER_IMAGE_URI extra as a bitmap for the crop view, and applies a
 * bitmap as wallpaper through the static helpers. The Glide target and the set button's listener
 * receive this activity and reach cropView, progressDialog and adHelper through its public fields.
 * setWallpaper scales the bitmap to the display size and applies it. It then schedules a
 * DismissRunnable two seconds later and closes the progress dialog, whether or not applying threw
 * an IOException. onCreate never assigns progressDialog, so it must be set before any setWallpaper
 * call.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.wallpaper.listeners.ActionClickListener;
import app.wallpaper.listeners.DismissRunnable;
import app.wallpaper.listeners.WallpaperBitmapCallback;

import java.io.IOException;

/**
 * Shows the saved image in a crop view; the button sets the cropped part as the home, lock or
 * both screens' wallpaper.
 */
public class SetAsWallpaperActivity extends AppCompatActivity {
    public CropImageView cropView;
    public ProgressDialog progressDialog;
    public AlertDialog dialog;
    // Choice order 0/1/2 of SetWallpaperClickListener.
    public final CharSequence[] screenOptions = {" Home Screen ", " Lock Screen ", " Both Screen "};
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        adHelper = new AdHelper(this);
        cropView = findViewById(R.id.cropImageView);
        Uri uri = getIntent().getParcelableExtra("WALLPAPER_IMAGE_URI");
        // The bitmap reaches cropView through WallpaperBitmapCallback.
        Glide.with(this).asBitmap().load(uri).into(new WallpaperBitmapCallback(this));
        findViewById(R.id.button_setwall).setOnClickListener(new ActionClickListener(this, 2));
    }

    /**
     * Targets only the home screen on API 24 and up; on older versions setWallpaper falls back to
     * replacing the whole wallpaper.
     */
    public static void setHomeScreenWallpaper(SetAsWallpaperActivity a, Bitmap bitmap) {
        setWallpaper(a, bitmap, 0);
    }

    // Below API 24 there is no separate home or lock target.
    public static void setAsWallpaper(SetAsWallpaperActivity a, Bitmap bitmap) {
        setWallpaper(a, bitmap, 2);
    }

    // kind 0: home screen (API 24+), 2: the whole wallpaper; kind also picks DismissRunnable's message.
    public static void setWallpaper(SetAsWallpaperActivity a, Bitmap bitmap, int kind) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(a);
        try {
            // The bitmap is stretched to exactly the display's width and height with filtering, so
            // its aspect ratio is not kept; a 1000x1000 crop on a 1080x2340 screen becomes
            // 1080x2340.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            int widthPixels = displayMetrics.widthPixels;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true);
            // Asks for a wallpaper the size of one screen, matching the scaled bitmap, so the
            // launcher does not scroll or rescale it.
            wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels);
            if (kind == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FLAG_SYSTEM limits the change to the home screen; the null crop hint uses the
                // whole bitmap, and true allows it to be backed up.
                wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(scaledBitmap);
            }
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // with a Looper, such as the main thread; the delayed runnable receives the same kind.
            new Handler().postDelayed(new DismissRunnable(a, kind), 2000L);
        } catch (IOException e) {
            e.printStackTrace();
            // The error log names the helper by kind: 0 maps to setWallpaperToHomeScreen and any
            // other kind to setAsWallpaper.
            a.adHelper.sendErrorLog("SetAsWallpaperActivity", kind == 0 ? "setWallpaperToHomeScreen" : "setAsWallpaper", e.toString());
        }
        // Reached after both the success path and the IOException path; any other exception skips
        // it.
        if (a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
    }
}
