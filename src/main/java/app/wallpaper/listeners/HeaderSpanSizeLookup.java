/*
 * Makes every (period + 1)-th grid cell span headerSpan columns and every other cell span one;
 * with period 4, positions 4, 9 and 14 are the wide ones.
 */
package app.wallpaper.listeners;

public final class HeaderSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final int period;
    public final int headerSpan;

    public HeaderSpanSizeLookup(int period, int headerSpan) {
        this.period = period;
        this.headerSpan = headerSpan;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        int i = this.period;
        return position % (i + 1) == i ? this.headerSpan : 1;
    }
}
