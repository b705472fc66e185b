/*
 * Serves two callbacks through one set of Object fields. The AdHelper constructor prepares
 * onNativeAdLoaded, which builds an AdMob native ad view into a FrameLayout. The other constructor
 * prepares a, which hands the stored values and the result to r0_2.H. Each method casts the fields
 * to its own constructor's types, so calling the method of the other role throws
 * ClassCastException.
 */
package com.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.applovin.impl.cc;
import com.applovin.impl.nh;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener, cc.a_2 {

    public final Object context;
    public final Object container;
    public final int layoutRes;
    public final Object owner;

    public NativeAdBinder(AdHelper adHelper, Context context, int layoutRes, FrameLayout frameLayout) {
        this.owner = adHelper;
        this.context = context;
        this.layoutRes = layoutRes;
        this.container = frameLayout;
    }

    public NativeAdBinder(s0_2.a_2 request, nh.f_2 first, nh.f_2 second, int layoutRes) {
        this.owner = request;
        this.layoutRes = layoutRes;
        this.context = first;
        this.container = second;
    }

    @Override
    public final void a(Object result) {
        s0_2.a_2 request = (s0_2.a_2) this.owner;
        nh.f_2 first = (nh.f_2) this.context;
        nh.f_2 second = (nh.f_2) this.container;
        s0_2 loaded = (s0_2) result;
        r0_2.H(request, this.layoutRes, first, second, loaded);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Context context = (Context) this.context;
        ViewGroup container = (FrameLayout) this.container;
        // The layout is inflated with no parent. Its root must be a NativeAdView that holds the
        // ad_headline, ad_body, ad_advertiser, ad_rating and ad_media views.
        NativeAdView nativeAdView = (NativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutRes, null);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        RatingBar ratingBar = (RatingBar) nativeAdView.findViewById(R.id.ad_rating);
        // A missing star rating hides the bar instead of showing zero.
        if (nativeAd.getStarRating() != null) {
            ratingBar.setRating(nativeAd.getStarRating().floatValue());
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        // The asset views are set before setNativeAd, and the container's old views are removed so
        // only the new ad is shown.
        nativeAdView.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
