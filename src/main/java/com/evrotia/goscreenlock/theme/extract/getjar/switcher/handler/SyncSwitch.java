package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

final class SyncSwitch implements SwitchControl {
	private Context context;

	private Object syncHandleA;
	private Object syncHandleB;
	private Object syncHandleC;
	private SyncStatusListener listener;

	public SyncSwitch(Context context) {
		this.context = context;
		// The current state is broadcast before any listener exists, so receivers get a value even
		// if sync status never changes.
		refreshState();
		listener = new SyncStatusListener(this);
		// Each observer type yields its own handle, and release() must remove all three or the
		// listener stays attached.
		syncHandleA = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_PENDING, listener);
		syncHandleB = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, listener);
		syncHandleC = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS,
				listener);
	}

	@Override
	public void toggle() {
		// Only the master auto-sync flag flips; nothing per account is touched.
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
		if (syncHandleA != null) {
			ContentResolver.removeStatusChangeListener(syncHandleA);
			syncHandleA = null;
		}

		if (syncHandleB != null) {
			ContentResolver.removeStatusChangeListener(syncHandleB);
			syncHandleB = null;
		}

		if (syncHandleC != null) {
			ContentResolver.removeStatusChangeListener(syncHandleC);
			syncHandleC = null;
		}
	}

	@Override
	public int getSwitchType() {
		return 17;
	}

}
