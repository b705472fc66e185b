/*
 * Shows a screen with one button wired to ActionClickListener mode 1; pressing back finishes the
 * activity and moves the whole task to the background.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.FathersDayWishesMessages.R;

import app.wallpaper.listeners.ActionClickListener;

public class Activity_Updated extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        this.finish();
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);

        Button btn = findViewById(R.id.button_updated);
        // Mode 1 picks this screen's button action; the privacy screen uses mode 0 for its
        // toolbar.
        btn.setOnClickListener(new ActionClickListener(this, 1));
    }

}
