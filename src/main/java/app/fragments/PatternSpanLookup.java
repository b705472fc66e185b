/*
 * Grid span lookup that gives the position after every period items the full width and one span to
 * every other position.
 */
package app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PatternSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int period;
    public final int spanWidth;

    public PatternSpanLookup(int period, int spanWidth) {
        this.period = period;
        this.spanWidth = spanWidth;
    }

    @Override
    public final int getSpanSize(int i) {
        // For example, period 6 and width 2 widen positions 6, 13, 20.
        return (i % (period + 1) == period) ? spanWidth : 1;
    }
}
