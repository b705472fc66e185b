package com.bumptech.glide;

// Stand-in for Glide's RequestManager and its lifecycle, used only by dead ActionRunnable kind 6.
public class r_2 {
    public Lifecycle d;

    public interface Lifecycle {
        void j(r_2 manager);
    }
}
