/*
 * On any broadcast it receives, cancels pending SettingPoller messages with code 0 and refreshes
 * at once, leaving the poller's state unchanged.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingsReceiver extends BroadcastReceiver {
	final SettingPoller owner;

	SettingsReceiver(SettingPoller settingPoller) {
		this.owner = settingPoller;
	}

	public void onReceive(Context context, Intent intent) {
		owner.handler.removeMessages(0);
		owner.refreshState();
	}
}
