/*
 * Click listener with an empty onClick, used as the negative button of the located-city dialog.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.content.DialogInterface;

final class ChinaNoopClickListener implements DialogInterface.OnClickListener {
	final ChinaLocateHandler parent;
	
	ChinaNoopClickListener(final ChinaLocateHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
