package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Forwards Wi-Fi state-changed broadcasts to WifiSwitch.refreshState and ignores other actions.
 * The first test matches the very same string instance, and the second matches any equal action
 * string.
 */
final class WifiStateReceiver extends BroadcastReceiver {
	final WifiSwitch owner;

	WifiStateReceiver(WifiSwitch wifiSwitch) {
		this.owner = wifiSwitch;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction() == WifiManager.WIFI_STATE_CHANGED_ACTION
				|| intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			this.owner.refreshState();
		}
	}
}
