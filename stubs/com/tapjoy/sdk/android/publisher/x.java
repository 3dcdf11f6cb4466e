// A stand-in for the outside offers SDK (not served): its log.
package com.tapjoy.sdk.android.publisher;

import android.util.Log;

public class x {
	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}
}
