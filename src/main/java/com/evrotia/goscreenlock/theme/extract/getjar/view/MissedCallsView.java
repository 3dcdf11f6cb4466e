package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

/**
 * Phone icon with a missed-call line beside it, both placed from the top-left corner.
 */
public final class MissedCallsView extends FrameLayout {
	public TextView missedCallsText;
	public MissedCallsView(Context context) {
		super(context);

		ImageView phoneIcon = new ImageView(context);
		phoneIcon.setImageResource(R.drawable.phone);
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.LEFT);

		iconParams.leftMargin = ScreenScaler.scaleWidth(170);
		addView(phoneIcon, iconParams);

		missedCallsText = new TextView(context);
		missedCallsText.setText("0   missed   calls ");
		// Opaque black text, single line, sized by screen-width scaling.
		missedCallsText.setTextColor(Color.BLACK);
		missedCallsText.setSingleLine(true);
		missedCallsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleWidth(26));
		missedCallsText.setTypeface(WeatherView.placeTypeface);

		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.LEFT);

		// Starts 70 scaled units to the right of the icon's margin, so the text follows the icon.
		textParams.leftMargin = ScreenScaler.scaleWidth(240);
		addView(missedCallsText, textParams);
	}
}
