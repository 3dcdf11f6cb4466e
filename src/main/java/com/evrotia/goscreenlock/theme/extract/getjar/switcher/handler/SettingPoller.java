/*
 * Registers a content observer on the allowed location providers and a receiver for
 * PROVIDERS_CHANGED, both given this poller, beside a PollHandler that also gets this poller and
 * can read state. toggle opens the location settings and restarts polling from state 0; poll
 * queues message 0 one POLL_INTERVAL ahead, stop removes it, refreshState broadcasts 1 or 0 for
 * the GPS provider, and release stops polling and unregisters both sources.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;

/*
 * GPS switch: the app cannot switch GPS itself, so toggle() opens the location settings and polls
 * the state until SettingsObserver or SettingsReceiver sees the change.
 */
final class SettingPoller implements SwitchControl {
	static final long POLL_INTERVAL = 1000;

	private Context context;
	private LocationManager locationManager;
	private SettingsObserver observer;
	private SettingsReceiver receiver;
	/** PollHandler's state: 0 first poll, 1 polling, 2 stop, 3 changed before the first poll. */
	int state = 2;
	Handler handler;

	public SettingPoller(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		handler = new PollHandler(this);
		observer = new SettingsObserver(this, handler);
		context.getContentResolver().registerContentObserver(
				Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, observer);
		receiver = new SettingsReceiver(this);
		context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
	}

	void poll() {
		// Each call queues one more message 0; stop removes all of them at once.
		handler.sendEmptyMessageDelayed(0, POLL_INTERVAL);
	}

	void stop() {
		handler.removeMessages(0);
	}

	@Override
	public void toggle() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// stop runs first so messages an earlier toggle queued are dropped before state is reset
		// to 0; two quick toggles leave one message, due 1000 ms after the second.
		stop();
		state = 0;
		poll();
	}

	@Override
	public void refreshState() {
		Intent intent = new Intent("topfood_switch_gps_change");
		// A null LocationManager counts as off.
		if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			intent.putExtra("STATUS1", 1);
		} else {
			intent.putExtra("STATUS1", 0);
		}
		context.sendBroadcast(intent);
	}

	@Override
	public void release() {
		stop();
		// state 2 marks polling as stopped, the same value the field starts with.
		state = 2;
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 19;
	}
}
