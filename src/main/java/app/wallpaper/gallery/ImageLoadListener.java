/*
 * Glide request listener for WallpaperAdapter images that sends an error log naming the image when
 * a load fails.
 */
package app.wallpaper.gallery;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import request.GlideRequestListener;

/**
 * Logs failed WallpaperAdapter image loads.
 */
public final class ImageLoadListener implements GlideRequestListener {
    public final WallpaperAdapter adapter;
    public final String name;

    public ImageLoadListener(WallpaperAdapter adapter, String name, ImageRowHolder holder) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onLoadFailed(GlideException e) {
        // The log carries the name given at construction, so each failure can be traced to its
        // image.
        adapter.helper.sendErrorLog("Adapter4KWallpaper", "ShowRecycleviewImage", "Glide_onLoadFailed:" + name);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target dataTarget, DataSource dataSource, boolean firstResource) {
        return false;
    }
}
