/*
 * Displays the image whose Uri arrives in the ZOOM_IMAGE_URI extra, loaded by Glide into one
 * ImageView that all three listeners share. The view goes to a drag listener for panning and to
 * two click listeners that differ only in their mode argument: 0 for the zoom-in button and 1 for
 * zoom-out.
 */
package com.app.wallpaper.greetings.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.FathersDayWishesMessages.R;
import com.bumptech.glide.Glide;

import app.wallpaper.listeners.DragTouchListener;
import app.wallpaper.listeners.ZoomClickListener;

/**
 * Shows the saved image; the buttons zoom in and out and a drag pans it.
 */
public class PinchZoom extends AppCompatActivity {
    public ImageView image;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinch_zoom);
        image = findViewById(R.id.iv_zoom);
        Uri uri = getIntent().getParcelableExtra("ZOOM_IMAGE_URI");
        Glide.with(this).load(uri).into(image);
        image.setOnTouchListener(new DragTouchListener(image));
        findViewById(R.id.button_zoomin).setOnClickListener(new ZoomClickListener(image, 0));
        findViewById(R.id.button_zoomout).setOnClickListener(new ZoomClickListener(image, 1));
    }
}
