/*
 * Sends a message cell's index to the adapter's SlideListener. It uses the position captured at
 * bind time, unlike HolderClickListener, which reads it when tapped.
 */
package app.wallpaper.gallery;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final int position;

    public PositionClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
