/*
 * Finishes the BrightnessSettingActivity it was built with when any message arrives, whatever the
 * message holds, so the timing of a posted or delayed message decides when that screen closes.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class BrightnessFinishHandler extends Handler {
	final BrightnessSettingActivity activity;

	BrightnessFinishHandler(BrightnessSettingActivity brightnessSettingActivity) {
		this.activity = brightnessSettingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.finish();
	}
}
