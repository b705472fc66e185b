/*
 * Reports a tapped image cell to the adapter's SlideListener. The position is read from the holder
 * when the tap happens, not captured when the cell is bound.
 */
package app.wallpaper.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public HolderClickListener(ContentAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reading the layout position at click time follows the holder after it is rebound to
        // another row.
        adapter.listener.onItemClick(holder.getLayoutPosition());
    }
}
