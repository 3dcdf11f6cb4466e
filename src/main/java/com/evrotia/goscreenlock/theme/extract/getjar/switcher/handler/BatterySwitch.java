/*
 * Keeps the latest battery percentage and status, and republishes both as one broadcast each time
 * refreshState runs. BatteryReceiver writes the two package-private fields and then calls
 * refreshState, so the broadcast always carries the values from the last battery broadcast
 * received.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/*
 * 功能说明: 电池电量信息接收
 */
public final class BatterySwitch implements SwitchControl {
	private BroadcastReceiver receiver;

	private IntentFilter filter;
	private Context context;
	int batteryLevel;
	int batteryStatus;

	public BatterySwitch(Context context) {
		this.context = context;
		receiver = new BatteryReceiver(this);
		filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally delivers the
		// current battery state at once and sends a first status broadcast.
		this.context.registerReceiver(receiver, filter);
	}

	@Override
	public void toggle() {
		// do nothing
	}

	@Override
	public void refreshState() {
		Intent intent = new Intent("topfood_switch_battery_change");
		intent.putExtra("STATUS1", batteryLevel);
		intent.putExtra("STATUS2", batteryStatus);
		context.sendBroadcast(intent);
	}

	@Override
	public void release() {
		// The receiver is nulled after it is unregistered, so a second release does nothing.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 16;
	}
}
