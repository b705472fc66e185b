/*
 * Click listener that reports a fixed suggestion position to the adapter's listener.
 */
package app.wallpaper.gallery;

import android.view.View;

/**
 * Reports the suggestion position captured at bind time.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final SuggestAdapter adapter;
    public final int position;

    public MessageClickListener(SuggestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the index captured at bind time, even if the cell has moved since.
        adapter.listener.onItemClick(position);
    }
}
