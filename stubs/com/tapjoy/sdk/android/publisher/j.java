// A stand-in for the outside offers SDK (not served): its settings and connection.
// It has no videos and no connection: nothing here was ever set up.
package com.tapjoy.sdk.android.publisher;

public class j {
	// videos enabled
	public static boolean k() {
		return false;
	}

	// network type ("wifi", ...)
	public static String g() {
		return "";
	}

	// videos allowed on this network
	public static boolean j() {
		return false;
	}

	// video offer ids
	public static String f() {
		return "";
	}

	// client package
	public static String h() {
		return "";
	}

	// the connection; none was made
	public static j a() {
		return null;
	}

	// connect
	public void b() {
	}
}
