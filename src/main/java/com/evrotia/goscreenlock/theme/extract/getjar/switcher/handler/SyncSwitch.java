/*
 * Flips the global master auto-sync flag and broadcasts it as status 1 or 0. The constructor
 * broadcasts once, then registers one listener for pending, active and settings changes. It keeps
 * each returned handle so release can remove all three, and every such change rebroadcasts the
 * flag.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

final class SyncSwitch implements SwitchControl {
	private Context context;

	private Object pendingHandle;
	private Object activeHandle;
	private Object settingsHandle;
	private SyncStatusListener listener;

	public SyncSwitch(Context context) {
		this.context = context;
		// Runs before the listeners exist, so the first status goes out at once; it needs only the
		// context, which is already set.
		refreshState();
		listener = new SyncStatusListener(this);
		pendingHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_PENDING, listener);
		activeHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, listener);
		settingsHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS,
				listener);
	}

	@Override
	public void toggle() {
		if (ContentResolver.getMasterSyncAutomatically()) {
			ContentResolver.setMasterSyncAutomatically(false);
		} else {
			ContentResolver.setMasterSyncAutomatically(true);
		}
	}

	@Override
	public void refreshState() {
		Intent intent = new Intent("topfood_switch_auto_sync_change");
		if (ContentResolver.getMasterSyncAutomatically()) {
			intent.putExtra("STATUS1", 1);
		} else {
			intent.putExtra("STATUS1", 0);
		}
		context.sendBroadcast(intent);
	}

	@Override
	public void release() {
		// Each handle is nulled after removal, so a second release removes nothing.
		if (pendingHandle != null) {
			ContentResolver.removeStatusChangeListener(pendingHandle);
			pendingHandle = null;
		}

		if (activeHandle != null) {
			ContentResolver.removeStatusChangeListener(activeHandle);
			activeHandle = null;
		}

		if (settingsHandle != null) {
			ContentResolver.removeStatusChangeListener(settingsHandle);
			settingsHandle = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 17;
	}

}
