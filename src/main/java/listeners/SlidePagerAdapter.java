/*
 * PagerAdapter for SlideImageActivity. Each page is inflated from item_slide_image, and Glide
 * loads the item's image into it. The page's three text overlay groups are either hidden or filled
 * by the activity's utils. The image URL joins AppState.baseUrl, a folder chosen by autoImg, and
 * the item's path and image. As in the message pager, each page view is its own key, and
 * POSITION_NONE makes notifyDataSetChanged rebuild every page.
 */
package listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.WallpaperItem;

/**
 * Pages of the photo viewer over AppState.slideItems, re-read on every call so a switch to another
 * list shows after notifyDataSetChanged. Each page is tagged with its position, which
 * SlideImageActivity uses to find it.
 */
public final class SlidePagerAdapter extends PagerAdapter {
    public final SlideImageActivity activity;

    public SlidePagerAdapter(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return AppState.slideItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_slide_image, container, false);
        // The tag is the adapter position as a boxed Integer; pages are rebuilt after a list
        // switch, so tags stay in step with the current list.
        page.setTag(position);
        WallpaperItem item = AppState.slideItems.get(position);
        ImageView image = page.findViewById(R.id.image);
        LinearLayout autoLayout = page.findViewById(R.id.ll_auto);
        LinearLayout autoTopLayout = page.findViewById(R.id.ll_autoTop);
        LinearLayout autoBottomLayout = page.findViewById(R.id.ll_autoBottom);
        // Only autoImg exactly "N" picks imagePath, and any other value picks autoImagePath; for
        // example, path "folder" and image "f.jpg" with autoImg "N" give baseUrl + imagePath +
        // "folder/f.jpg".
        String path = AppState.baseUrl + (item.autoImg.equals("N") ? AppState.imagePath : AppState.autoImagePath)
                + item.path + "/" + item.image;
        // AUTOMATIC lets Glide choose the disk cache mode by source, and the placeholder shows
        // until the load finishes.
        Glide.with(activity).load(path).placeholder(R.drawable.placeholder_wall)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(image);
        // Plain images have no overlay text, so the centre, top and bottom groups are all hidden.
        if (item.autoImg.equals("N")) {
            autoLayout.setVisibility(View.GONE);
            autoTopLayout.setVisibility(View.GONE);
            autoBottomLayout.setVisibility(View.GONE);
        } else {
            // The overlay text is read by position from slideItems, the list shown here.
            activity.utils.setAutoTextOnImage(false, position, image, autoLayout, autoTopLayout, autoBottomLayout,
                    (TextView) page.findViewById(R.id.img_headline), (TextView) page.findViewById(R.id.img_mesg),
                    (TextView) page.findViewById(R.id.img_headlineTop), (TextView) page.findViewById(R.id.img_mesgTop),
                    (TextView) page.findViewById(R.id.img_headlineBottom), (TextView) page.findViewById(R.id.img_mesgBottom));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
