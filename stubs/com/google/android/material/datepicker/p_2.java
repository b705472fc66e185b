// Stand-in for a dependency of a dead library copy: the date picker of ClickHandler kind 3.
package com.google.android.material.datepicker;

public class p_2 {
    public static int A;

    public void d() {
    }
}
