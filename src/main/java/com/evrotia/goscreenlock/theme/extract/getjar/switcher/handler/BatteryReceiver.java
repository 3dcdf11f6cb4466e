/*
 * Turns each battery-change broadcast into a percentage and a status, stores both on the owning
 * BatterySwitch, and then has that switch rebroadcast them.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {
	final BatterySwitch owner;

	BatteryReceiver(BatterySwitch batterySwitch) {
		this.owner = batterySwitch;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		owner.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		@SuppressWarnings("unused")
		int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
		// Level is reset to -1 first, so a missing extra or a zero or negative scale leaves -1
		// rather than a stale value. For example, level 45 on scale 50 gives 90.
		owner.batteryLevel = -1;
		if (rawLevel >= 0 && scale > 0) {
			owner.batteryLevel = (rawLevel * 100) / scale;
		}
		owner.refreshState();
	}

}
