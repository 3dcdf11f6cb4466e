/*
 * The marquee only scrolls single-line text wider than the view; single-line is left to the
 * caller, since startMarquee doesn't set it.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * One-line text that scrolls without end once startMarquee is called.
 */
public final class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public final void startMarquee() {
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		// A selected view runs its marquee without having focus.
		setSelected(true);
	}
}
