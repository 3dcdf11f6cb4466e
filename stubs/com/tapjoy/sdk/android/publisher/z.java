// A stand-in for the outside offers SDK (not served): the earned-points listener.
package com.tapjoy.sdk.android.publisher;

public interface z {
	void a(int pointsEarned);
}
