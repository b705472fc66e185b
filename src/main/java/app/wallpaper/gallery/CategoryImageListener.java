/*
 * Glide listener for one CategoryAdapter image cell. A failed load is only logged with the stored
 * url value. A successful load of an auto-text item publishes the adapter's item list to
 * AppState.slideItems. It then hands the holder's image, three banner layouts and six text views
 * to AdHelper.setAutoTextOnImage, along with the bind-time position.
 */
package app.wallpaper.gallery;

import androidx.annotation.Nullable;

import com.app.utils.AppState;
import request.GlideRequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class CategoryImageListener implements GlideRequestListener {
    public final VipImageViewHolder holder;
    public final CategoryAdapter adapter;
    /**
     * flag must be non-null, because onResourceReady calls flag.equals and would throw
     * NullPointerException.
     */
    public final String url, flag;
    public final int position;

    public CategoryImageListener(
            CategoryAdapter adapter, String url, String flag, int position, VipImageViewHolder holder) {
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
        // Only the exact value "Y" draws the text overlay; "N" or any other value leaves the image
        // plain.
        if (flag.equals("Y")) {
            // This runs on every successful auto load, so the shared list always points at the
            // adapter whose image loaded most recently.
            AppState.slideItems = adapter.items;
            adapter.utils.setAutoTextOnImage(
                    true, position, holder.image, holder.autoLayout, holder.autoTopLayout,
                    holder.autoBottomLayout, holder.headline, holder.message, holder.headlineTop,
                    holder.messageTop, holder.headlineBottom, holder.messageBottom);
        }
        return false; // let Glide set the resource on the target
    }
}
