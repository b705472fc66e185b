/*
 * Click listener that reports a suggestion cell's position to the adapter's listener.
 */
package app.wallpaper.gallery;

import android.view.View;

/**
 * Reports the suggestion holder's layout position at click time.
 */
public final class ItemTapListener implements View.OnClickListener {
    public final SuggestAdapter adapter;
    public final SuggestItemHolder holder;

    public ItemTapListener(SuggestAdapter adapter, SuggestItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The layout position is read at click time, so it follows the cell if it has moved since
        // binding.
        adapter.listener.onItemClick(holder.getLayoutPosition());
    }
}
