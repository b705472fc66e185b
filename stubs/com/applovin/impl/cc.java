// Stand-in for a dependency of a dead library copy: the callback type of NativeAdBinder's AppLovin role.
package com.applovin.impl;

public class cc {
    public interface a_2 {
        void a(Object result);
    }
}
