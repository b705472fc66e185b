package app.wallpaper.gallery;

import android.view.View;

/**
 * Passes the adapter's context and the position captured at bind time to the category callback.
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
        adapter.listener.onCategoryClick(adapter.context, position);
    }
}
