// Stand-in for a dependency of a dead library copy: the ad listener forwarder of AdViewLoadListener mode 1.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class cj0 {
    public static Object D1(LoadAdError error) {
        return error;
    }

    public void E1(Object error, String adUnitId) {
    }

    public void R0(AdView adView, String adUnitId, String extra) {
    }
}
