// Stand-in for a dependency of a dead library copy: the calendar of listeners/ActionClickListener's default kind.
package com.google.android.material.datepicker;

public class n_2 {
    public int g;

    public void e(int selector) {
    }
}
