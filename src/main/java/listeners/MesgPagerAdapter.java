/*
 * PagerAdapter over the shared AppState.slideItems list. Each page is inflated from
 * item_slide_mesg and shows a message, its author and its meaning on the item's background colour.
 * The page view is its own key, and getItemPosition returns POSITION_NONE so that
 * notifyDataSetChanged rebuilds every page.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;

import model.WallpaperItem;

/**
 * Pages of the message viewer over AppState.slideItems, re-read on every call because a suggestion
 * tap swaps the list.
 */
public final class MesgPagerAdapter extends PagerAdapter {
    public final SlideMesgActivity activity;

    public MesgPagerAdapter(SlideMesgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // slideItems must be non-null whenever the pager asks; SlideMesgActivity finishes before
        // setting the adapter if the list is null or empty.
        return AppState.slideItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = activity.getLayoutInflater().inflate(R.layout.item_slide_mesg, container, false);
        WallpaperItem item = AppState.slideItems.get(position);
        String author = item.author;
        page.setBackgroundColor(item.color);
        ((TextView) page.findViewById(R.id.tv_mesg)).setText("\u275D " + item.message + " \u275E");
        ((TextView) page.findViewById(R.id.tv_author)).setText(author.equals("null") || author.equals("") ? "\u2014 Anonymous" : "\u2014 " + author);
        ((TextView) page.findViewById(R.id.tv_meaning)).setText(item.meaning);
        // The page must be added to the container here, because ViewPager keeps only the returned
        // object and expects the view to be attached already.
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
