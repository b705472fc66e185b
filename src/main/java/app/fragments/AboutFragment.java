package app.fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.TextView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;

import java.io.IOException;
import java.io.InputStream;

public final class AboutFragment extends Fragment {
    public AdHelper adHelper;
    public WebView webView;

    @Override
    public final android.view.View onCreateView(LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        InputStream stream;
        // CategoryFragment sets this shared flag to true, and each of the other screens here
        // resets it when its view is created.
        com.app.utils.AppState.isCategoryScreen = false;
        android.view.View rootView = layoutInflater.inflate(R.layout.about, viewGroup, false);
        TextView versionView = rootView.findViewById(R.id.text_version);
        StringBuilder sb = new StringBuilder();
        sb.append("Version ");
        sb.append(com.app.utils.AppState.versionName);
        sb.append(com.app.utils.AppState.versionBuild);
        char[] chars = new char[2];
        "GG".getChars(0, "GG".length(), chars, 0);
        // The label is "Version " + versionName + versionBuild + 'G', where 'G' is the first char
        // copied from "GG". For example, name "1.2" and build "(5)" give "Version 1.2(5)G".
        versionView.setText(new StringBuilder().append(sb).append(chars[0]).toString());
        ((TextView) rootView.findViewById(R.id.text_copyright)).setText("-- Angle App --");
        setHasOptionsMenu(true);
        adHelper = new AdHelper(getActivity());
        // hideAds receives the negation of aboutAdsEnabled, so banners are hidden when ads are
        // disabled for this screen.
        com.app.wallpaper.greetings.Activity.NavigationDrawerMain.hideAds(!com.app.utils.AppState.aboutAdsEnabled);
        TextView conn0View = rootView.findViewById(R.id.text_conn0);
        TextView conn1View = rootView.findViewById(R.id.text_conn1);
        TextView conn2View = rootView.findViewById(R.id.text_conn2);
        StringBuilder conn0Text = new StringBuilder();
        conn0Text.append("[");
        conn0Text.append(com.app.utils.AppState.connectionInfo);
        conn0Text.append("] ");
        conn0View.setText(conn0Text.toString());
        StringBuilder conn1Text = new StringBuilder();
        conn1Text.append(com.app.utils.AppState.connectionLabel1);
        // The duration is appended through Double.toString, so 0.25 appears as the label followed
        // by "0.25".
        conn1Text.append(Double.toString(com.app.utils.AppState.s1Duration));
        conn1View.setText(conn1Text.toString());
        StringBuilder conn2Text = new StringBuilder();
        conn2Text.append(com.app.utils.AppState.connectionLabel2);
        conn2Text.append(Double.toString(com.app.utils.AppState.s2Duration));
        conn2View.setText(conn2Text.toString());
        webView = (WebView) rootView.findViewById(R.id.webView1);
        try {
            stream = getActivity().getAssets().open("disclaimer.html");
            // The whole asset goes into one byte array sized by available(), and new String(bytes)
            // decodes it with the platform default charset.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            webView.clearCache(true);
            // From API 24 (N) the HTML goes through loadDataWithBaseURL with a null base URL, and
            // older versions use loadData. Both declare UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webView.loadDataWithBaseURL(null, new String(bytes), "text/html;charset=UTF-8", "UTF-8", null);
            } else {
                webView.loadData(new String(bytes), "text/html;charset=UTF-8", "UTF-8");
            }
            return rootView;
        } catch (IOException e) {
            e.printStackTrace();
            adHelper.sendErrorLog("Fragment_About", "onCreateView", e.toString());
            return rootView;
        }
    }

    @Override
    public final void onDestroyView() {
        // webView is null if no view was created or the id was not found. Destroying it releases
        // the WebView before the fragment's view is torn down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
