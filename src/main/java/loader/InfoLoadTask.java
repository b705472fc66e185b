/*
 * Fetches the startup configuration and the home-screen content lists in one JSON request, and
 * stores every result in static AppState fields for other screens to read. onPreExecute calls the
 * listener's onStart, and doInBackground builds the request url from AppState, parses the response
 * and assigns the fields. onPostExecute reports true or false through onLoadResult. The url reads
 * AppState.baseUrl, packageName, versionCode and languageIso, so those must be set before execute
 * is called. A missing key, a non-integer number field or a fetch failure makes the whole load
 * report false, but fields assigned before the failing step keep their new values.
 */
package loader;

import android.content.Context;
import android.os.AsyncTask;


import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.utils.JsonClient;

import app.wallpaper.listeners.SplashInitListener;

import callbacks.ItemSelectCallback;

import models.MessageItem;

import model.ImageItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InfoLoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Used only in doInBackground, to build the AdHelper that parses lists and sends error logs.
     */
    public final Context context;
    public final JsonClient client;
    /**
     * The SplashInitListener passed to the constructor is held through the ItemSelectCallback
     * type, which supplies onStart and onLoadResult.
     */
    public final ItemSelectCallback listener;

    public InfoLoadTask(Context context, SplashInitListener splashInitListener) {
        this.listener = splashInitListener;
        this.context = context;
        this.client = new JsonClient(0);
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        this.listener.onStart();
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    public Boolean doInBackground(String... urls) {
        // A new helper is created on the background thread for each run of the task.
        AdHelper mUtil = new AdHelper(this.context);
        // The hour is 0 to 23 in local time, for example 14 at 2:30 pm; it is sent as the hr query
        // parameter.
        AppState.hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String query = "&sto=GG&hr=" + AppState.hourOfDay + "&ctype=P" + "&auto" + "&ln=" + AppState.languageIso;
        // Example: with versionCode 12, languageIso "en" and hour 14, the url ends in
        // "/atv5.php?pk=" followed by packageName and then
        // "&vc=12&sto=GG&hr=14&ctype=P&auto&ln=en". The values are concatenated as they are, with
        // no url encoding.
        String url = AppState.baseUrl + "/atv5.php?pk=" + AppState.packageName + "&vc=" + AppState.versionCode + query;
        HashMap mMap = new HashMap();
        try {
            // A null response is reported as a false result, and so is an exception that reaches
            // the outer catch.
            JSONObject response = this.client.fetch(url, mMap);
            if (response == null) {
                mUtil.sendErrorLog("LoadInfo", "JSON", "jsonObject Null");
                return false;
            }
            try {
                // Each element of "HDwallact" overwrites the same AppState fields, so when there
                // are several elements the last one wins. An empty array leaves the previous
                // values in place, and the rest of the parse still runs.
                JSONArray actArray = response.getJSONArray("HDwallact");
                int length = actArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject actObject = actArray.getJSONObject(i);
                    AppState.adConfig = actObject.getString("ai");
                    actObject.getString("vla");
                    AppState.latestParam = actObject.getString("la");
                    AppState.remoteCa = actObject.getString("ca");
                    AppState.categoryThumbPath = actObject.getString("cta");
                    AppState.autoThumbPath = actObject.getString("tp");
                    AppState.remoteI4k = actObject.getString("i4k");
                    AppState.remoteI4kth = actObject.getString("i4kth");
                    AppState.apiPath = actObject.getString("ap");
                    // For example, "30" gives intTimeout 30. A value such as "" or "30s" makes
                    // Integer.parseInt throw NumberFormatException, and because the catch below
                    // takes any Exception, that also fails the load.
                    AppState.intTimeout = Integer.parseInt(actObject.getString("ctm"));
                    AppState.alternateFlag = actObject.getString("altu");
                    AppState.alternateUrl = actObject.getString("alts");
                    Integer.parseInt(actObject.getString("apidu"));
                    AppState.todayMode = Integer.parseInt(actObject.getString("tdg"));
                    AppState.admobNativeMode = Integer.parseInt(actObject.getString("abm"));
                    AppState.imagePath = actObject.getString("aim");
                    AppState.primaryAdInterval = Integer.parseInt(actObject.getString("adsw"));
                    AppState.secondaryAdInterval = Integer.parseInt(actObject.getString("adswc"));
                    // The comparison is exact and case-sensitive: altu "Y" points both store links
                    // at the alts value, while "y" or "N" builds them from the package name. Both
                    // links use alternateFlag and alternateUrl from the same element, so they
                    // always agree with each other.
                    AppState.storeWebUrl = "Y".equals(AppState.alternateFlag) ? AppState.alternateUrl : "https://play.google.com/store/apps/details?id=" + AppState.packageName;
                    AppState.storeMarketUrl = "Y".equals(AppState.alternateFlag) ? AppState.alternateUrl : "market://details?id=" + AppState.packageName;
                    // optString keeps the placeholder ids when a key is absent; the m_ keys
                    // default to their current values, so missing keys leave the MAX ids
                    // unchanged.
                    AppState.admobBannerId = actObject.optString("g_bn", "YOUR_ADMOB_BANNER_AD_UNIT_ID");
                    AppState.admobInterstitialId = actObject.optString("g_in", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                    AppState.admobNativeId = actObject.optString("g_na", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
                    AppState.appOpenAdId = actObject.optString("g_op", "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID");
                    AppState.admobRewardedId = actObject.optString("g_rw", "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                    AppState.maxBannerId = actObject.optString("m_bn", AppState.maxBannerId);
                    AppState.maxInterstitialId = actObject.optString("m_in", AppState.maxInterstitialId);
                    AppState.maxNativeId = actObject.optString("m_na", AppState.maxNativeId);
                    AppState.maxRewardedId = actObject.optString("m_rw", AppState.maxRewardedId);
                }
                // parseMessageList fills the list it is given. The AppState field is assigned only
                // after parsing returns, so if "HDtoday" is missing or fails to parse, todayList
                // keeps its earlier value.
                ArrayList todayItems = new ArrayList();
                mUtil.parseMessageList(response.getJSONArray("HDtoday"), todayItems, "P");
                AppState.todayList = todayItems;
                // hasToday is true only when the "HDtoday" array yielded at least one item.
                AppState.hasToday = todayItems.size() > 0;
                ArrayList suggestItems = new ArrayList();
                mUtil.parseMessageList(response.getJSONArray("HDsuggest"), suggestItems, "P");
                AppState.suggestList = suggestItems;
                // suggestList and defaultSuggestList refer to the same list object, so a change to
                // its contents through one field is seen through the other.
                AppState.defaultSuggestList = suggestItems;
                // All eighteen arrays are looked up before any of them is parsed, so a missing key
                // fails the load before any of the eighteen fields below is replaced. todayList
                // and suggestList have already been replaced by this point.
                JSONArray photoArray = response.getJSONArray("HDRVphoto");
                JSONArray holidayArray = response.getJSONArray("HDRVholiday");
                JSONArray holidaySuggestArray = response.getJSONArray("HDRVholidaySuggest");
                JSONArray lifestyleArray = response.getJSONArray("HDRVLifestyle");
                JSONArray lifestyleSuggestArray = response.getJSONArray("HDRVLifesuggest");
                JSONArray recImgArray = response.getJSONArray("HDRVRecImg");
                JSONArray recImgSuggestArray = response.getJSONArray("HDRVRecImgsuggest");
                JSONArray gmItemArray = response.getJSONArray("HDRVGMItem");
                JSONArray gmSuggestArray = response.getJSONArray("HDRVGMSuggest");
                JSONArray gaItemArray = response.getJSONArray("HDRVGAItem");
                JSONArray gaSuggestArray = response.getJSONArray("HDRVGASuggest");
                JSONArray geItemArray = response.getJSONArray("HDRVGEItem");
                JSONArray geSuggestArray = response.getJSONArray("HDRVGESuggest");
                JSONArray gnItemArray = response.getJSONArray("HDRVGNItem");
                JSONArray gnSuggestArray = response.getJSONArray("HDRVGNSuggest");
                JSONArray messageArray = response.getJSONArray("HDRVmesg");
                JSONArray messageRecArray = response.getJSONArray("HDRVmesgrec");
                JSONArray messageFestArray = response.getJSONArray("HDRVmesgfest");
                ArrayList photoItems = new ArrayList();
                ArrayList holidayItems = new ArrayList();
                ArrayList holidaySuggestItems = new ArrayList();
                ArrayList lifestyleItems = new ArrayList();
                ArrayList lifestyleSuggestItems = new ArrayList();
                ArrayList recImgItems = new ArrayList();
                ArrayList recImgSuggestItems = new ArrayList();
                ArrayList gmItems = new ArrayList();
                ArrayList gmSuggestItems = new ArrayList();
                ArrayList gaItems = new ArrayList();
                ArrayList gaSuggestItems = new ArrayList();
                ArrayList geItems = new ArrayList();
                ArrayList geSuggestItems = new ArrayList();
                ArrayList gnItems = new ArrayList();
                ArrayList gnSuggestItems = new ArrayList();
                ArrayList messageItems = new ArrayList();
                ArrayList messageRecItems = new ArrayList();
                ArrayList messageFestItems = new ArrayList();
                // The third argument is "P" for the first fifteen arrays and "M" for the three
                // message arrays.
                mUtil.parseMessageList(photoArray, photoItems, "P");
                mUtil.parseMessageList(holidayArray, holidayItems, "P");
                mUtil.parseMessageList(holidaySuggestArray, holidaySuggestItems, "P");
                mUtil.parseMessageList(lifestyleArray, lifestyleItems, "P");
                mUtil.parseMessageList(lifestyleSuggestArray, lifestyleSuggestItems, "P");
                mUtil.parseMessageList(recImgArray, recImgItems, "P");
                mUtil.parseMessageList(recImgSuggestArray, recImgSuggestItems, "P");
                mUtil.parseMessageList(gmItemArray, gmItems, "P");
                mUtil.parseMessageList(gmSuggestArray, gmSuggestItems, "P");
                mUtil.parseMessageList(gaItemArray, gaItems, "P");
                mUtil.parseMessageList(gaSuggestArray, gaSuggestItems, "P");
                mUtil.parseMessageList(geItemArray, geItems, "P");
                mUtil.parseMessageList(geSuggestArray, geSuggestItems, "P");
                mUtil.parseMessageList(gnItemArray, gnItems, "P");
                mUtil.parseMessageList(gnSuggestArray, gnSuggestItems, "P");
                mUtil.parseMessageList(messageArray, messageItems, "M");
                mUtil.parseMessageList(messageRecArray, messageRecItems, "M");
                mUtil.parseMessageList(messageFestArray, messageFestItems, "M");
                // These assignments happen only after all eighteen parses succeed, so a failure in
                // any one parse leaves all eighteen fields at their earlier values.
                AppState.galleryList = photoItems;
                AppState.holidayList = holidayItems;
                AppState.holidaySuggestList = holidaySuggestItems;
                AppState.lifestyleList = lifestyleItems;
                AppState.lifestyleSuggestList = lifestyleSuggestItems;
                AppState.recentGalleryList = recImgItems;
                AppState.recentGallerySuggestList = recImgSuggestItems;
                AppState.morningList = gmItems;
                AppState.morningSuggestList = gmSuggestItems;
                AppState.afternoonList = gaItems;
                AppState.afternoonSuggestList = gaSuggestItems;
                AppState.eveningList = geItems;
                AppState.eveningSuggestList = geSuggestItems;
                AppState.nightList = gnItems;
                AppState.nightSuggestList = gnSuggestItems;
                AppState.messageList = messageItems;
                AppState.recentMessageList = messageRecItems;
                AppState.festMessageList = messageFestItems;
                // Each element of "HDRVwall", and of "HDRVgif" below, must carry all sixteen keys
                // read in the loop, whether or not the value is kept. A missing key, or a value
                // that getInt cannot read as a number, throws and fails the load.
                JSONArray wallArray = response.getJSONArray("HDRVwall");
                ArrayList wallItems = new ArrayList();
                int wallLength = wallArray.length();
                for (int i = 0; i < wallLength; i++) {
                    JSONObject wallObject = wallArray.getJSONObject(i);
                    wallObject.getString("no");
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
                    // The constructor takes the name before the url, which differs from the order
                    // in which the keys are read; keep the two matched when changing either side.
                    wallItems.add(new ImageItem(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                }
                // wallpaperList and liveWallpaperList are replaced only after every element of
                // their array has been parsed.
                AppState.wallpaperList = wallItems;
                JSONArray gifArray = response.getJSONArray("HDRVgif");
                ArrayList gifItems = new ArrayList();
                int gifLength = gifArray.length();
                for (int i = 0; i < gifLength; i++) {
                    JSONObject gifObject = gifArray.getJSONObject(i);
                    gifObject.getString("no");
                    String imageId = gifObject.getString("image_id");
                    String imageUrl = gifObject.getString("image_url");
                    String thumbUrl = gifObject.getString("image_thumb_url");
                    String imageName = gifObject.getString("image_name");
                    String type = gifObject.getString("type");
                    int viewCount = gifObject.getInt("view_count");
                    int downloadCount = gifObject.getInt("download_count");
                    int setCount = gifObject.getInt("set_count");
                    int shareCount = gifObject.getInt("share_count");
                    gifObject.getString("cat_id");
                    gifObject.getString("cat_name");
                    gifObject.getString("tags");
                    gifObject.getString("clid");
                    gifObject.getString("clname");
                    int vip = gifObject.getInt("vip");
                    gifItems.add(new ImageItem(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                }
                AppState.liveWallpaperList = gifItems;
                JSONArray affiliateArray = response.getJSONArray("HDAff");
                ArrayList affiliateItems = new ArrayList();
                int affiliateLength = affiliateArray.length();
                for (int i = 0; i < affiliateLength; i++) {
                    JSONObject affiliateObject = affiliateArray.getJSONObject(i);
                    String title = affiliateObject.getString("adtt");
                    String body = affiliateObject.getString("adbd");
                    String adVt = affiliateObject.getString("advt");
                    String link = affiliateObject.getString("adul");
                    String imageUrl = affiliateObject.getString("adimg");
                    // Each affiliate entry becomes a MessageItem built from its five strings, in
                    // the order adtt, adbd, advt, adul, adimg.
                    affiliateItems.add(new MessageItem(title, body, adVt, link, imageUrl));
                }
                AppState.affiliateList = affiliateItems;
                // Reached only after every array above has been parsed and stored.
                return true;
            } catch (Exception e) {
                // Parsing failed: fall back to the Play Store links
                // Resets the store links to the Play Store, because the loop above may already
                // have set them to the alts url before failing.
                AppState.storeWebUrl = "https://play.google.com/store/apps/details?id=" + AppState.packageName;
                AppState.storeMarketUrl = "market://details?id=" + AppState.packageName;
                mUtil.sendErrorLog("LoadInfo", "JSON", e.getMessage());
                return false;
            }
        } catch (Exception e) {
            mUtil.sendErrorLog("LoadInfo", "HTTP_REQUEST", e.getMessage());
            return false;
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Boolean success) {
        // Runs on the main thread after doInBackground has returned, so the listener sees every
        // AppState field that this run assigned.
        this.listener.onLoadResult(success);
        super.onPostExecute(success);
    }
}
