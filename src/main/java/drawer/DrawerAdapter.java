/*
 * Adapter that shows one row per entry in labels and binds each label into a DrawerViewHolder.
 * Each bind attaches a new DialogActionClickListener of kind 1 with the adapter and the holder,
 * which is how a tap reaches callbacks. callbacks must therefore be set before any row is tapped.
 */
package drawer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.DialogActionClickListener;

/**
 * Drawer rows from a fixed label list; a row tap reaches callbacks through
 * DialogActionClickListener kind 1.
 */
public final class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {
    public final String[] labels;
    public NavigationDrawerCallbacks callbacks;

    public DrawerAdapter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        holder.textView.setText(labels[position]);
        holder.itemView.setOnClickListener(new DialogActionClickListener(1, this, holder));
    }

    @Override
    public int getItemCount() {
        // The row count follows labels.length; the field is final, but the array is stored as
        // given and not copied.
        return labels.length;
    }
}
