// Stand-in for a dependency of a dead library copy: the measurement event object of MultiModeWrapper kind 8.
package com.google.android.gms.internal.measurement;

public class b_2 implements Cloneable {
    public b_2(String name, long timestamp, Object params) {
    }

    @Override
    public b_2 clone() {
        try {
            return (b_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
