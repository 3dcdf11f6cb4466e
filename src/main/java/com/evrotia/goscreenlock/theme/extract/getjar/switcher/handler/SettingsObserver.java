/*
 * On each change to the observed setting, drops pending SettingPoller messages with code 0 and
 * moves state 0 to 3. A later PollHandler message then only refreshes and does not poll.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
	final SettingPoller owner;

	public SettingsObserver(SettingPoller settingPoller, Handler handler) {
		super(handler);
		this.owner = settingPoller;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.handler.removeMessages(0);
		if (owner.state == 0) {
			owner.state = 3;
		}
		owner.refreshState();
	}
}
