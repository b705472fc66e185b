/*
 * Drives the launch screen against the local test server and checks each outcome: a normal start
 * that loads the app info and opens the main screen, the app-open loader gate, a no-network
 * dialog, a retry on the backup base, a double failure that ends in a server dialog, and the info
 * load's parsing. The tests learn what the server received through requests and logged, which lock
 * the server's shared lists because loader threads append to them while a test reads. The dialog
 * tests end in closeExits, which traps the process exit through exitStatus. The parsing tests call
 * InfoLoadTask.doInBackground directly against a private HttpServer from serve, so each test can
 * edit the info reply while every other path still reaches the shared server.
 */
package com.app.wallpaper.greetings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AppState;
import com.app.utils.JsonClient;
import com.sun.net.httpserver.HttpServer;

import app.wallpaper.listeners.SplashInitListener;
import loader.InfoLoadTask;
import model.ImageItem;
import model.WallpaperItem;
import models.MessageItem;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import launcher.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends AppHost {

    /**
     * Copies the request targets that start with prefix under the list's lock, so the result is a
     * fixed snapshot even while loader threads keep appending. Tests compare sizes taken before
     * and after an action: 3 before and 4 after means exactly one new info request.
     */
    static List<String> requests(String prefix) {
        List<String> out = new ArrayList<>();
        synchronized (server.requests) {
            for (String r : server.requests) if (r.startsWith(prefix)) out.add(r);
        }
        return out;
    }

    /**
     * Matches a log only when all three fields are equal. The comparison calls equals on the
     * arguments, so a log without one of the fields just fails to match instead of throwing.
     */
    static boolean logged(String act, String vod, String info) {
        synchronized (server.errorLogs) {
            for (Map<String, String> log : server.errorLogs) {
                if (act.equals(log.get("act")) && vod.equals(log.get("vod")) && info.equals(log.get("info"))) return true;
            }
        }
        return false;
    }

    /**
     * Allows the app up to 300 rounds (30 s of looper time) to show an alert, then requires it to
     * carry the greeting title that both failure paths in this file use.
     */
    static AlertDialog dialogShown() {
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Hi Dear,", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** Presses Close: the splash finishes and the app calls System.exit(0), caught here. */
    static void closeExits(AlertDialog dialog, Activity splash) {
        // exitStatus returns "exit 0" only if System.exit(0) ran inside the action, and a null
        // result fails the check. run(1) lets an exit that was posted to the looper run.
        assertEquals("exit 0", exitStatus(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run(1);
        }));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherLoadsInfoThenConsentAdsAndOpensMain() {
        // Cleared first, so the value checked at the end must have been written by this launch and
        // not left behind by an earlier test in the same JVM.
        AppState.adConfig = null;
        // The server's request list is shared across tests, so only growth from this count is
        // attributed to this launch.
        int before = requests("/atv5.php").size();
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        NavigationDrawerMain main = startedActivity(NavigationDrawerMain.class, 600);
        assertTrue(splash.isFinishing());
        List<String> info = requests("/atv5.php");
        assertEquals(before + 1, info.size());
        String url = info.get(info.size() - 1);
        // Checks only the start and the end of the info URL: package, version code, store code and
        // language. Whatever follows hr= up to &ctype is not checked.
        assertTrue(url, url.startsWith("/atv5.php?pk=com.AngleApp.FathersDayWishesMessages&vc=" + AppState.versionCode + "&sto=GG&hr="));
        assertTrue(url, url.endsWith("&ctype=P&auto&ln=" + AppState.languageIso));
        assertEquals(AppState.languageIso.toUpperCase(), AppState.languageIso);
        // A first-try success leaves the primary base and the main key active. The backup key must
        // differ from the main key so that the retry test can tell which one is in use.
        assertEquals(AppState.primaryBaseUrl, AppState.baseUrl);
        assertEquals(AppState.mainKey, AppState.activeKey);
        assertFalse(AppState.mainKey.equals(AppState.backupKey));
        // The user id the app holds is the one persisted under "userid" in the default
        // preferences.
        assertEquals(AppState.userId, PreferenceManager.getDefaultSharedPreferences(main).getString("userid", null));
        // the config read by initializeSdks came from the server (ai), char 0 '/' keeps the app-open ad off
        assertEquals("/auto00000/", AppState.adConfig);
        assertFalse(AppState.showOpenAd);
        assertNotNull(main.findViewById(R.id.tabLayout));
    }

    @Test
    public void appOpenGateShowsTheLoaderWhenTheConfigAsks() throws Exception {
        // Fetches the shared server's normal reply and edits ai in its first HDwallact entry. This
        // test expects the edited value to set showOpenAd.
        JSONObject info = serverInfo();
        info.getJSONArray("HDwallact").getJSONObject(0).put("ai", "1000000000");
        HttpServer http = serve(info.toString());
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        // The launch reads server.url as its base, so this launch loads the edited info. serve
        // passes every other path on to the shared server.
        System.setProperty("server.url", url);
        // Cleared so that no interstitial left by an earlier test is present when the gate runs.
        AppState.interstitialAd = null;
        try {
            Robolectric.buildActivity(Activity_Splash.class).setup();
            assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 300));
            Dialog loader = ShadowDialog.getLatestDialog();
            startedActivity(NavigationDrawerMain.class, 300);
            // The loader must already be dismissed when the main screen has been started.
            assertFalse(loader.isShowing());
            assertTrue(AppState.showOpenAd);
            assertEquals(url, AppState.baseUrl);
        } finally {
            // Restores the property and all three AppState bases to the shared server, so later
            // tests do not call the private server, which stops on the next line.
            System.setProperty("server.url", server.url);
            AppState.baseUrl = AppState.primaryBaseUrl = AppState.secondaryBaseUrl = server.url;
            http.stop(0);
        }
    }

    @Test
    public void noInternetShowsDialogAndCloseExits() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = requests("/atv5.php").size();
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        AlertDialog dialog = dialogShown();
        assertEquals(splash.getString(R.string.no_internet_chk), shadowOf(dialog).getMessage().toString());
        // Five more rounds with an unchanged info count show that no load was attempted without a
        // network.
        run(5);
        assertEquals(before, requests("/atv5.php").size());
        closeExits(dialog, splash);
    }

    @Test
    public void infoFailureRetriesOnBackup() {
        // Only the first info request is refused. The second, on the secondary base with the
        // backup key, succeeds, so there are two requests in total.
        server.refuse("/atv5.php", 1);
        int before = requests("/atv5.php").size();
        startToMain();
        assertEquals(before + 2, requests("/atv5.php").size());
        assertEquals(AppState.secondaryBaseUrl, AppState.baseUrl);
        assertEquals(AppState.backupKey, AppState.activeKey);
        assertTrue(logged("LoadInfo", "JSON", "jsonObject Null"));
        assertEquals("...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoFailingTwiceShowsServerDialogLogsAndCloseExits() {
        // Two refusals make the primary and the backup attempt both fail.
        server.refuse("/atv5.php", 2);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        AlertDialog dialog = dialogShown();
        assertEquals(splash.getString(R.string.failed_server_msg), shadowOf(dialog).getMessage().toString());
        // The error log can arrive after the dialog appears, so this waits for it.
        assertTrue(runUntil(() -> logged("Splash", "getAppInfo", "Async_Loadinfo_Failed"), 100));
        // Drains every pending start, so the check covers everything the failed launch started.
        assertTrue(nextStartedIsNotMain());
        closeExits(dialog, splash);
    }

    /**
     * Drains started intents until one targets the main screen and returns false at that point.
     * Intents after that one stay queued. An empty queue returns true.
     */
    static boolean nextStartedIsNotMain() {
        for (android.content.Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(NavigationDrawerMain.class.getName())) return false;
        }
        return true;
    }

    // --- rules: the info load's parsing and what it stores

    static final List<String> seen = java.util.Collections.synchronizedList(new ArrayList<>());

    /** A server of the test's own: answers atv5.php with the given info and passes the rest on to the stand-in. */
    static HttpServer serve(String info) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records every target in seen. Info requests get the given text, and any other path and
        // query is fetched from the shared server and copied back with status 200.
        http.createContext("/", ex -> {
            String target = ex.getRequestURI().toString();
            seen.add(target);
            byte[] b = target.startsWith("/atv5.php") ? info.getBytes(StandardCharsets.UTF_8)
                    : new URL(server.url + target).openStream().readAllBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        http.start();
        return http;
    }

    /**
     * Runs the info task on the test thread with response as the server's reply. It returns the
     * task's success flag, and the base is put back even when the load throws.
     */
    static boolean load(JSONObject response) throws Exception {
        HttpServer http = serve(response.toString());
        // The base is switched to the private server, so the info request and any failure log both
        // go through serve and are recorded in seen.
        AppState.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        seen.clear();
        try {
            // Calling doInBackground directly skips the executor and the main looper, so the
            // AppState fields are set by the time it returns.
            boolean ok = new InfoLoadTask(RuntimeEnvironment.getApplication(), new SplashInitListener(null, 2)).doInBackground();
            // a failure is logged to the base the load used
            runUntil(() -> ok || seen.size() > 1, 50);
            return ok;
        } finally {
            http.stop(0);
            AppState.baseUrl = server.url;
        }
    }

    static JSONObject serverInfo() throws Exception {
        // The store links are built from packageName, so it is set before any load that the tests
        // compare against.
        AppState.packageName = "com.AngleApp.FathersDayWishesMessages";
        // Fetches the shared server's own reply. Each test edits the object it gets before passing
        // it to load.
        JSONObject info = new JsonClient(0).fetch(server.url + "/atv5.php?pk=x&vc=1&hr=3", new HashMap());
        assertNotNull(info);
        return info;
    }

    @Test
    public void infoLoadStoresConfigListsAndHouseAds() throws Exception {
        JSONObject info = serverInfo();
        assertTrue(load(info));
        assertEquals("/auto00000/", AppState.adConfig);
        assertEquals("30", AppState.latestParam);
        assertEquals("/cat/", AppState.categoryThumbPath);
        assertEquals("/th/", AppState.autoThumbPath);
        assertEquals("/api.php", AppState.apiPath);
        assertEquals("/img000000/", AppState.imagePath);
        // Numeric fields are stored parsed, so intTimeout is the int 5000.
        assertEquals(5000, AppState.intTimeout);
        assertEquals(1, AppState.todayMode);
        assertEquals(3, AppState.primaryAdInterval);
        assertEquals(3, AppState.secondaryAdInterval);
        // Without altu the two store links are built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + AppState.packageName, AppState.storeWebUrl);
        assertEquals("market://details?id=" + AppState.packageName, AppState.storeMarketUrl);
        assertEquals("YOUR_ADMOB_BANNER_AD_UNIT_ID", AppState.admobBannerId);
        JSONObject today = info.getJSONArray("HDtoday").getJSONObject(0);
        WallpaperItem t = (WallpaperItem) AppState.todayList.get(0);
        assertTrue(AppState.hasToday);
        assertEquals(today.getString("cat_name"), t.path);
        assertEquals(today.getString("images"), t.image);
        assertEquals(today.getString("headline"), t.headline);
        assertEquals(today.getString("autoimg"), t.autoImg);
        // suggestList is the default list object itself, not a copy of it.
        assertSame(AppState.suggestList, AppState.defaultSuggestList);
        assertEquals(10, AppState.suggestList.size());
        JSONObject mesg = info.getJSONArray("HDRVmesg").getJSONObject(0);
        WallpaperItem m = (WallpaperItem) AppState.messageList.get(0);
        assertEquals(mesg.getString("mean"), m.meaning);
        assertEquals(mesg.getString("author"), m.author);
        // A message item gets an empty image string.
        assertEquals("", m.image);
        assertEquals(info.getJSONArray("HDRVphoto").length(), AppState.galleryList.size());
        JSONObject wall = info.getJSONArray("HDRVwall").getJSONObject(0);
        ImageItem w = (ImageItem) AppState.wallpaperList.get(0);
        // image_id is stored as id, image_url as imagePath and image_thumb_url as fileName.
        assertEquals(wall.getString("image_id"), w.id);
        assertEquals(wall.getString("image_url"), w.imagePath);
        assertEquals(wall.getString("image_thumb_url"), w.fileName);
        assertEquals(wall.getInt("view_count"), w.viewCount);
        assertEquals(info.getJSONArray("HDRVgif").length(), AppState.liveWallpaperList.size());
        // Index 1 is the second affiliate entry from the reply.
        MessageItem ad = (MessageItem) AppState.affiliateList.get(1);
        assertEquals("Greeting Cards", ad.headline);
        assertEquals("https://example.org/cards", ad.link);
        assertEquals("/aff/2.png", ad.imageUrl);
    }

    @Test
    public void infoLoadFailuresAndAlternateStoreLink() throws Exception {
        JSONObject info = serverInfo();
        JSONObject first = info.getJSONArray("HDwallact").getJSONObject(0);
        // The string round-trip copies the first entry, so editing the copy leaves first
        // untouched.
        JSONObject last = new JSONObject(first.toString()).put("la", "12").put("altu", "Y").put("alts", "https://alt.example/app");
        info.put("HDwallact", new JSONArray().put(first).put(last));
        // the last config entry wins; altu "Y" points both store links at alts; numeric strings parse
        assertTrue(load(info.put("HDRVphoto", new JSONArray())));
        assertEquals("12", AppState.latestParam);
        assertEquals("https://alt.example/app", AppState.storeWebUrl);
        assertEquals("https://alt.example/app", AppState.storeMarketUrl);
        assertTrue(AppState.galleryList.isEmpty());
        // a missing key fails the whole load after the walls were stored, and resets the store links
        ArrayList walls = AppState.wallpaperList;
        info.remove("HDAff");
        assertFalse(load(info));
        // The failed load has still replaced the wallpaper list object.
        assertNotSame(walls, AppState.wallpaperList);
        assertEquals("https://play.google.com/store/apps/details?id=" + AppState.packageName, AppState.storeWebUrl);
        // seen[0] is the info request and seen[1] is the error log sent to inserr.php.
        assertTrue(seen.toString(), seen.get(1).startsWith("/inserr.php?") && seen.get(1).contains("&act=LoadInfo&vod=JSON&info="));
        // a missing list key leaves every home list unreplaced
        info = serverInfo();
        info.remove("HDRVmesgfest");
        ArrayList gallery = AppState.galleryList;
        assertFalse(load(info));
        // Being the same object shows that the gallery list was not replaced.
        assertSame(gallery, AppState.galleryList);
    }
}
