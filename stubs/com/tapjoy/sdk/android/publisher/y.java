// A stand-in for the outside offers SDK (not served): the video listener.
package com.tapjoy.sdk.android.publisher;

public interface y {
	// video ready
	void a();

	// video error
	void b(int statusCode);

	// video complete
	void b();
}
