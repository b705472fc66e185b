/*
 * Fills a ListView of categories: each row shows the category name and loads its thumbnail from
 * AppState.baseUrl plus categoryThumbPath with Glide. Rows are reused through a CategoryHolder
 * stored as the view tag. Load failures are reported by the kind-0 GlideRequestListener, which
 * reads this adapter's helper.
 */
package app.wallpaper.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import model.CategoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class CategoryAdapter2 extends ArrayAdapter {

    public final Activity activity;
    public final int layoutRes;
    public final AdHelper helper;
    public final List categories;
    /**
     * Overwritten on every getView call, so it holds the last row bound, not a selected one.
     */
    public CategoryItem currentCategory;

    public CategoryAdapter2(Activity activity, ArrayList categories) {
        super(activity, R.layout.lsv_item_category, categories);
        if (activity == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.activity = activity;
        this.layoutRes = R.layout.lsv_item_category;
        this.categories = categories;
        this.helper = new AdHelper(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewItem = convertView;
        CategoryHolder holder = null;
        // Inflate layout if not already inflated
        if (viewItem == null) {
            LayoutInflater inflater = activity != null ? (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    : (LayoutInflater) LayoutInflater.from(getContext());
            viewItem = inflater.inflate(layoutRes, parent, false);
            holder = new CategoryHolder();
            // The tag carries the holder, so a recycled convertView gets it back in the else
            // branch.
            viewItem.setTag(holder);
        } else {
            holder = (CategoryHolder) viewItem.getTag();
        }

        // Set data to the views in the viewHolder
        if (categories != null && position + 1 <= categories.size()) {
            // Reached only when position < size; otherwise the row is returned showing whatever it
            // held before.
            currentCategory = (CategoryItem) categories.get(position);
            // The holder's views are found again on every bind, not only at inflation.
            holder.title = viewItem.findViewById(R.id.txt_allphotos_categty);
            holder.image = viewItem.findViewById(R.id.image_category);

            // Title of the category
            holder.title.setText(currentCategory.name);

            // Category Wallpaper
            String imgUrlThumb = currentCategory.thumbnail.replace(" ", "%20");
            // Only spaces are escaped, e.g. "Father Day.jpg" becomes "Father%20Day.jpg"; the
            // escaped name is also what gets logged on failure.
            String strImg = AppState.baseUrl + AppState.categoryThumbPath + imgUrlThumb;

            // Random translucent background color while the thumbnail loads
            Random random = new Random();
            // Alpha 190 with each channel drawn from 0 to 190, so the placeholder is a darkish,
            // partly transparent color that changes on every bind.
            int argb = Color.argb(190, random.nextInt(191), random.nextInt(191), random.nextInt(191));
            ColorDrawable backgroundCategory = new ColorDrawable(argb);

            Glide.with(getContext()).load(strImg).thumbnail(0.1f).placeholder(backgroundCategory).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new GlideRequestListener(0, this, imgUrlThumb)).into(holder.image);
        }
        return viewItem;
    }
}
