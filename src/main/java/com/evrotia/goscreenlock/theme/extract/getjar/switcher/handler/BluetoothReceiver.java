/*
 * Forwards every Bluetooth state change or airplane-mode change that BluetoothSwitch registered
 * for to that switch's refreshState, which rebroadcasts the current status.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothReceiver extends BroadcastReceiver {
	final BluetoothSwitch owner;

	BluetoothReceiver(BluetoothSwitch bluetoothSwitch) {
		this.owner = bluetoothSwitch;
	}

	public void onReceive(Context context, Intent intent) {
		this.owner.refreshState();
	}
}
