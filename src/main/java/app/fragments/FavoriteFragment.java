/*
 * Shows saved favorites in a three-column grid. Both onCreateView and onResume reload the list
 * from FavoriteLoader and rebuild the adapter in refreshList, so the grid reflects the stored
 * favorites each time the fragment returns. The shared AdManager singleton is started on create
 * and resume and stopped on pause and view destruction, each step guarded by its stopped flag.
 * FavoriteActionCallback reads favorites, itemPath and itemImage from this fragment.
 */
package app.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;

import app.wallpaper.gallery.ImageAdapter;
import managers.AdManager;
import data.FavoriteLoader;

import java.util.ArrayList;

public final class FavoriteFragment extends Fragment {
    public AdHelper adHelper;
    public AdManager adManager;
    public ImageAdapter adapter;
    public TextView emptyView;
    /**
     * This field is replaced with a fresh list from FavoriteLoader.loadAll on each create and
     * resume.
     */
    public ArrayList favorites;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * FavoriteActionCallback reads itemPath and itemImage when recording a pair, but nothing in
     * this class assigns them.
     */
    public String itemPath;
    public String itemImage;
    public FavoriteLoader favoriteLoader;
    public int lockType = 0;

    @Override
    public final android.view.View onCreateView(LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        android.view.View rootView = layoutInflater.inflate(R.layout.layout_favorite, viewGroup, false);
        com.app.utils.AppState.isCategoryScreen = false;
        adHelper = new AdHelper(getActivity(), new FavoriteActionCallback(this));
        emptyView = (TextView) rootView.findViewById(R.id.textView1);
        favoriteLoader = new FavoriteLoader(getActivity(), 0);
        adManager = AdManager.INSTANCE;
        adManager.start(getActivity());
        getActivity();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager = gridLayoutManager;
        // With grid ads enabled, TenthItemSpanLookup makes positions 9, 19, 29 and so on span the
        // full three columns.
        if (com.app.utils.AppState.gridAdsEnabled) {
            gridLayoutManager.setSpanSizeLookup(new TenthItemSpanLookup());
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        favorites = favoriteLoader.loadAll();
        refreshList();
        // Banners are hidden when there are five or fewer favorites or grid ads are on. For
        // example, 3 favorites hide them, and 8 favorites without grid ads show them.
        com.app.wallpaper.greetings.Activity.NavigationDrawerMain.hideAds(favorites.size() <= 5 || com.app.utils.AppState.gridAdsEnabled);
        return rootView;
    }

    public final void refreshList() {
        // The empty message shows only when there are no favorites, and INVISIBLE keeps its layout
        // space when it is hidden.
        if (favorites.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        try {
            // A new adapter is built on each refresh. An IllegalArgumentException from building or
            // attaching it is reported through AdHelper and logged instead of propagating.
            adapter = new ImageAdapter(getActivity(), favorites);
            adapter.itemListener = new FavoriteActionCallback(this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Log.e("Error:", "FragmentFavorite: recyclerView is null");
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            adHelper.sendErrorLog("FragmentFavorite", "setAdapter", illegalArgumentException.getMessage());
            Log.e("Error:", "FragmentFavorite: Failed to create adapter: " + illegalArgumentException.getMessage());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AdManager adManager = this.adManager;
        // onPause may already have stopped the manager, so the stopped flag keeps it from being
        // stopped twice.
        if (!adManager.stopped) {
            adManager.stop();
        }
        if (adapter != null) {
            ImageAdapter imageAdapter = adapter;
            // The adapter's banner view is destroyed and cleared so a later pass skips it.
            if (imageAdapter.adView != null) {
                imageAdapter.adView.destroy();
                imageAdapter.adView = null;
            }
        }
        onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdManager adManager = this.adManager;
        if (!adManager.stopped) {
            adManager.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        favorites = favoriteLoader.loadAll();
        refreshList();
        AdManager adManager = this.adManager;
        // If the field was never set, it takes the singleton before starting; otherwise the
        // manager restarts only if it was stopped.
        if (adManager == null) {
            this.adManager = AdManager.INSTANCE;
            this.adManager.start(getActivity());
        } else if (adManager.stopped) {
            this.adManager.start(getActivity());
        }
    }
}
