/*
 * Shows the newest items in a grid. onCreateView builds AppState.latestUrl and starts a
 * WallpaperLoadTask whose LatestCallback (kind 1) calls loadAdapter on success. loadAdapter wraps
 * AppState.latestList in a CategoryAdapter. Photo content ("P") uses three columns with a
 * full-width slot after every 9 items; other content uses two columns with one after every 6. Taps
 * go through LatestCallback kind 2 to openSlideshow, which opens SlideImageActivity for "P" and
 * SlideMesgActivity otherwise.
 */
package app.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.safedk.android.utils.Logger;

import app.wallpaper.gallery.CategoryAdapter;
import loader.WallpaperLoadTask;

public final class LatestFragment extends Fragment {
    public AdHelper adHelper;
    public CategoryAdapter adapter;
    /**
     * lockType, itemPath and itemImage are set by LatestCallback.onItemClick for the tapped item
     * and read when a reward completes.
     */
    public int lockType = 0;
    public GridLayoutManager layoutManager;
    /**
     * LatestCallback.onStart creates this dialog for the load, and onLoadResult dismisses it on
     * success.
     */
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public String itemPath, itemImage;

    public static void openSlideshow(LatestFragment latestFragment, int i) {
        // The slideshow gets the same list the grid shows, and POSITION_ID is the index into it.
        com.app.utils.AppState.slideItems = com.app.utils.AppState.latestList;
        Intent intent = com.app.utils.AppState.contentType.equals("P")
                ? new Intent(latestFragment.getActivity(), com.app.wallpaper.greetings.Activity.SlideImageActivity.class)
                : new Intent(latestFragment.getActivity(), com.app.wallpaper.greetings.Activity.SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", i);
        safeStartActivity(latestFragment, intent);
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        android.view.View rootView = layoutInflater.inflate(R.layout.layout_latest, viewGroup, false);
        com.app.utils.AppState.isCategoryScreen = false;
        adHelper = new AdHelper(getActivity(), new LatestCallback(this, 0));
        com.app.wallpaper.greetings.Activity.NavigationDrawerMain.hideAds(Boolean.FALSE);
        // For "P", PatternSpanLookup(9, 3) widens positions 9, 19, 29. Otherwise
        // PatternSpanLookup(6, 2) widens positions 6, 13, 20.
        int adPeriod = com.app.utils.AppState.contentType.equals("P") ? 9 : 6;
        int spanCount = com.app.utils.AppState.contentType.equals("P") ? 3 : 2;
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        if (com.app.utils.AppState.gridAdsEnabled) {
            layoutManager.setSpanSizeLookup(new PatternSpanLookup(adPeriod, spanCount));
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // For example, photo content gives
        // baseUrl+apiPath+apiQuery+"&latest="+latestParam+"&ctype=P&vip&auto".
        com.app.utils.AppState.latestUrl = com.app.utils.AppState.baseUrl + com.app.utils.AppState.apiPath + com.app.utils.AppState.apiQuery + "&latest=" + com.app.utils.AppState.latestParam;
        String query = "&ctype=" + com.app.utils.AppState.contentType + "&vip" + "&auto";
        com.app.utils.AppState.latestUrl = com.app.utils.AppState.latestUrl + query;
        // The request runs on each view creation; onLoadResult shows the adapter or retries on another
        // base URL.
        new WallpaperLoadTask(getActivity(), new LatestCallback(this, 1), 1)
                .execute(new String[]{com.app.utils.AppState.latestUrl});
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter's banner view is destroyed and cleared along with the fragment's view.
        if (adapter != null && adapter.adView != null) {
            adapter.adView.destroy();
            adapter.adView = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after view creation. Items left in latestList from an earlier
        // load are shown at once, and loadAdapter runs again when the new load succeeds.
        if (com.app.utils.AppState.latestList != null) {
            loadAdapter();
        }
    }

    public final void loadAdapter() {
        adHelper.hasStoragePermission().booleanValue();
        // A null or empty list is reported and logged, and the recycler keeps whatever adapter it
        // already had.
        if (com.app.utils.AppState.latestList != null
                && !com.app.utils.AppState.latestList.isEmpty()) {
            try {
                adapter = new CategoryAdapter(getActivity(), com.app.utils.AppState.latestList);
                // Kind 2 makes the callback handle item taps.
                adapter.listener = new LatestCallback(this, 2);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    Log.e("Error:", "Fragment_Latest: recyclerView is null");
                }
            } catch (IllegalArgumentException illegalArgumentException) {
                adHelper.sendErrorLog("Fragment_Latest", "setAdapterToListview", illegalArgumentException.getMessage());
                Log.e("Error:", "Fragment_Latest: Failed to create adapter: " + illegalArgumentException.getMessage());
                return;
            }
        } else {
            adHelper.sendErrorLog("Fragment_Latest", "setAdapterToListview", "LATEST_ALL_IMAGE is null or empty");
            Log.w("Error:", "Fragment_Latest: LATEST_ALL_IMAGE is null or empty");
        }
    }

    // Starts the activity unless no intent was given
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        // The debug line is logged before the null check, so it is written even when no activity
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
