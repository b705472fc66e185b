/*
 * Receives a bitmap loaded by Glide and acts on it by the code given at construction. It sets the
 * bitmap as wallpaper on both, home or lock screens, shares it as a PNG through a content URI, or
 * saves it as a JPEG to the pictures folder. ActionClickListener uses codes 1 and 2, and
 * ScreenChoiceListener uses codes 0 and 4. The wallpaper branches scale the bitmap to the display
 * size and, on success, post a follow-up ActionRunnable two seconds later. Caught I/O failures are
 * printed and sent to the activity's error log with a tag naming the branch.
 */
package app.wallpaper.details;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.safedk.android.utils.Logger;

import app.wallpaper.listeners.ActionRunnable;

import imageload.LoadTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class WallpaperActionTarget extends LoadTarget {

    public final Wallpaper4KDetailsActivity activity;
    public final int action;

    public WallpaperActionTarget(Wallpaper4KDetailsActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object o) {
        // The cast holds because every request shown for this target is built with asBitmap().
        Bitmap bitmapF = (Bitmap) o;
        applyBitmap(bitmapF);
    }

    // action: 0 both screens, 1 share, 2 save to pictures, 3 home screen, other lock screen
    public final void applyBitmap(Bitmap bitmap) {
        switch (this.action) {
            case 0: {
                WallpaperManager instance = WallpaperManager.getInstance(WallpaperActionTarget.this.activity);
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WallpaperActionTarget.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int i2 = displayMetrics.heightPixels;
                    int i3 = displayMetrics.widthPixels;
                    // The display's pixel size, say 1080 wide by 2340 high, is the target.
                    // createScaledBitmap stretches to it without keeping the aspect ratio, so a
                    // 1000x1000 image becomes 1080x2340.
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i3, i2, true);
                    instance.getDesiredMinimumWidth();
                    instance.getDesiredMinimumHeight();
                    instance.suggestDesiredDimensions(i3, i2);
                    // setBitmap without flags sets the home wallpaper and, from API 24, the lock
                    // screen as well.
                    instance.setBitmap(createScaledBitmap);
                    // new Handler() binds to the calling thread's looper, which is the main thread
                    // for Glide target callbacks. The runnable is posted only if setBitmap did not
                    // throw.
                    new Handler().postDelayed(new ActionRunnable(this, 2), 2000);
                } catch (IOException e) {
                    e.printStackTrace();
                    WallpaperActionTarget.this.activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "setWallpaperToBothScreen", e.toString());
                }
                return;
            }
            case 1:
                try {
                    File externalCacheDir = WallpaperActionTarget.this.activity.getExternalCacheDir();

                    // The name is fixed, so each share overwrites the last cached image.
                    File file = new File(externalCacheDir, "image.png");
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                    }
                    // Makes the file readable by all, not just the owner; the share itself goes
                    // through the FileProvider URI below.
                    file.setReadable(true, false);

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    // NEW_TASK lets the chooser start from this context, and the read grant lets
                    // the receiving app open the content URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority must match a provider declared in the manifest, or
                    // getUriForFile throws, which the catch below logs.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(WallpaperActionTarget.this.activity, "com.AngleApp.FathersDayWishesMessages.provider", file));
                    intent.setType("image/png");
                    startActivityWithLog(WallpaperActionTarget.this.activity, Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    WallpaperActionTarget.this.activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "shareWallpaper", e.toString());
                }
                return;
            case 2:
                // From API 29 the image goes through MediaStore into a relative pictures
                // subfolder, with no storage path or media scan needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "//Lumora/");

                    // insert creates the entry and returns the URI to write to; the bytes are
                    // written afterwards through openOutputStream.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    try {
                        // A null URI (the insert failed) is reported like a failed write.
                        if (imageUri == null) {
                            throw new IOException("MediaStore insert returned null");
                        }
                        try (OutputStream fos = resolver.openOutputStream(imageUri)) {
                            // Quality 100 is the highest JPEG setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }
                        // The success toast shows only once the image is written.
                        activity.appHelper.showToast("Download Wallpaper Successfully");
                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "saveBitmap1", e.toString());
                    }

                } else {
                    // Below API 29 the file is written directly under external storage with a
                    // random UUID name.
                    String filename = UUID.randomUUID() + ".jpg";
                    String stringPath = Environment.getExternalStorageDirectory().toString() +
                            "/" + Environment.DIRECTORY_PICTURES + "//Lumora/";
                    File dir = new File(stringPath);
                    if (!dir.exists())
                        dir.mkdir();
                    File fileWithinMyDir = new File(dir, filename);
                    if (fileWithinMyDir.exists()) {
                        fileWithinMyDir.delete();
                    }
                    try {
                        try (FileOutputStream fos = new FileOutputStream(fileWithinMyDir)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }
                        Uri imageUri = Uri.fromFile(fileWithinMyDir);
                        // The media scanner broadcast makes the new file show up in gallery apps,
                        // which a direct file write alone does not.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                imageUri));
                        activity.appHelper.showToast("Download Wallpaper Successfully");
                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "saveBitmap2", e.toString());
                    }
                }
                return;

            case 3: {
                WallpaperManager instance = WallpaperManager.getInstance(WallpaperActionTarget.this.activity);
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WallpaperActionTarget.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int i2 = displayMetrics.heightPixels;
                    int i3 = displayMetrics.widthPixels;
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i3, i2, true);
                    // From API 24, FLAG_SYSTEM limits the change to the home screen. Older
                    // versions have no separate lock-screen wallpaper, so the plain setBitmap is
                    // used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        instance.getDesiredMinimumWidth();
                        instance.getDesiredMinimumHeight();
                        instance.suggestDesiredDimensions(i3, i2);
                        // The null crop hint uses the whole bitmap, and true allows the wallpaper
                        // to be backed up.
                        instance.setBitmap(createScaledBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        instance.setBitmap(createScaledBitmap);
                    }
                    // Each wallpaper branch posts its own code to ActionRunnable: 2 for both
                    // screens, 3 here and 4 for lock screen.
                    new Handler().postDelayed(new ActionRunnable(this, 3), 2000);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    WallpaperActionTarget.this.activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "setWallpaperToHomeScreen", e2.toString());
                }
                return;
            }
            default:
                WallpaperManager instance2 = WallpaperManager.getInstance(WallpaperActionTarget.this.activity);
                try {
                    DisplayMetrics displayMetrics2 = new DisplayMetrics();
                    WallpaperActionTarget.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                    int i4 = displayMetrics2.heightPixels;
                    int i5 = displayMetrics2.widthPixels;
                    Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(bitmap, i5, i4, true);
                    // Below API 24 there is no lock-only call, so this falls back to setting the
                    // single wallpaper, the same as the home-screen branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        instance2.getDesiredMinimumWidth();
                        instance2.getDesiredMinimumHeight();
                        instance2.suggestDesiredDimensions(i5, i4);
                        instance2.setBitmap(createScaledBitmap2, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        instance2.setBitmap(createScaledBitmap2);
                    }
                    new Handler().postDelayed(new ActionRunnable(this, 4), 2000);
                } catch (IOException e3) {
                    e3.printStackTrace();
                    WallpaperActionTarget.this.activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "setWallpaperToLockScreen", e3.toString());
                }
                return;
        }
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after the log line instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
