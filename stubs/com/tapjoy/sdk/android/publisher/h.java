// A stand-in for the outside offers SDK (not served): the points service.
// It answers unpaid: the balance is 0 unless a test sets one with setBalance.
package com.tapjoy.sdk.android.publisher;

public class h {
	static final String CURRENCY = "points";
	private static int balance;

	/** For tests only: sets the points balance the stand-in answers with. */
	public static void setBalance(int points) {
		balance = points;
	}

	// the SDK's instance; the stand-in keeps its state in statics
	public static void a() {
	}

	// asks for the points balance
	public static void a(ag listener) {
		listener.a(CURRENCY, balance);
	}

	// spend listener; each spend answers the listener passed with it
	public static void a(p listener) {
	}

	// video listener; there are no videos
	public static void a(y listener) {
	}

	// spends points
	public static void a(int amount, p listener) {
		if (amount > balance) {
			listener.b("Balance too low");
			return;
		}
		balance -= amount;
		listener.b(CURRENCY, balance);
	}
}
