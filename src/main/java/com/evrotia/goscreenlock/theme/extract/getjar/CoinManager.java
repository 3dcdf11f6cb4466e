/*
 * Keeps the Context it was given and, on refreshCoins, casts it to ag and passes it to h.a, so the
 * constructor's context must be an ag or refreshCoins throws ClassCastException.
 */
package com.evrotia.goscreenlock.theme.extract.getjar;

import android.content.Context;

import com.tapjoy.sdk.android.publisher.ag;
import com.tapjoy.sdk.android.publisher.h;

/** The user's points (coins) as the points service keeps them. */
public class CoinManager {
	private final Context context;

	/** context: the page that shows the points (a balance listener). */
	public CoinManager(Context context) {
		this.context = context;
	}

	/** Asks the points service for the balance again; the answer goes to the page. */
	public void refreshCoins() {
		h.a((ag) context);
	}
}
