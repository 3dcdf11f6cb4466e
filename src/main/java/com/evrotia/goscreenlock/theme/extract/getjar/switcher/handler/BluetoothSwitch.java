/*
 * Watches the default Bluetooth adapter and airplane mode, publishes the adapter state as status
 * 0, 1 or 2, and turns the adapter on or off when toggled. The constructor registers a
 * BluetoothReceiver for both actions, and each delivery calls refreshState; release unregisters
 * it. toggle decides between disabling and enabling from the adapter's current state, and sends a
 * separate failure broadcast when disabling is refused.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/*
 * 功能说明: 蓝牙处理逻辑
 */
final class BluetoothSwitch implements SwitchControl {
	private Context context;
	private BluetoothReceiver receiver;
	private BluetoothAdapter adapter;

	public BluetoothSwitch(Context context) {
		this.context = context;
		Log.i("BlueToothHandler", "context is " + (this.context == null ? "null" : "no null"));
		
		// getDefaultAdapter returns null on devices without Bluetooth; toggle then does nothing
		// and refreshState reports status 2.
		adapter = BluetoothAdapter.getDefaultAdapter();

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);  
		filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

		receiver = new BluetoothReceiver(this);
		context.registerReceiver(receiver, filter);
	}

	@Override
	public void toggle() {
		if (adapter != null) {
			// This broadcast goes out on every toggle that has an adapter, before any change is
			// attempted.
			Intent clickable = new Intent("topfood_failed_bluth_clickable");
			context.sendBroadcast(clickable);
			// what the click should do: disable, enable, or only report the current state
			int state;
			if (adapter == null) {
				state = -1;
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
					&& Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
				// Before Honeycomb, airplane mode set to 1 counts as blocked, so toggle neither
				// enables nor disables and only rebroadcasts the current status.
				state = STATE_BLOCKED_BY_AIRPLANE;
			} else {
				int adapterState = adapter.getState();
				// Any state other than on or turning on leads to enabling, so STATE_TURNING_OFF
				// also gives ENABLING.
				if (adapterState != STATE_ON && adapterState != STATE_TURNING_ON) {
					state = ENABLING;
				} else {
					state = DISABLING;
				}
			}
			if (state == DISABLING) {
				// disable throws SecurityException when the caller lacks the needed permission; a
				// failure broadcast is then sent and the adapter is left as it was.
				try {
					adapter.disable();
				} catch (SecurityException e) {
					try {
						Intent failedChange = new Intent("topfood_failed_bluth_change");
						context.sendBroadcast(failedChange);
					} catch (ActivityNotFoundException ne) {

					}
				}
			} else if (state == ENABLING) {
				adapter.enable();
			} else {
				Intent intent = new Intent("topfood_switch_blue_tooth_change");
				int blueToothState = getCurrentBluetooth();
				switch (blueToothState) {
				case STATE_BLOCKED_BY_AIRPLANE:
				case -1:
					intent.putExtra("STATUS1", 2);
					context.sendBroadcast(intent);
					break;
				case STATE_OFF:
					intent.putExtra("STATUS1", 0);
					context.sendBroadcast(intent);
					break;
				case STATE_ON:
					intent.putExtra("STATUS1", 1);
					context.sendBroadcast(intent);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void refreshState() {

		Intent intent = new Intent("topfood_switch_blue_tooth_change");
		int blueToothState = getCurrentBluetooth();
		// Blocked or no adapter gives 2, off gives 0 and on gives 1. Turning on and turning off
		// send nothing, so listeners keep the last status until the transition ends.
		switch (blueToothState) {
		case STATE_BLOCKED_BY_AIRPLANE:
		case -1:
			intent.putExtra("STATUS1", 2);
			context.sendBroadcast(intent);
			break;
		case STATE_OFF:
			intent.putExtra("STATUS1", 0);
			context.sendBroadcast(intent);
			break;
		case STATE_ON:
			intent.putExtra("STATUS1", 1);
			context.sendBroadcast(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void release() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 15;
	}

	public static final int STATE_OFF = BluetoothAdapter.STATE_OFF;
	public static final int STATE_TURNING_ON = BluetoothAdapter.STATE_TURNING_ON;
	public static final int STATE_ON = BluetoothAdapter.STATE_ON;
	/**
	 * -2 lies outside the adapter's own state values and apart from the -1 no-adapter case, so the
	 * two can never be confused.
	 */
	public static final int STATE_BLOCKED_BY_AIRPLANE = -2;
	public static final int ENABLING = 0;
	public static final int DISABLING = 1;

	// adapter state, -1 without adapter, STATE_BLOCKED_BY_AIRPLANE when airplane mode blocks bluetooth
	private int getCurrentBluetooth() {
		// This uses the same pre-Honeycomb airplane check as toggle; on later versions only the
		// adapter state is consulted.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && Settings.System.getInt(context.getContentResolver(), // 用于判断当前飞行模式是否打开
				Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
			return STATE_BLOCKED_BY_AIRPLANE;
		}

		return adapter == null ? -1 : adapter.getState();
	}

}
