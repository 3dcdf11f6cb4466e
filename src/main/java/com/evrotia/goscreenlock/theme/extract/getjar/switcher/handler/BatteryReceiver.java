package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
	final BatterySwitch owner;

	BatteryReceiver(BatterySwitch batterySwitch) {
		this.owner = batterySwitch;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int rawlevel = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		owner.batteryStatus = intent.getIntExtra("status", -1);
		@SuppressWarnings("unused")
		int health = intent.getIntExtra("health", -1);
		// Reset first so a missing level or a zero scale reports -1, not a stale value. Level 45
		// of scale 50 gives 90; division truncates, so 2 of 3 gives 66.
		owner.batteryLevel = -1;
		if (rawlevel >= 0 && scale > 0) {
			owner.batteryLevel = (rawlevel * 100) / scale;
		}
		owner.refreshState();
	}

}
