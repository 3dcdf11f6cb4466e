// A stand-in for the outside offers SDK (not served): the points-balance listener.
package com.tapjoy.sdk.android.publisher;

public interface ag {
	// balance received
	void a(String currencyName, int total);

	// balance request failed
	void a(String error);
}
