/*
 * Shows the bundled privacy.html asset in a WebView below a toolbar with a back arrow and a
 * placeholder banner. onCreate reads the whole asset into a byte buffer and hands it to the
 * WebView as an HTML string. onDestroy destroys the WebView before the activity is torn down.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;

import app.wallpaper.listeners.ActionClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class Activity_Privacy extends AppCompatActivity {

    public WebView webView;
    public Toolbar toolbar;
    public AdHelper adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        adHelper = new AdHelper(this);

        // TOOLBAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_privacy));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Navigation clicks go to ActionClickListener mode 0.
        toolbar.setNavigationOnClickListener(new ActionClickListener( this, 0));
        adHelper.loadPlaceholderBanner();

        webView = (WebView) findViewById(R.id.webView1);
        try {
            InputStream inputStream = getAssets().open("privacy.html");
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            webView.clearCache(true);
            // From API 24 on, the page loads with a null base URL; older versions use loadData.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                webView.loadDataWithBaseURL(null, new String(buffer), "text/html;charset=UTF-8", "UTF-8", null);
            else
                webView.loadData(new String(buffer), "text/html;charset=UTF-8", "UTF-8");

        } catch (IOException e) {
            // If the asset can't be opened or read, the stack trace is printed and the WebView
            // stays blank.
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
