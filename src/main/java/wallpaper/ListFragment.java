/*
 * Builds one page of a two-column wallpaper grid. The "pos" argument picks which shared AppState
 * list the page shows, and a WallpaperAdapter over that list reports taps back to this fragment.
 * If the 4K list has not been loaded yet, the page passes itself as the ListHost to
 * WallpaperLoadTask and leaves the grid without an adapter. Otherwise the adapter is attached at
 * once. A tap stores the tapped list in AppState and starts the details screen with the position,
 * the list and an image type.
 */
package wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import app.wallpaper.gallery.ItemClickListener;
import app.wallpaper.gallery.WallpaperAdapter;

import callback.ListHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import loader.WallpaperLoadTask;

/**
 * One page of the 4K screen: "pos" 0 shows the 4K list loaded from the server, any other page
 * the GIF list that came with the app info.
 */
public class ListFragment extends Fragment implements ListHost, ItemClickListener {
    /**
     * Created in onCreateView and holds the loading view, the empty view, the grid and its adapter
     * for this page.
     */
    public ListViews views;
    /**
     * Page index read from the "pos" argument: 0 selects the 4K list and the "photo" type, and any
     * other value selects the live list and the "live" type.
     */
    public int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_4kwallpaper_list, container, false);
        // The fragment must be created with an arguments Bundle; getArguments() returns null
        // otherwise and this line throws.
        pos = getArguments().getInt("pos");
        views = new ListViews();
        views.loadingView = rootView.findViewById(R.id.progressBar1);
        views.emptyView = rootView.findViewById(R.id.textView1);
        views.recyclerView = rootView.findViewById(R.id.recyclerView);
        views.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ArrayList list = pos == 0 ? AppState.fourKList : AppState.liveWallpaperList;
        // A list not yet present in AppState becomes an empty one, so the adapter and the isEmpty
        // check below always have a list to work on.
        if (list == null) {
            list = new ArrayList();
        }
        WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), list, pos);
        adapter.listener = this;
        views.adapter = adapter;
        // Only page 0 can wait on the network. Other pages, and page 0 once fourKLoaded is set,
        // show their list at once, with the empty text when it has no items.
        if (pos != 0 || AppState.fourKLoaded) {
            views.loadingView.setVisibility(View.GONE);
            views.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            views.recyclerView.setAdapter(adapter);
        } else {
            // The request URL is the base URL, API path and query with "&4k" appended. On this
            // path the grid gets no adapter here.
            new WallpaperLoadTask(requireActivity(), this).execute(AppState.baseUrl + AppState.apiPath + AppState.apiQuery + "&4k");
        }
        return rootView;
    }

    // Opens the details screen on the tapped wallpaper, as WallpaperAdListener does for the home rows.
    @Override
    public void onItemClick(List list, int position) {
        if (pos == 0) {
            // The tapped list is kept in AppState as well as sent in the intent, under the field
            // that matches this page.
            AppState.openedPhotoWallpapers = list;
        } else {
            AppState.openedLiveWallpapers = list;
        }
        Intent intent = new Intent(getActivity(), Wallpaper4KDetailsActivity.class);
        intent.putExtra("POSITION", position);
        // The list travels in the intent as Serializable, so it must be a serializable List such
        // as the ArrayList chosen in onCreateView.
        intent.putExtra("array", (Serializable) list);
        intent.putExtra("imgType", pos == 0 ? "photo" : "live");
        startActivity(intent);
    }
}
