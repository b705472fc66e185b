/*
 * Ties an AdMob banner's cleanup to a lifecycle. When the observed lifecycle reaches ON_DESTROY,
 * the banner is detached from its container and then destroyed, and each step is skipped if its
 * reference is null.
 */
package com.app.utils;

import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdView;

class BannerLifecycleObserver implements LifecycleObserver {
    public final LinearLayout layout;
    public final AdView adView;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        AdView view = this.adView;

        LinearLayout container = this.layout;

        if (container != null) {

            container.removeView(view);

        }

        if (view != null) {

            view.destroy();

        }

    }

    public BannerLifecycleObserver(LinearLayout linearLayout, AdView adView) {

        this.layout = linearLayout;

        this.adView = adView;

    }

}
