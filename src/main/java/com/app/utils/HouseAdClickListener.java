/*
 * Click listener that opens the link of a house ad item in whatever app handles ACTION_VIEW.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import models.MessageItem;

/**
 * Opens the house ad's link.
 */
public final class HouseAdClickListener implements View.OnClickListener {
    public final Context context;
    public final MessageItem item;

    public HouseAdClickListener(Context context, MessageItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null or empty link makes the tap do nothing, so no intent is built from an empty URI.
        if (item.link == null || item.link.isEmpty()) {
            return;
        }
        // The system picks the handler app for this URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
    }
}
