/*
 * Holds an ad row's views; adContainer is the FrameLayout with id adView, where AdLoadListener
 * loads a MAX native ad after a failed ad load.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

public final class AdCardHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public AdCardHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.adView);

        TextView tv_test = itemView.findViewById(R.id.tv_test);
    }
}
