package app.wallpaper.gallery;

import android.view.View;

/**
 * Passes the adapter's item list and the position captured at bind time to the category callback.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(adapter.items, position);
    }
}
