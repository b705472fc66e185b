package app.wallpaper.gallery;

import android.view.View;

/**
 * Passes the adapter's list and the item index captured at bind time to the wallpaper listener.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    public ImageClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the whole list, so the receiver indexes it with the captured position.
        adapter.listener.onItemClick(adapter.items, position);
    }
}
