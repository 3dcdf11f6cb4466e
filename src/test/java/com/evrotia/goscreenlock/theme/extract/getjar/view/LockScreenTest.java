/*
 * Tests the lock screen that PreviewTheme shows. start takes the WeatherView from the content view
 * and its child 4, the LockPanelView. find returns the first panel child of a class, or null.
 * sentTypes idles and collects the type extra of every broadcast sent so far. state builds a
 * type/param bundle. bgColor samples the background at pixel (1, 1).
 */
package com.evrotia.goscreenlock.theme.extract.getjar.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.PreviewTheme;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.util.WeatherDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
	private ActivityController<PreviewTheme> app;
	private WeatherView w;
	private LockPanelView panel;
	private Application ctx;

	@Before
	public void start() {
		ctx = RuntimeEnvironment.getApplication();
		app = Robolectric.buildActivity(PreviewTheme.class).setup();
		w = (WeatherView) ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
		// Child order used below: 0 background layer, 1 clock bar, 2 SwipeLayout strip, 4 lock
		// panel.
		panel = (LockPanelView) w.getChildAt(4);
	}

	private <T> T find(Class<T> type) {
		for (int i = 0; i < panel.getChildCount(); i++)
			if (type.isInstance(panel.getChildAt(i))) return type.cast(panel.getChildAt(i));
		return null;
	}

	private List<String> sentTypes() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> types = new ArrayList<>();
		for (Intent i : shadowOf(ctx).getBroadcastIntents()) types.add(i.getStringExtra("type"));
		return types;
	}

	private Bundle state(String type, int param) {
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putInt("param", param);
		return b;
	}

	private int bgColor() {
		// The mask drops alpha so only RGB is compared; for example, 0xFF1E5FC8 becomes 0x1E5FC8.
		return ((BitmapDrawable) w.getBackground()).getBitmap().getPixel(1, 1) & 0xFFFFFF;
	}

	@Test
	public void showsLayersClockCalendarMusicAndCalls() {
		assertTrue(w.getChildAt(0) instanceof BackgroundLayerView);
		TopBarView clock = (TopBarView) w.getChildAt(1);
		assertTrue(clock.getText().toString().matches(".*\\d:\\d\\d.*"));
		assertSame(WeatherView.timeTypeface, clock.getTypeface());
		CalendarWidget cal = find(CalendarWidget.class);
		assertEquals(Calendar.getInstance().get(Calendar.MONTH), cal.monthCalendar.get(Calendar.MONTH));
		// The calendar widget's month calendar sits on day 1 of the current month.
		assertEquals(1, cal.monthCalendar.get(Calendar.DAY_OF_MONTH));
		assertNotNull(find(MusicWidget.class));
		assertEquals("0   missed   calls ", find(MissedCallsView.class).missedCallsText.getText().toString());
		app.destroy();
	}

	private void swipe(float... moves) {
		SwipeLayout strip = (SwipeLayout) w.getChildAt(2);
		// Move x values are absolute from the down point at 0, and the up event lands on the last
		// move.
		strip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		for (float dx : moves) strip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx, 0, 0));
		strip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, moves[moves.length - 1], 0, 0));
	}

	@Test
	public void swipePastAThirdUnlocks() {
		// One pixel past a third of the width unlocks: the view's margin jumps to the full width,
		// the phone vibrates, an unlock broadcast goes out and the activity finishes.
		swipe(ScreenConfig.screenWidth / 3 + 1);
		assertEquals(ScreenConfig.screenWidth, w.layoutParams.leftMargin);
		assertTrue(shadowOf((android.os.Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(sentTypes().contains("unlock"));
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void hostBuiltViewFillsDisplayTicksAndUnlocksOnlyPastAThird() {
		// The view is built in a plain Activity, with setup and show called by hand as a host
		// would.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		w = new WeatherView(host);
		host.setContentView(w, w.getLayoutParams());
		w.setup();
		w.show();
		shadowOf(Looper.getMainLooper()).idle();
		DisplayMetrics dm = host.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels, w.getWidth());
		assertEquals(dm.heightPixels, w.getHeight());
		TextView clock = (TextView) w.getChildAt(1);
		// The clock text is cleared so the TIME_TICK broadcast has to write it back.
		clock.setText("");
		ctx.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(clock.getText().toString().matches(".*\\d:\\d\\d.*"));
		// Exactly a third is not enough: on a 720 px display, 240 springs back to margin 0 and 241
		// unlocks.
		swipe(dm.widthPixels / 3);
		assertEquals(0, w.layoutParams.leftMargin);
		swipe(dm.widthPixels / 3 + 1, -1); // past a third, then back behind the start
		assertFalse(sentTypes().contains("unlock"));
		swipe(dm.widthPixels / 3 + 1);
		assertTrue(sentTypes().contains("unlock"));
	}

	@Test
	public void weatherTypesChangeBackground() {
		// Types 1 to 8 map to these colors, where 1 and 2 share one color and 5 and 8 share
		// another. Type 9 falls back to the type 8 color.
		int[] colors = {0xE0A800, 0xE0A800, 0xBDBDBD, 0x4A4A4A, 0x5E2A8C, 0x9FB2BF, 0x1E5FC8, 0x5E2A8C};
		for (int type = 1; type <= 8; type++) {
			w.setWeatherType(type);
			assertEquals("type " + type, colors[type - 1], bgColor());
		}
		w.setWeatherType(9);
		assertEquals(0x5E2A8C, bgColor());
	}

	@Test
	public void previewBundleSetsBackgroundAndPanelWeather() {
		WeatherDataBean bean = new WeatherDataBean(), day = new WeatherDataBean();
		bean.setmCityName("Oslo");
		bean.setmWeatherCurrT(3.4F);
		bean.setmWeatherHighT(7F);
		bean.setmWeatherLowT(-2F);
		day.setmWeatherType(7);
		ArrayList<WeatherDataBean> days = new ArrayList<>();
		days.add(day);
		bean.setWeaterThemePreList(days);
		Bundle b = new Bundle();
		// The background follows the first forecast day's type, 7, which gives 0x1E5FC8 as in the
		// table above.
		b.putByteArray("preivew", bean.getWeatherPreByteArray());
		w.setPreviewData(b);
		assertEquals(0x1E5FC8, bgColor());
		assertEquals("Oslo", ((TextView) panel.getChildAt(0)).getText().toString());
		// The current 3.4 shows as 3, followed by high and low.
		assertEquals("3°   7° / -2°", ((TextView) panel.getChildAt(1)).getText().toString());
	}

	@Test
	public void themePreviewSpinnerTapFlow() {
		// Param 0 hides the spinner and 1 shows it. The first tap only starts spinAnimation, the
		// second sends the themepreview broadcast, and reset clears previewStarted.
		w.receiveState(state("themepreview", 0));
		assertEquals(View.GONE, w.spinnerView.getVisibility());
		w.receiveState(state("themepreview", 1));
		assertEquals(View.VISIBLE, w.spinnerView.getVisibility());
		w.spinnerView.performClick();
		assertSame(w.spinAnimation, w.spinnerView.getAnimation());
		assertFalse(sentTypes().contains("themepreview"));
		w.spinnerView.performClick();
		assertTrue(sentTypes().contains("themepreview"));
		w.reset();
		assertFalse(w.previewStarted);
	}

	@Test
	public void musicButtonsSendKeysAndMetaChangeShowsTrack() {
		MusicWidget music = find(MusicWidget.class);
		AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		// Children 3, 4 and 5 are previous, play/pause and next. Play/pause sends PLAY while no
		// music is active and PAUSE once it is.
		music.getChildAt(3).performClick();
		music.getChildAt(4).performClick();
		shadowOf(am).setIsMusicActive(true);
		music.getChildAt(4).performClick();
		music.getChildAt(5).performClick();
		List<Integer> codes = new ArrayList<>();
		// Only key-up events are kept, so each tap counts once.
		for (KeyEvent e : shadowOf(am).getDispatchedMediaKeyEvents())
			if (e.getAction() == KeyEvent.ACTION_UP) codes.add(e.getKeyCode());
		assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY,
				KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT), codes);
		ctx.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "Song").putExtra("artist", "Band"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Song", ((TextView) music.getChildAt(0)).getText().toString());
		assertEquals("Band", ((TextView) music.getChildAt(1)).getText().toString());
		app.destroy();
		// After the activity is destroyed, a new track no longer changes the title.
		ctx.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "Other"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Song", ((TextView) music.getChildAt(0)).getText().toString());
	}

	@Test
	public void missedCallStateUpdatesLine() {
		w.receiveState(state("call", 3));
		TextView line = find(MissedCallsView.class).missedCallsText;
		assertEquals("3   missed   calls ", line.getText().toString());
		// An sms state leaves the missed-calls line unchanged.
		w.receiveState(state("sms", 5));
		assertEquals("3   missed   calls ", line.getText().toString());
	}
}
