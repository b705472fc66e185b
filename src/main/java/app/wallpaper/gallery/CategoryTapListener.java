package app.wallpaper.gallery;

import android.view.View;

/**
 * Does the same as CategoryClickListener: forwards the item list and the bind-time position.
 */
public final class CategoryTapListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryTapListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(adapter.items, position);
    }
}
