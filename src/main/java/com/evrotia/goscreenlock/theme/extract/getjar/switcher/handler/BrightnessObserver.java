/*
 * Recomputes BrightnessSwitch's brightnessLevel on each change of the observed setting and then
 * has the switch rebroadcast it. Auto mode gives 0. Otherwise manual brightness gives 3 at or
 * above FULL, 2 at or above MIDDLE and 1 below that, checked in that order so the highest band
 * that matches wins.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class BrightnessObserver extends ContentObserver {
	final BrightnessSwitch owner;

	public BrightnessObserver(BrightnessSwitch brightnessSwitch, Handler handler) {
		super(handler);
		this.owner = brightnessSwitch;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (BrightnessSwitch.isAutoMode(owner.context.getContentResolver())) {
			owner.brightnessLevel = 0;
		} else {
			int brightness = BrightnessSwitch.getBrightness(owner.context);
			if (brightness >= BrightnessSwitch.FULL) {
				owner.brightnessLevel = 3;
			} else if (brightness >= BrightnessSwitch.MIDDLE) {
				owner.brightnessLevel = 2;
			} else {
				owner.brightnessLevel = 1;
			}
		}
		owner.refreshState();
	}
}
