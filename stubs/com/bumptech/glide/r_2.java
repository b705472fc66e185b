// Stand-in for Glide's RequestManager and its lifecycle, used only by dead ActionRunnable kind 6.
package com.bumptech.glide;
public class r_2 {
    public Lifecycle d;

    public interface Lifecycle {
        void j(r_2 manager);
    }
}
