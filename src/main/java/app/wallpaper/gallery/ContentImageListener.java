/*
 * Glide listener for one ContentAdapter image cell. Failed loads are only logged. On success for
 * an auto item it publishes the adapter's list to AppState.slideItems and has AdHelper draw the
 * headline and message banners over the loaded image.
 */
package app.wallpaper.gallery;

import androidx.annotation.Nullable;

import com.app.utils.AppState;
import request.GlideRequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class ContentImageListener implements GlideRequestListener {
    public final ImageViewHolder holder;
    public final ContentAdapter adapter;
    /**
     * ContentAdapter passes the %20-encoded file name as url, not the full image URL. It passes
     * item.autoImg as flag.
     */
    public final String url, flag;
    public final int position;

    public ContentImageListener(
            ContentAdapter adapter, String url, String flag, int position, ImageViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.flag = flag;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e) {
        adapter.utils.sendErrorLog("AdapterItemCategory", "ShowRecycleviewImage",
                "Glide_onLoadFailed:" + url);
    }

    @Override
    public boolean onResourceReady(
            Object resource, Object model, Target target,
            DataSource dataSource, boolean isFirst) {
        // Only "Y" triggers the overlay. ContentAdapter's autoImg "N" branch has already hidden
        // all three banners.
        if (flag.equals("Y")) {
            // Set before the overlay call; the list then reflects the adapter whose image loaded
            // last.
            AppState.slideItems = adapter.items;
            adapter.utils.setAutoTextOnImage(
                    true, position, holder.image, holder.autoLayout, holder.autoTopLayout,
                    holder.autoBottomLayout, holder.headline, holder.message, holder.headlineTop,
                    holder.messageTop, holder.headlineBottom, holder.messageBottom);
        }
        return false; // let Glide set the resource on the target
    }
}
