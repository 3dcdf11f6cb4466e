/*
 * Stacks its children in a FrameLayout, each full width, pinned to the top and pushed down by a
 * margin scaled by height: city and temperature lines, CalendarWidget, MusicWidget and
 * MissedCallsView. receivePreview fills the two lines from a WeatherDataBean rebuilt from bytes,
 * and receiveState writes the missed-call count.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.util.WeatherDataBean;

/**
 * The panel below the clock: the preview's weather, the calendar, the music card and the
 * missed-call line, placed from the top in design units.
 */
public final class LockPanelView extends FrameLayout implements PreviewReceiver, StateReceiver {

	private final TextView cityText;
	private final TextView tempText;
	private final MissedCallsView missedCallsView;

	public LockPanelView(Context context, WeatherView weatherView) {
		super(context);
		// Tops 125 and 165 are design units; on a 1920-high display scaleY is 1.5, so they land at
		// 187 and 247 pixels.
		cityText = addText(context, WeatherView.placeTypeface, 125);
		tempText = addText(context, WeatherView.thinTypeface, 165);
		addChild(new CalendarWidget(context), 200, ScreenScaler.scaleHeight(440));
		// Ends above the swipe strip, so the buttons don't take its touches.
		addChild(new MusicWidget(context), 640, ScreenScaler.scaleHeight(400));
		missedCallsView = new MissedCallsView(context);
		// Starts at 1040, where the music card ends (640 + 400), so the two don't overlap.
		addChild(missedCallsView, 1040, FrameLayout.LayoutParams.WRAP_CONTENT);
	}

	private TextView addText(Context context, Typeface typeface, int top) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setSingleLine(true);
		// Size is in pixels from scaleHeight, so it follows display height, not the user's font
		// scale.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(30));
		text.setTypeface(typeface);
		addChild(text, top, FrameLayout.LayoutParams.WRAP_CONTENT);
		return text;
	}

	private void addChild(View child, int top, int height) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
		params.topMargin = ScreenScaler.scaleHeight(top);
		addView(child, params);
	}

	/**
	 * City and current, high and low temperatures of the bean under "preivew".
	 */
	@Override
	public final void receivePreview(Bundle preview) {
		// A bundle without this key leaves both lines unchanged.
		byte[] bytes = preview.getByteArray("preivew");
		if (bytes == null) {
			return;
		}
		WeatherDataBean bean = new WeatherDataBean();
		bean.setWeatherPreByByteArray(bytes);
		cityText.setText(bean.getmCityName());
		// Math.round gives whole degrees: current 21.6, high 25.4, low 14.5 show as 22°   25° /
		// 15°.
		tempText.setText(Math.round(bean.getmWeatherCurrT()) + "°   " + Math.round(bean.getmWeatherHighT()) + "° / "
				+ Math.round(bean.getmWeatherLowT()) + "°");
	}

	/**
	 * A "call" state carries the missed-call count in "param".
	 */
	@Override
	public final void receiveState(Bundle state) {
		if ("call".equals(state.getString("type"))) {
			// getInt gives 0 when "param" is missing; other state types are ignored.
			missedCallsView.missedCallsText.setText(state.getInt("param") + "   missed   calls ");
		}
	}
}
