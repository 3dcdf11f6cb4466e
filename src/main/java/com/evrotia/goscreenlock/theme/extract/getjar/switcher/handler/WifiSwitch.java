/*
 * Turns Wi-Fi on or off through WifiManager and broadcasts its state as status 1 or 0. The
 * constructor registers a WifiStateReceiver for Wi-Fi state changes, so every change, whether made
 * by toggle or elsewhere, ends in refreshState; release unregisters the receiver.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/*
 * 功能说明:wifi开关处理逻辑
 */
final class WifiSwitch implements SwitchControl {
	private Context context;
	private WifiStateReceiver stateReceiver;

	private WifiManager wifiManager;

	public WifiSwitch(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		stateReceiver = new WifiStateReceiver(this);
		context.registerReceiver(stateReceiver, filter);
	}

	@Override
	public void toggle() {
		if (wifiManager != null && context != null) {
			// Sent on every toggle that has a manager and a context, before the change is
			// attempted.
			Intent clickable = new Intent("topfood_failed_wifi_clickable");
			context.sendBroadcast(clickable);
			if (wifiManager.isWifiEnabled()) {
				// Turning Wi-Fi off can throw SecurityException; a failure broadcast is then sent
				// and Wi-Fi stays on.
				try {
					wifiManager.setWifiEnabled(false);
				} catch (SecurityException e) {
					try {
						Intent failedChange = new Intent("topfood_failed_wifi_change");
						context.sendBroadcast(failedChange);
					} catch (ActivityNotFoundException ne) {

					}
				}
			} else {
				wifiManager.setWifiEnabled(true);
			}
		}
	}

	@Override
	public void release() {
		if (stateReceiver != null) {
			context.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
	}

	@Override
	public void refreshState() {
		if (wifiManager != null && context != null) {
			Intent intent = new Intent("topfood_switch_wifi_change");
			int state = wifiManager.getWifiState();
			if (state == WifiManager.WIFI_STATE_ENABLED) {
				intent.putExtra("STATUS1", 1);
				context.sendBroadcast(intent);
			} else if (state == WifiManager.WIFI_STATE_DISABLED || state == WifiManager.WIFI_STATE_UNKNOWN) {
				// Unknown is reported as 0, the same as disabled. Enabling and disabling send
				// nothing, so listeners only ever see settled states.
				intent.putExtra("STATUS1", 0);
				context.sendBroadcast(intent);
			}
		}
	}

	@Override
	public int getSwitchType() {
		return 21;
	}
}
