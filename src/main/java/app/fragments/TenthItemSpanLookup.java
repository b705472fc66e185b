/*
 * Span lookup for a three-column grid in which positions 9, 19, 29 and so on span all three
 * columns.
 */
package app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TenthItemSpanLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public final int getSpanSize(int i) {
        return (i % 10 == 9) ? 3 : 1;
    }
}
