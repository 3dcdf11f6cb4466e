/*
 * Static helpers: sendAction and unlock broadcast ACTION, which PreviewTheme listens for; vibrate
 * pulses for 50 ms; isPackageInstalled tests a package by name.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;

/**
 * Talks to the lock-screen host app: each action goes out as a broadcast of ACTION carrying
 * "type" and "param".
 */
public final class ThemeNavigator {

	public static final String ACTION = "com.evrotia.goscreenlock.theme.extract.getjar.action.lockscreen";

	// 解锁
	public static void unlock(Context context, String param) {
		sendAction(context, "unlock", param);
	}

	public static void sendAction(Context context, String type, String param) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("type", type);
		intent.putExtra("param", param);
		// No package or permission is set on the intent, so every receiver registered for ACTION
		// gets it.
		context.sendBroadcast(intent);
	}

	public static void vibrate(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Flags 0 fetch no extra data; NameNotFoundException means the package is not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
