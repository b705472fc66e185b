/*
 * Checks ImageAdapter, WallpaperAdapter and CategoryAdapter. Each keeps one banner view that sits
 * in whichever ad cell was bound last. Recycling an earlier ad cell must leave the banner where it
 * is, and recycling the cell that shows it releases it. The test switches on the AppState ad flags
 * it needs and restores them in a finally block, because AppState is shared by every test.
 */
package app.wallpaper.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.utils.AppState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grids' ad cells share one banner, which moves to the ad cell bound last. */
@RunWith(RobolectricTestRunner.class)
public class SharedBannerTest {

    /** Binds two ad cells of the adapter at the two positions; the banner ends in the second. */
    static RecyclerView.ViewHolder[] twoAdCells(RecyclerView.Adapter adapter, ViewGroup parent, int type, int first, int second) {
        // Both holders are created before either is bound, so the second bind is what moves the
        // shared banner out of the first cell.
        RecyclerView.ViewHolder[] cells = {adapter.onCreateViewHolder(parent, type), adapter.onCreateViewHolder(parent, type)};
        adapter.onBindViewHolder(cells[0], first);
        adapter.onBindViewHolder(cells[1], second);
        return cells;
    }

    @Test
    public void recyclingAnEarlierAdCellLeavesTheBannerInTheLaterOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // Saves the global flags and content type so the finally block can put them back even when
        // an assertion fails.
        boolean grid = AppState.gridAdsEnabled, list = AppState.showListAds, destroy = AppState.destroyAdsOnRecycle;
        String type = AppState.contentType;
        AppState.gridAdsEnabled = AppState.showListAds = AppState.destroyAdsOnRecycle = true;
        AppState.contentType = "P";
        try {
            ImageAdapter favourites = new ImageAdapter(activity, new ArrayList());
            // Positions 9 and 19 are bound with view type 1, the type this test treats as the
            // favourites grid's ad cell.
            RecyclerView.ViewHolder[] cells = twoAdCells(favourites, parent, 1, 9, 19);
            favourites.onViewRecycled(cells[0]);
            assertSame(((AdCardHolder) cells[1]).adContainer, favourites.adView.getParent());
            WallpaperAdapter wallpapers = new WallpaperAdapter(activity, new ArrayList(), 0);
            cells = twoAdCells(wallpapers, parent, 1, 6, 13);
            wallpapers.onViewRecycled(cells[0]);
            assertSame(((AdViewHolder) cells[1]).adContainer, wallpapers.adView.getParent());
            CategoryAdapter category = new CategoryAdapter(activity, new ArrayList());
            // CategoryAdapter's ad cells are created with view type 2, not the type 1 used for the
            // other two adapters.
            cells = twoAdCells(category, parent, 2, 9, 19);
            category.onViewRecycled(cells[0]);
            assertSame(((AdViewHolder) cells[1]).adContainer, category.adView.getParent());
            // the cell that shows it still releases it
            category.onViewRecycled(cells[1]);
            // Recycling the holder that contains the banner sets the adapter's adView field to
            // null.
            assertNull(category.adView);
        } finally {
            AppState.gridAdsEnabled = grid;
            AppState.showListAds = list;
            AppState.destroyAdsOnRecycle = destroy;
            AppState.contentType = type;
        }
    }

    @Test
    public void favouritesGridWithoutAListIsEmpty() {
        // A null list is accepted and counts as zero items.
        assertEquals(0, new ImageAdapter(Robolectric.buildActivity(Activity.class).setup().get(), null).getItemCount());
    }
}
