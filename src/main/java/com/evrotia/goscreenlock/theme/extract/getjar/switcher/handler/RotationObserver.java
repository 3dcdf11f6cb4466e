/*
 * Calls RotationSwitch.refreshState on every change to the observed auto-rotate setting, so the
 * current on or off status is rebroadcast.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class RotationObserver extends ContentObserver {
	final RotationSwitch owner;

	public RotationObserver(RotationSwitch rotationSwitch, Handler handler) {
		super(handler);
		this.owner = rotationSwitch;
	}

	public void onChange(boolean selfChange) {
		this.owner.refreshState();
	}
}
