/*
 * Drives SettingPoller as a small state machine: each message first refreshes, then state 0 polls
 * and moves to 1, state 1 keeps polling and state 2 stops.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class PollHandler extends Handler {
	final SettingPoller owner;

	PollHandler(SettingPoller settingPoller) {
		this.owner = settingPoller;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.refreshState();
		try {
			if (owner.state == 0) {
				owner.poll();
				owner.state = 1;
			} else if (owner.state == 1) {
				owner.poll();
			} else if (owner.state == 2) {
				owner.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.stop();
			owner.state = 2;
		}
	}
}
