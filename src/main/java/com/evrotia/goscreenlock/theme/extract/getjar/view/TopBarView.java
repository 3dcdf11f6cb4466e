package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Date;

/**
 * The clock along the top, in the time font. Setup (step 1) refreshes it.
 */
public final class TopBarView extends TextView implements Refreshable {

	public TopBarView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(-1);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(70));
		setTypeface(WeatherView.timeTypeface);
	}

	@Override
	public final void refresh() {
		// 12 or 24 hours as the user set it
		setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
	}
}
