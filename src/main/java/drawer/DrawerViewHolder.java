package drawer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// One drawer row; the row view is the label itself.
public final class DrawerViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public DrawerViewHolder(View view) {
        super(view);
        textView = (TextView) view;
    }
}
