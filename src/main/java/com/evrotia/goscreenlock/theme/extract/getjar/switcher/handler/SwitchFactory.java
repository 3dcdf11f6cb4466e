/*
 * Lazy singleton that builds a new switch on every create call; BrightnessSwitch and SettingPoller
 * register observers as they are built, so each result needs release.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.Context;

/**
 * Makes a switch from the type it reports (19 is the GPS poller); an unknown type gives null.
 */
public final class SwitchFactory {
	private static SwitchFactory instance;

	private SwitchFactory() {
	}

	/**
	 * synchronized so callers on two threads still get one instance.
	 */
	public static synchronized SwitchFactory getInstance() {
		if (instance == null) {
			instance = new SwitchFactory();
		}
		return instance;
	}

	public SwitchControl create(Context context, int type, boolean effectiveNow) {
		switch (type) {
		// effectiveNow matters only to the brightness switch.
		case 12:
			return new BrightnessSwitch(context, effectiveNow);
		case 15:
			return new BluetoothSwitch(context);
		case 16:
			return new BatterySwitch(context);
		case 17:
			return new SyncSwitch(context);
		case 18:
			return new RotationSwitch(context);
		case 19:
			return new SettingPoller(context);
		case 21:
			return new WifiSwitch(context);
		default:
			return null;
		}
	}
}
