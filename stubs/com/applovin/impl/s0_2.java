// Stand-in for a dependency of a dead library copy: the native ad types of NativeAdBinder's AppLovin role.
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
