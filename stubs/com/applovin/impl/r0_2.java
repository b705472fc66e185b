// Stand-in for a dependency of a dead library copy: the native ad renderer of NativeAdBinder's AppLovin role.
package com.applovin.impl;

public class r0_2 {
    public static void H(s0_2.a_2 request, int layoutRes, nh.f_2 first, nh.f_2 second, s0_2 ad) {
    }
}
