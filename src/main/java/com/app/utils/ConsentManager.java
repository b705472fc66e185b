/*
 * Bundles the state the consent listeners share: the context, the splash callback, a flag that
 * lets Mobile Ads initialization start only once, and the ConsentInformation. That field must be
 * assigned before any listener runs, because they dereference it.
 */
package com.app.utils;

import android.content.Context;

import app.wallpaper.listeners.SplashInitListener;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentManager {
    public final Context context;

    public final SplashInitListener callback;

    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    public ConsentInformation consentInformation;

    public ConsentManager(Context context, SplashInitListener callback) {

        this.context = context;

        this.callback = callback;

    }

}
