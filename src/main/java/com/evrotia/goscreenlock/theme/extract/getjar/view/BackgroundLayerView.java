/*
 * Only the context constructor exists, so the view can be built in code but not inflated from a
 * layout.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.view.View;

/**
 * The lowest layer of the lock screen: a plain view filling WeatherView, over its weather
 * background.
 */
public final class BackgroundLayerView extends View {

	public BackgroundLayerView(Context context) {
		super(context);
	}
}
