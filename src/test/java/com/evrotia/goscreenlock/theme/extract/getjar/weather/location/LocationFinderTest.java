/*
 * Drives LocationFinder and WeatherRequester under Robolectric, with shadowed location and
 * connectivity services, and records every callback or handler message in a list whose string form
 * the tests assert on. setUp enables both the network and GPS providers before each test.
 * Individual tests switch the providers off or drop the active network to reach the early error
 * paths. Time moves forward by idling the main looper. Tests that query the local WeatherServer on
 * port 8642 also sleep, so its answer can arrive from another thread.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.util.WeatherRequester;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {
	private Application app;
	/**
	 * Shared by recorder: each callback appends one entry, so the list prints as "[error 7]" for a
	 * single error, and "[]" proves that no callback ran.
	 */
	private final List<String> calls = new ArrayList<String>();

	/** Records what LocationFinder calls back, without retrying. */
	private final LocationCallback recorder = new LocationCallback() {
		public void onLocationStatus(int status) { calls.add("status " + status); }
		public void onLocationFailed() { calls.add("failed"); }
		public void onLocationFound(WeatherText city) { calls.add("found " + city.getCityName()); }
		public void onLocationError(int errorCode) { calls.add("error " + errorCode); }
		public void onLocationChanged(Location location) { calls.add("fix"); }
	};

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both providers start enabled, so only tests that call setLocation(false) reach the
		// location-off path.
		setLocation(true);
	}

	private void setLocation(boolean on) {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	private void goOffline() {
		// A null active network is how these tests make the device offline, which
		// offlineFailsWith7AtOnce relies on.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static void idle(long seconds) {
		// idleFor advances the looper clock, so delayed posts fire without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** A service handler: records the message codes and the city of message 4. */
	private final List<Object> messages = new ArrayList<Object>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Because non-city codes are stored as bare Integers, a list holding only code 5
			// prints as "[5]".
			messages.add(msg.what == 4 ? msg.obj : msg.what);
		}
	};

	@Test
	public void fixBecomesCityAndReachesTheCaller() throws Exception {
		WeatherServer server = WeatherServer.start(8642);
		try {
			// locate() runs before the fix is simulated, so a listener is already registered to
			// receive it.
			new WeatherRequester(app, handler, NetworkUtil.getRequestParam(app)).locate();
			Location fix = new Location(LocationManager.NETWORK_PROVIDER);
			fix.setLatitude(39.90);
			fix.setLongitude(116.41);
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
			// Loops at most 100 times with 50 ms sleeps, about 5 s, so the server lookup can
			// finish on its own thread and post to the main looper. The loop stops at the first
			// message.
			for (int i = 0; i < 100 && messages.isEmpty(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			// Stopping the server in finally frees the port for the next test, even if the wait
			// throws.
			server.stop();
		}
		assertEquals(1, messages.size());
		WeatherText city = (WeatherText) messages.get(0);
		assertEquals("2151330", city.getCityId());
		assertEquals("Beijing", city.getCityName());
		assertEquals("Beijing", city.getStateName());
		assertEquals("China", city.getCountryName());
		assertEquals("Asia/Shanghai", city.getTimeZone());
		assertEquals("Beijing, Beijing, China", city.getLabel());
		// Sixty more idle seconds must add no message, which shows that nothing scheduled earlier
		// posts a second result after the city was found.
		idle(60);
		assertEquals(1, messages.size());
	}

	@Test
	public void offlineFailsWith7AtOnce() {
		goOffline();
		// The error is asserted with no idling, so it is reported during locate itself.
		new LocationFinder(app, "").locate(0, 1, 15, recorder);
		assertEquals("[error 7]", calls.toString());
		// Idling afterwards checks that no later callback follows the error.
		idle(60);
		assertEquals("[error 7]", calls.toString());
	}

	@Test
	public void locationOffFailsWith5() {
		setLocation(false);
		new LocationFinder(app, "").locate(0, 1, 15, recorder);
		assertEquals("[error 5]", calls.toString());
		idle(60);
		assertEquals("[error 5]", calls.toString());
	}

	@Test
	public void noFixTimesOutWithStatus3() {
		LocationFinder finder = new LocationFinder(app, "");
		// With 2 as the third argument, the status 3 callback is absent after one idle second and
		// present after two.
		finder.locate(0, 1, 2, recorder);
		idle(1);
		assertEquals("[]", calls.toString());
		idle(1);
		assertEquals("[status 3]", calls.toString());
	}

	@Test
	public void stoppedFinderCallsNothingBack() {
		LocationFinder finder = new LocationFinder(app, "");
		finder.locate(0, 1, 2, recorder);
		// stop() right after locate must silence every pending callback, so even 60 idle seconds
		// record nothing.
		finder.stop();
		idle(60);
		assertEquals("[]", calls.toString());
	}

	@Test
	public void retryChainRunsThreeStepsThenFails() {
		setLocation(false);
		// With location off and an empty request parameter, the requester's steps run out within
		// 120 idle seconds, and exactly one message, code 5, reaches the handler.
		new WeatherRequester(app, handler, "").locate();
		idle(120);
		assertEquals("[5]", messages.toString());
	}
}
