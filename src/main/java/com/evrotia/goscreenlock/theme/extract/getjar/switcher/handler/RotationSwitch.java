/*
 * Reads and flips the system auto-rotate setting and broadcasts it as status 1 or 0. The
 * constructor registers a RotationObserver on the setting's URI, so each write made by toggle
 * comes back as a change and triggers refreshState; release unregisters the observer.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

final class RotationSwitch implements SwitchControl {

	private Context context;

	private RotationObserver observer;
	private Handler handler;

	public RotationSwitch(Context context) {
		this.context = context;

		// A Handler built with no arguments binds to the constructing thread's looper, so that
		// thread must have a looper, and observer callbacks run on it.
		handler = new Handler();
		observer = new RotationObserver(this, handler);
		Uri rotationUri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
		context.getContentResolver().registerContentObserver(rotationUri, true, observer);

	}

	private boolean isAutoRotateOn() {
		String status = Settings.System.getString(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION);
		// Only the exact string "1" counts as on. A missing setting or any other value reads as
		// off, so toggle then writes "1".
		return status != null && status.equals("1");
	}

	@Override
	public void toggle() {
		if (isAutoRotateOn()) {
			Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "0");
		} else {
			Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "1");
		}
	}

	@Override
	public void refreshState() {
		Intent intent = new Intent("topfood_switch_auto_rotate_change");
		if (isAutoRotateOn()) {
			intent.putExtra("STATUS1", 1);
		} else {
			intent.putExtra("STATUS1", 0);
		}
		context.sendBroadcast(intent);
	}

	@Override
	public void release() {
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 18;
	}
}
