/*
 * Loads one set of image or message items in one of three modes and reports the outcome. Modes 0
 * and 1 fetch a list into AppState.categoryItems or AppState.latestList, together with a
 * suggestion list, and notify an ItemSelectCallback through onStart and onLoadResult. Mode 2
 * parses a "4K_WALLPAPER" array into ImageItem objects and updates a ListFragment's views
 * directly. Every lifecycle method switches on the same mode field, so the listener's type must
 * match the mode: the ListFragment constructor always sets mode 2, and the other constructor takes
 * the mode as given. The payload and util fields change role with the mode and the step.
 */
package loader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.utils.JsonClient;

import callbacks.ItemSelectCallback;
import callback.ListHost;

import java.util.ArrayList;
import java.util.HashMap;

import wallpaper.ListFragment;
import wallpaper.ListViews;

import model.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Filled in doInBackground and read in onPostExecute. In mode 2 the constructor creates it and
     * the loop appends to it; in modes 0 and 1 doInBackground replaces it with a new list first.
     */
    public ArrayList items;
    public final JsonClient client;
    /**
     * Typed as Object so that one field can hold either a ListFragment or an ItemSelectCallback;
     * each method casts it according to mode.
     */
    public final Object listener;
    // 0: category items, 1: latest items, 2: 4K wallpapers
    public final int mode;
    /**
     * Holds the Context in modes 0 and 1, which doInBackground uses to build an AdHelper. In mode
     * 2, each pass of the loop overwrites it with that element's "no" string.
     */
    public Object payload;
    /**
     * Holds the AdHelper in mode 2. In modes 0 and 1, doInBackground replaces it with the list of
     * suggestion items.
     */
    public Object util;

    public WallpaperLoadTask(FragmentActivity activity, ListFragment listener) {
        this.mode = 2;
        this.listener = listener;
        this.items = new ArrayList();
        this.client = new JsonClient(0);
        this.util = new AdHelper(activity);
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                ItemSelectCallback categoryCallback = (ItemSelectCallback) this.listener;
                categoryCallback.onStart();
                super.onPreExecute();
                return;
            case 1:
                ItemSelectCallback latestCallback = (ItemSelectCallback) this.listener;
                latestCallback.onStart();
                super.onPreExecute();
                return;
            default:
                ListHost loadCallback = (ListHost) this.listener;
                loadCallback.getClass();
                super.onPreExecute();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public Boolean doInBackground(String... urls) {
        switch (this.mode) {
            case 0:
                String[] categoryArgs = {urls[0]};
                AdHelper adHelper = new AdHelper((Context) this.payload);
                ArrayList categoryList = new ArrayList();
                this.items = categoryList;
                JSONObject response = this.client.fetch(categoryArgs[0], new HashMap());
                if (response == null) {
                    adHelper.sendErrorLog("LoadCatItem", "JSON", "jsonObject Null");
                    return false;
                }
                try {
                    // Category items are published to AppState before the suggestions are parsed,
                    // so a failure in the suggestion step leaves them in place and still returns
                    // true.
                    adHelper.parseMessageList(response.getJSONArray("HDwallpaper"), (ArrayList) this.items, AppState.contentType);
                    AppState.categoryItems = (ArrayList) this.items;
                    try {
                        this.util = new ArrayList();
                        adHelper.parseMessageList(response.getJSONArray("HDsuggest"), (ArrayList) this.util, AppState.contentType);
                        AppState.suggestList = (ArrayList) this.util;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adHelper.sendErrorLog("LoadCatItem", "ARRAY SUGG", e.getMessage());
                        // When "HDsuggest" is missing, suggestList and categoryItems become the
                        // same list object.
                        AppState.suggestList = AppState.categoryItems;
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    adHelper.sendErrorLog("LoadCatItem", "ARRAY ITEM", e.getMessage());
                    return false;
                }
            case 1:
                String[] latestArgs = {urls[0]};
                AdHelper latestHelper = new AdHelper((Context) this.payload);
                ArrayList latestList = new ArrayList();
                this.items = latestList;
                JSONObject latestResponse = this.client.fetch(latestArgs[0], new HashMap());
                if (latestResponse == null) {
                    latestHelper.sendErrorLog("LoadLatest", "JSON", "jsonObject Null");
                    return false;
                }
                try {
                    latestHelper.parseMessageList(latestResponse.getJSONArray("HDwallpaper"), (ArrayList) this.items, AppState.contentType);
                    AppState.latestList = (ArrayList) this.items;
                    this.util = new ArrayList();
                    // As in mode 0, a missing "HDsuggest" array is tolerated and suggestions reuse
                    // the latest list.
                    try {
                        latestHelper.parseMessageList(latestResponse.getJSONArray("HDsuggest"), (ArrayList) this.util, AppState.contentType);
                        AppState.suggestList = (ArrayList) this.util;
                    } catch (JSONException e) {
                        latestHelper.sendErrorLog("LoadLatest", "ARRAY SUGG", e.getMessage());
                        AppState.suggestList = AppState.latestList;
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    latestHelper.sendErrorLog("LoadLatest", "JSON", e.getMessage());
                    return false;
                }
            default:
                // Unlike modes 0 and 1, items is not reset here; the loop appends to the empty
                // list that the constructor created.
                JSONObject wallResponse = this.client.fetch(urls[0], new HashMap());
                if (wallResponse == null) {
                    ((AdHelper) this.util).sendErrorLog("Load4KWall", "JSON", "jsonObject Null");
                    return false;
                }
                try {
                    JSONArray wallArray = wallResponse.getJSONArray("4K_WALLPAPER");
                    // A missing key, or a number that getInt cannot read, ends the loop and
                    // returns false with items partly filled. onPostExecute then shows the empty
                    // view and does not append those items.
                    for (int i = 0; i < wallArray.length(); i++) {
                        JSONObject wallObject = wallArray.getJSONObject(i);
                        this.payload = wallObject.getString("no");
                        String imageId = wallObject.getString("image_id");
                        String imageUrl = wallObject.getString("image_url");
                        String thumbUrl = wallObject.getString("image_thumb_url");
                        String imageName = wallObject.getString("image_name");
                        String type = wallObject.getString("type");
                        int viewCount = wallObject.getInt("view_count");
                        int downloadCount = wallObject.getInt("download_count");
                        int setCount = wallObject.getInt("set_count");
                        int shareCount = wallObject.getInt("share_count");
                        wallObject.getString("cat_id");
                        wallObject.getString("cat_name");
                        wallObject.getString("tags");
                        wallObject.getString("clid");
                        wallObject.getString("clname");
                        int vip = wallObject.getInt("vip");
                        ImageItem imageItem = new ImageItem(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip);
                        this.items.add(imageItem);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ((AdHelper) this.util).sendErrorLog("Load4KWall", "JSON", e.getMessage());
                    return false;
                }
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Boolean success) {
        switch (this.mode) {
            case 0:
                ((ItemSelectCallback) this.listener).onLoadResult(success);
                super.onPostExecute(success);
                return;
            case 1:
                ((ItemSelectCallback) this.listener).onLoadResult(success);
                super.onPostExecute(success);
                return;
            default:
                ListFragment listFragment = (ListFragment) ((ListHost) this.listener);
                ArrayList loadedItems = (ArrayList) this.items;
                listFragment.getClass();
                boolean booleanValue = success.booleanValue();
                ListViews views = listFragment.views;
                if (booleanValue) {
                    views.loadingView.setVisibility(View.GONE);
                    // fourKLoaded is set even when the result is empty, in which case the empty
                    // view is shown instead of the list.
                    AppState.fourKLoaded = true;
                    if (loadedItems.size() <= 0) {
                        views.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // addAll appends to the shared AppState.fourKList rather than replacing
                        // it. notifyDataSetChanged then refreshes the adapter before it is
                        // attached to the RecyclerView.
                        AppState.fourKList.addAll(loadedItems);
                        views.adapter.notifyDataSetChanged();
                        views.recyclerView.setAdapter(views.adapter);
                    }
                } else {
                    // On failure the loading view gives way to the empty view.
                    views.loadingView.setVisibility(View.GONE);
                    views.emptyView.setVisibility(View.VISIBLE);
                }
                super.onPostExecute(success);
                return;
        }
    }

    /**
     * Used for modes 0 and 1. It stores the Context in payload for doInBackground and leaves util
     * unset until doInBackground assigns the suggestion list to it.
     */
    public WallpaperLoadTask(Context context, ItemSelectCallback itemSelectCallback, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.listener = itemSelectCallback;
            this.client = new JsonClient(0);
            this.payload = context;
            return;
        }
        this.listener = itemSelectCallback;
        this.payload = context;
        this.client = new JsonClient(0);
    }
}
