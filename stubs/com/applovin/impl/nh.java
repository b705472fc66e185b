// Stand-in for a dependency of a dead library copy: the value types of NativeAdBinder's AppLovin role.
package com.applovin.impl;

public class nh {
    public static class f_2 {
    }
}
