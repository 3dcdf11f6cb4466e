package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.view.View;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.util.ThemeNavigator;

/**
 * The first tap on the spinner starts the spin and sets previewStarted. Any later tap, until
 * reset(), sends the "themepreview" action instead.
 */
final class PreviewClickListener implements View.OnClickListener {

	final WeatherView owner;

	/**
	 * @Constructor 构造函数，赋值
	 */
	PreviewClickListener(WeatherView weatherView) {
		owner = weatherView;
	}

	@Override
	public final void onClick(View v) {
		if (owner.previewStarted) {
			ThemeNavigator.sendAction(owner.getContext(), "themepreview", null);
			return;
		}
		// Stops the pulse before the rotation replaces it.
		owner.spinnerView.clearAnimation();
		owner.previewStarted = true;
		owner.spinnerView.setBackgroundResource(R.drawable.juhua);
		owner.spinnerView.startAnimation(owner.spinAnimation);
	}
}
