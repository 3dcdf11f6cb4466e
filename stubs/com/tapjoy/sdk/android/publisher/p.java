// A stand-in for the outside offers SDK (not served): the spend-points listener.
package com.tapjoy.sdk.android.publisher;

public interface p {
	// points spent; total is the balance left
	void b(String currencyName, int total);

	// spending failed
	void b(String error);
}
