/*
 * Listener for the negative button of the located-city dialog; onClick is empty, so that choice
 * returns no city to the activity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

/**
 * 点击对话框的空事件监听器
 * 
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

	final GpsResultHandler handler;

	NoOpClickListener(GpsResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
