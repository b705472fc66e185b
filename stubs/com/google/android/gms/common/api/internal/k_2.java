// Stand-in for a dependency of a dead library copy: the bottom sheet settle state of ActionRunnable kind 13.
package com.google.android.gms.common.api.internal;

public class k_2 {
    public Object b;
    public boolean c;
    public int d;
}
