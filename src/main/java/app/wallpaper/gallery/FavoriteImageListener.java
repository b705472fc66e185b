/*
 * Glide callback for a favorite wallpaper row. A failed load is reported through the adapter's
 * utils together with the URL. A finished load of an auto-text item (flag "Y") publishes the
 * adapter's items as AppState.slideItems and lays the text overlays onto the row's views.
 */
package app.wallpaper.gallery;

import android.graphics.drawable.Drawable;

import com.app.utils.AppState;
import com.bumptech.glide.load.engine.GlideException;
import request.GlideRequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * The import makes GlideRequestListener here the interface in the request package, not the
 * same-named class in this package.
 */
public final class FavoriteImageListener implements GlideRequestListener {
    public final ImageAdapter adapter;
    public final WallpaperViewHolder holder;
    public final int position;
    public final String flag, url;

    public FavoriteImageListener(ImageAdapter adapter, String url,String flag, int position, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.flag = flag;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(GlideException e) {
        adapter.utils.sendErrorLog("AdapterFavorite", "ShowRecycleviewImage", "Glide_onLoadFailed:" + url);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target dataTarget, DataSource dataSource, boolean firstResource) {
        Drawable drawable = (Drawable) resource;
        // Automatically set auto text fields on the image
        if (flag.equals("Y")) {
            // Only the "Y" flag reaches here; the whole adapter list becomes the shared slide list
            // before the overlays are placed.
            AppState.slideItems = adapter.items;
            adapter.utils.setAutoTextOnImage(true, position, holder.image,
                    holder.autoLayout, holder.autoTopLayout, holder.autoBottomLayout, holder.headline, holder.mesg,
                    holder.headlineTop, holder.mesgTop, holder.headlineBottom, holder.mesgBottom);
        }

        // Returns false whether or not overlays were applied; flag must be non-null because it is
        // compared with equals.
        return false;
    }
}
