/*
 * Holds the ad cell's FrameLayout, found once by id when the holder is built. Banner and native ad
 * listeners such as AdFailedListener place their ads into it.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(R.id.adView);

        TextView textAd = itemView.findViewById(R.id.tv_test);
    }
}
