/*
 * Styles itself in the constructor and keeps a time receiver registered only between attach and
 * detach; refresh, also the Refreshable callback, formats the current time, and the receiver calls
 * it on every broadcast while attached.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Date;

/**
 * The clock along the top, in the time font. Setup (step 1) refreshes it, and so does each change of
 * the minute, the time or the time zone while it is on a window.
 */
public final class TopBarView extends TextView implements Refreshable {

	public TopBarView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		// 70 design units by height, e.g. 105 px on a 1920-high display.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(70));
		setTypeface(WeatherView.timeTypeface);
	}

	/**
	 * Field initializers run before the constructor body, so the receiver exists before the view
	 * can be attached.
	 */
	private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// TIME_TICK, sent once a minute, reaches only receivers registered in code, so it is
		// registered here at attach time.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		getContext().registerReceiver(timeReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Must stay paired with the attach registration: unregistering a receiver that isn't
		// registered throws.
		getContext().unregisterReceiver(timeReceiver);
		super.onDetachedFromWindow();
	}

	@Override
	public final void refresh() {
		// 12 or 24 hours as the user set it
		setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
	}
}
