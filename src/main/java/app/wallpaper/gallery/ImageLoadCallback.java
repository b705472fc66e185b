/*
 * Glide request listener for SuggestAdapter images: a failed load sends an error log naming the
 * image through the adapter's helper.
 */
package app.wallpaper.gallery;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import request.GlideRequestListener;

/**
 * Logs failed SuggestAdapter image loads.
 */
public final class ImageLoadCallback implements GlideRequestListener {
    public final SuggestAdapter adapter;
    public final String name;

    public ImageLoadCallback(SuggestAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onLoadFailed(GlideException e) {
        adapter.helper.sendErrorLog("AdapterSuggest", "ShowRecycleviewImage", "Glide_onLoadFailed:" + name);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target dataTarget, DataSource dataSource, boolean firstResource) {
        return false;
    }
}
