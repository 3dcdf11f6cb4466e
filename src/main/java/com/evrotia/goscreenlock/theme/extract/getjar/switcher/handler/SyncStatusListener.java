/*
 * Calls SyncSwitch.refreshState on every sync status change, whatever type is passed in which.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.SyncStatusObserver;

final class SyncStatusListener implements SyncStatusObserver {
	final SyncSwitch owner;

	SyncStatusListener(SyncSwitch syncSwitch) {
		this.owner = syncSwitch;
	}

	@Override
	public void onStatusChanged(int which) {
		this.owner.refreshState();
	}
}
