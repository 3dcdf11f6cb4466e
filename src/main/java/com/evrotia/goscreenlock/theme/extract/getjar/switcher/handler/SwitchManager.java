/*
 * Registers an airplane-mode receiver when built and keeps every switch it made; on a mode change
 * each switch broadcasts its state again, and release unregisters the receiver, releases every
 * switch and empties the list.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/*
 * Holds the host's switches made by SwitchFactory and refreshes them all on an airplane-mode change.
 */
public final class SwitchManager {
	private Context context;
	private ModeChangeReceiver receiver;
	private ArrayList<SwitchControl> switches = new ArrayList<SwitchControl>();

	public SwitchManager(Context context) {
		this.context = context;
		receiver = new ModeChangeReceiver(this);
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
	}

	public SwitchControl addSwitch(int type, boolean effectiveNow) {
		SwitchControl control = SwitchFactory.getInstance().create(context, type, effectiveNow);
		// A null from an unknown type is returned but never stored, so the loops below never meet
		// null.
		if (control != null) {
			switches.add(control);
		}
		return control;
	}

	public void handleModeChange(Context context) {
		for (SwitchControl control : switches) {
			control.refreshState();
		}
	}

	public void release() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		for (SwitchControl control : switches) {
			control.release();
		}
		switches.clear();
	}
}
