/*
 * Makes every scroll started through this Scroller take the same fixed time, whatever duration the
 * caller asks for. Both startScroll overloads pass the stored value to the parent's five-argument
 * call.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that ignores the requested duration and always scrolls in a fixed time.
 */
public final class FixedDurationScroller extends Scroller {
    /**
     * Duration in milliseconds used for every scroll.
     */
    private int scrollDuration = 200;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int x, int y, int dx, int dy, int duration) {
        super.startScroll(x, y, dx, dy, scrollDuration);
    }

    @Override
    public final void startScroll(int x, int y, int dx, int dy) {
        super.startScroll(x, y, dx, dy, scrollDuration);
    }
}
