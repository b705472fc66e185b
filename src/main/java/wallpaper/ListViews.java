package wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one ListFragment page that WallpaperLoadTask updates when the list arrives.
 */
public final class ListViews {
    public View loadingView, emptyView;
    /**
     * Held before it is attached, so the load task can set it on recyclerView once the list
     * arrives.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
}
