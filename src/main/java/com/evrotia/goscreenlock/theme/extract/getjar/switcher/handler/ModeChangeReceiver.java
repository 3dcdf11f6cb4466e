/*
 * Passes every broadcast it receives, with the receiving context, to
 * SwitchManager.handleModeChange and ignores the intent; the filter used at registration decides
 * which actions arrive.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ModeChangeReceiver extends BroadcastReceiver {
	final SwitchManager manager;

	ModeChangeReceiver(SwitchManager switchManager) {
		this.manager = switchManager;
	}

	public void onReceive(Context context, Intent intent) {
		this.manager.handleModeChange(context);
	}
}
