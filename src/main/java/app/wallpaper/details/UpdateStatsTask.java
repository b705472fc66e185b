/*
 * Fetches a wallpaper's current view, download, set and share counts from a URL and writes them
 * into the matching list item on the activity. execute takes the URL and the item position as a
 * string. doInBackground does the request and JSON parsing off the main thread and passes the
 * position on. onPostExecute stores the counts and refreshes the labels if that item is still
 * shown. The count fields and the failed flag carry the results between the two phases.
 */
package app.wallpaper.details;

import android.os.AsyncTask;

import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateStatsTask extends AsyncTask {

    public final Wallpaper4KDetailsActivity activity;
    public int setCount;
    public int downloadCount;
    public int viewCount;
    public int shareCount;
    public boolean failed;

    public UpdateStatsTask(Wallpaper4KDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] params) {

        Object[] param = params;
        String url = (String) param[0];

        HttpURLConnection urlConnection = null;
        InputStream in;
        String result = null;
        try {
            URL add = new URL(url);
            urlConnection = (HttpURLConnection) add.openConnection();
            urlConnection.setConnectTimeout(AppState.intTimeout);
            urlConnection.setReadTimeout(AppState.intTimeout);
            // Only an HTTP 200 reads a body. Any other code or a network error leaves result null,
            // which makes the parse below throw and marks the task failed.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //we got response!!!
                in = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
                int current;
                // Reads byte by byte until -1, and the bytes become a string in the platform
                // default charset.
                while ((current = in.read()) != -1) {
                    byteArrayBuffer.write((byte) current);
                }
                result = new String(byteArrayBuffer.toByteArray());
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArrayWallpaper = jsonObject.getJSONArray("4K_WALLPAPER");
            // Each element overwrites the counts, so the last one wins. An empty array leaves all
            // four at 0 with failed still false.
            for (int i = 0; i < jsonArrayWallpaper.length(); i++) {
                JSONObject c = jsonArrayWallpaper.getJSONObject(i);
                // Counts arrive as strings; a non-numeric one throws NumberFormatException, which
                // is caught below as a failure.
                viewCount = Integer.parseInt(c.getString("view_count"));
                downloadCount = Integer.parseInt(c.getString("download_count"));
                setCount = Integer.parseInt(c.getString("set_count"));
                shareCount = Integer.parseInt(c.getString("share_count"));

            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "update_4k_stat", e.toString());
            failed = true;
        }


        // The second parameter, the position as a string, is passed unchanged to onPostExecute.
        return param[1];
    }

    @Override
    public final void onPostExecute(Object result) {

        String data = (String) result;
        super.onPostExecute(data);
        // The position comes back as the string given to execute, so execute(url, "3") updates
        // items.get(3).
        int pos = Integer.parseInt(data);
        // After a failure the item keeps its stored stats.
        if (!failed) {
            activity.items.get(pos).downloadCount = downloadCount;
            activity.items.get(pos).viewCount = viewCount;
            activity.items.get(pos).setCount = setCount;
            activity.items.get(pos).shareCount = shareCount;
        }
        // The labels show the item at pos only while it is still the one shown.
        if (pos != activity.position) {
            return;
        }
        activity.viewsText.setText(AdHelper.formatCompactNumber(activity.items.get(pos).viewCount));
        activity.downloadsText.setText(AdHelper.formatCompactNumber(activity.items.get(pos).downloadCount));
        activity.setsText.setText(AdHelper.formatCompactNumber(activity.items.get(pos).setCount));
        activity.shareText.setText(AdHelper.formatCompactNumber(activity.items.get(pos).shareCount));
    }
}
