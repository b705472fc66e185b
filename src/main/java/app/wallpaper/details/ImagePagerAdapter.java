/*
 * Builds one page per item in the activity's list, each an inflated layout whose image Glide loads
 * from baseUrl plus the item's imagePath. The adapter keeps no list of its own. The constructor
 * stores the list on the activity and getCount reads it from there, so any change to that list
 * needs notifyDataSetChanged.
 */
package app.wallpaper.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.Glide;

import app.wallpaper.gallery.GlideRequestListener;
import app.wallpaper.listeners.ActionClickListener;

import model.ImageItem;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImagePagerAdapter extends PagerAdapter {
    public final LayoutInflater inflater;
    public final Wallpaper4KDetailsActivity activity;
    public final Context context;

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {

        // Inflated without attaching (false), so the page can be added below with explicit
        // full-size layout params.
        View linearLayout = this.inflater.inflate(R.layout.item_4kviewpager, viewGroup, false);
        LinearLayout pageView = linearLayout.findViewById(R.id.ll_viewpager);
        // activity.previewImage is overwritten on each call, so it refers to the last page built,
        // and ViewPager may build that page ahead of the one on screen.
        this.activity.previewImage = linearLayout.findViewById(R.id.iv_full);
        ProgressBar progressBar = linearLayout.findViewById(R.id.pb_viewager);
        String path = AppState.baseUrl + this.activity.items.get(i).imagePath;
        Glide.with(this.context).load(path).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).listener(new GlideRequestListener(1, this,  progressBar)).into(this.activity.previewImage);
        activity.previewImage.setOnClickListener(new ActionClickListener(this, 3));

        // The page's ll_viewpager layout is both added and returned, because isViewFromObject
        // compares by identity.
        viewGroup.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return pageView;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object ob) {
        // The object is the view returned by instantiateItem, so removing it undoes the addView
        // done there.
        container.removeView((View) ob);
    }

    @Override
    public final int getCount() {
        return this.activity.items.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all
        // pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    public ImagePagerAdapter(Wallpaper4KDetailsActivity activity, Context context, ArrayList<ImageItem> items) {
        this.activity = activity;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list is replaced by an empty one, which gives zero pages instead of a failure in
        // getCount.
        activity.items = items == null ? new ArrayList<>() : items;
    }


}
