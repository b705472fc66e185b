/*
 * Receives the file Glide downloaded for a non-image item and acts on it through handleGifFile,
 * which first reads the whole file into memory. ActionClickListener creates it with mode 0 for
 * share and 1 for download. The URL it keeps is the unescaped one, and it serves only to name the
 * shared or saved file.
 */
package app.wallpaper.details;

import android.os.Handler;
import android.os.Looper;

import com.app.utils.AdHelper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import request.GlideRequestListener;
import com.bumptech.glide.request.target.Target;

public final class GifResultTarget implements GlideRequestListener {
    public final String url;
    public final Wallpaper4KDetailsActivity activity;
    public final int mode;

    public GifResultTarget(Wallpaper4KDetailsActivity activity, String url, int i) {
        mode = i;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Handle the loaded resource (obj) here
        File gifData = (File) obj;
        // The cast holds because the request was built with download(), whose resource is a File.
        handleGifFile(gifData);
        return true;
    }

    // mode: 0 share, 1 download, other set as wallpaper
    public final void handleGifFile(File gifData) {
        // Process the GIF file
        byte[] gif = null;
        switch (mode) {
            case 0:
                try {
                    gif = AdHelper.readFileBytes(gifData);
                    // The name is the text after the last '/', so "a/my pic.gif" gives "my
                    // pic.gif". A URL with no '/' is used whole, because lastIndexOf returns -1
                    // and substring(0) keeps everything.
                    Wallpaper4KDetailsActivity.shareImage(activity,gif, url.substring(url.lastIndexOf('/') + 1));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or share failure is printed and sent to the error log under its own
                    // tag, and nothing further happens here.
                    activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "shareGIfs", e.toString());
                }
                break;
            case 1:
                File finalResource = gifData;
                try {
                    gif = AdHelper.readFileBytes(finalResource);
                    Wallpaper4KDetailsActivity.saveImageToStorage(activity,gif, url.substring(url.lastIndexOf('/') + 1));

                } catch (IOException e) {
                    e.printStackTrace();
                    activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "downloadGIfs", e.toString());
                }
                // The delayed action is posted whether or not the save succeeded, because it sits
                // outside the try. The main-looper Handler runs it on the UI thread whichever
                // thread delivered the file.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new com.app.utils.DelayedAction(this, 2),
                        1000);
                break;
            default:
                File resource = gifData;
                try {
                    gif = AdHelper.readFileBytes(resource);
                    String gifName = url.substring(url.lastIndexOf('/') + 1);
                    AdHelper.saveGifWallpaper(activity, gif);
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "setGif", e.toString());
                }

        }
    }
}
