/*
 * Walks through the app's screens in one scripted test: the guide, its install prompt and the
 * theme preview, then the weather service feeding the lock screen, each switch toggled, and
 * finally the city pickers and the offers page. open builds an activity from an intent, idles the
 * main looper and passes it to show. show prints the visible text through print and renders the
 * screen to a PNG. The WeatherServer started on port 8642 runs for the whole walk and is stopped
 * in finally, even when a step throws.
 */
package com.evrotia.goscreenlock.theme.extract.getjar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler.SwitchControl;
import com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler.SwitchFactory;
import com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler.SwitchesTest;
import com.evrotia.goscreenlock.theme.extract.getjar.view.WeatherView;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.util.WeatherDao;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.util.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import weatherserver.WeatherServer;

/**
 * The start: runs the app under Robolectric (the host) as a device would, beginning with the
 * manifest's MAIN/LAUNCHER activity, prints what each screen shows and writes PNG screenshots to
 * target/screens. Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The host lacks a sync status service: the switches test's shadow keeps the sync listeners.
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SwitchesTest.SyncShadow.class)
public class Start {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		WeatherServer server = WeatherServer.start(8642);
		try {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The launch intent names the manifest's launcher component, which open needs because
			// it loads the activity class by that name.
			Activity guide = open(launch, "1-guide");
			guide.findViewById(R.id.guide_install).performClick();
			// Robolectric only records started activities. getNextStartedActivity takes the one
			// queued by the install button, and it is then built by hand.
			Intent prompt = shadowOf(guide).getNextStartedActivity();
			System.out.println("started " + prompt.getComponent().getClassName());
			Robolectric.buildActivity(GOScreenLockInstallDialog.class, prompt).setup();
			show("2-install-dialog", ShadowDialog.getLatestDialog());
			// The prompt's dialog is dismissed before the guide's preview button is clicked.
			ShadowDialog.getLatestDialog().dismiss();
			guide.findViewById(R.id.guide_preview).performClick();
			Activity preview = open(shadowOf(guide).getNextStartedActivity(), "3-preview-theme");

			// The host's part: the weather service's result and a missed-call state reach the lock screen.
			WeatherDao.saveCity(app, new WeatherText("44418", "London", "England", "United Kingdom", "Europe/London", null));
			Robolectric.setupService(WeatherService.class).onStartCommand(null, 0, 1);
			Intent result = null;
			// Polls up to 200 times. Each idle moves the looper clock 0.1 s, so the service gets
			// about 20 s of looper time. Every pass rescans all broadcasts and keeps the last
			// weather result. If none arrives, result stays null and the print below fails the
			// test.
			for (int i = 0; i < 200 && result == null; i++) {
				idle();
				for (Intent intent : shadowOf(app).getBroadcastIntents()) {
					if (WeatherService.ACTION_WEATHER_RESULT.equals(intent.getAction())) {
						result = intent;
					}
				}
			}
			System.out.println("weather result: " + result.getExtras());
			// The lock screen is the first child of the preview's content view.
			WeatherView lock = (WeatherView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
			lock.setPreviewData(result.getExtras());
			// Falls back to type 1 when the result carries no type extra.
			lock.setWeatherType(result.getIntExtra("type", 1));
			android.os.Bundle state = new android.os.Bundle();
			state.putString("type", "call");
			state.putInt("param", 2);
			lock.receiveState(state);
			show("4-lock-screen-with-weather", preview);

			// Types as used in SwitchesTest: 21 wifi, 15 Bluetooth, 16 battery, 17 auto sync, 18
			// auto rotate, 12 brightness, 19 GPS.
			for (int type : new int[] { 21, 15, 16, 17, 18, 12, 19 }) {
				SwitchControl control = SwitchFactory.getInstance().create(app, type, false);
				// Remembers how many broadcasts existed before the toggle, so subList below prints
				// only the ones this switch sent.
				int sent = shadowOf(app).getBroadcastIntents().size();
				control.toggle();
				// Twelve idles give 1.2 s of looper time, enough for the GPS switch's one-second
				// poll to run at least once.
				for (int i = 0; i < 12; i++) {
					idle();
				}
				for (Intent intent : shadowOf(app).getBroadcastIntents().subList(sent, shadowOf(app).getBroadcastIntents().size())) {
					System.out.println("switch " + type + " toggled: " + intent.getAction() + " " + intent.getExtras());
				}
				// Releases each switch before the next type is created, so only one switch is live
				// at a time.
				control.release();
			}

			open(new Intent(app, com.evrotia.goscreenlock.theme.extract.getjar.weather.util.AddCityActivity.class), "5-add-city");
			open(new Intent(app, com.evrotia.goscreenlock.theme.extract.getjar.weather.util.AddChinaCityActivity.class), "6-add-china-city");
			open(new Intent(app, com.evrotia.goscreenlock.theme.extract.getjar.weather.util.PopularcityActivity.class), "7-popular-cities");
			open(new Intent(app, com.evrotia.goscreenlock.theme.extract.getjar.weather.util.BrowseCityActivity.class), "8-browse-cities");
			open(new Intent(app, com.tapjoy.sdk.android.publisher.TJCOffersWebView.class)
					.putExtra("URL_PARAMS", "app=theme").putExtra("USER_ID", "user1"), "9-purchase-page");
		} finally {
			server.stop();
		}
	}

	private Activity open(Intent intent, String name) throws Exception {
		// The intent must name an explicit component, or getComponent returns nothing to load.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Twenty idles give 2 s of looper time and about 0.5 s of real time for the screen to fill
		// in.
		for (int i = 0; i < 20; i++) {
			idle();
		}
		show(name, activity);
		return activity;
	}

	private void idle() throws InterruptedException {
		// Runs what is due on the main thread, with the clock 0.1 s on (the GPS switch polls each second).
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		// Real sleep lets work on other threads post back before the next idle.
		Thread.sleep(25);
	}

	private void show(String name, Object screen) throws Exception {
		// Only an Activity or a Dialog is accepted; anything else fails the cast.
		View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
				: ((Dialog) screen).getWindow().getDecorView();
		System.out.println("== " + name + " (" + screen.getClass().getSimpleName() + ")");
		print(root);
		// A window that was never laid out has size 0. It then falls back to 720 by 1280 px, which
		// is 360 by 640 dp at xhdpi's factor of 2, matching the configured qualifiers.
		int width = root.getWidth() > 0 ? root.getWidth() : 720, height = root.getHeight() > 0 ? root.getHeight() : 1280;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void print(View view) {
		// A view that is not VISIBLE is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
