/*
 * Runs WeatherService against the local WeatherServer. A city is saved through WeatherDao, the
 * service is started by calling onStartCommand by hand, and the ACTION_WEATHER_RESULT broadcasts
 * recorded by Robolectric are read back. Refreshes are requested by broadcasting REFLUSH with a
 * force flag. Fetching runs on its own thread, so result(n) idles and sleeps until the n-th
 * broadcast exists. assertNoNewResult waits a fixed time and then checks that the count did not
 * grow. Expected values are read from the same server, so the checks follow whatever weather it
 * serves.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
	/**
	 * The tests broadcast this action, with the weather_isforce_reflush extra, to ask the service
	 * for a refresh.
	 */
	private static final String REFLUSH = "com.evrotia.goscreenlock.theme.extract.getjar.weatherreflush";
	private final Application app = RuntimeEnvironment.getApplication();
	private WeatherServer server;

	@Before
	public void startServer() {
		// Started before every test. serverDownOrBadAnswerGivesFailure stops it and then restarts
		// it itself.
		server = WeatherServer.start(8642);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private WeatherService start(String id, String name) {
		// The city is saved before the service starts, because the service fetches the saved city.
		WeatherDao.saveCity(app, new WeatherText(id, name, "Beijing", "China", "Asia/Shanghai", null));
		WeatherService service = Robolectric.setupService(WeatherService.class);
		service.onStartCommand(null, 0, 1);
		return service;
	}

	private List<Intent> results() {
		List<Intent> list = new ArrayList<Intent>();
		// getBroadcastIntents keeps every broadcast sent so far, so this list only grows during a
		// test and result(n) picks entries by position.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (WeatherService.ACTION_WEATHER_RESULT.equals(intent.getAction())) {
				list.add(intent);
			}
		}
		return list;
	}

	/** Runs the main looper until the n-th result broadcast has been sent (the fetch runs on its own thread). */
	private Intent result(int n) throws Exception {
		// At most 200 rounds of 25 ms, about 5 s. Idling comes first, so work already posted to
		// the main looper runs before the count is taken.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (results().size() >= n) {
				return results().get(n - 1);
			}
			Thread.sleep(25);
		}
		fail("no result " + n);
		return null;
	}

	private void assertNoNewResult(int count) throws Exception {
		// A fixed 400 ms window, 8 × 50 ms; any extra broadcast sent in that time breaks the count
		// check.
		for (int i = 0; i < 8; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, results().size());
	}

	private void refresh(boolean force) {
		app.sendBroadcast(new Intent(REFLUSH).putExtra("weather_isforce_reflush", force));
	}

	@Test
	public void startFetchesSavedCityBroadcastsAndSaves() throws Exception {
		start("2151330", "Beijing");
		Intent r = result(1);
		// Asks the server directly for the same city, so every expected value is the server's own.
		JSONObject w = NetworkUtil.requestServer(app, "/weather?city=2151330", null);
		JSONObject now = w.getJSONObject("current");
		assertTrue(r.getBooleanExtra("success", false));
		// A successful fetch is expected to carry code "13", and the failure test expects "12".
		assertEquals("13", r.getStringExtra("code"));
		assertEquals("Beijing", r.getStringExtra("city"));
		assertEquals(now.getInt("code"), r.getIntExtra("type", 0));
		assertEquals(now.getDouble("temp"), r.getFloatExtra("curr", 0), 0.01);
		assertEquals(now.getDouble("high"), r.getFloatExtra("high", 0), 0.01);
		assertEquals(now.getDouble("low"), r.getFloatExtra("low", 0), 0.01);
		// read back as WeatherView.setPreviewData does: each forecast day, high and low in place
		WeatherDataBean bean = new WeatherDataBean();
		// The preview bytes decode into a bean whose list holds five days, matched one-to-one with
		// daily entries 0 to 4.
		bean.setWeatherPreByByteArray(r.getByteArrayExtra("preivew"));
		ArrayList<WeatherDataBean> days = bean.getWeaterThemePreList();
		assertEquals(5, days.size());
		assertEquals("Beijing", bean.getmCityName());
		for (int i = 0; i < 5; i++) {
			JSONObject day = w.getJSONArray("daily").getJSONObject(i);
			assertEquals(day.getInt("code"), days.get(i).getmWeatherType());
			assertEquals(day.getDouble("high"), days.get(i).getmWeatherHighT(), 0.01);
			assertEquals(day.getDouble("low"), days.get(i).getmWeatherLowT(), 0.01);
		}
		Cursor c = app.getContentResolver().query(DatabaseContentProvider.weatherInfoUri, null, "cityId=?",
				new String[] { "2151330" }, null);
		// Exactly one stored row for the city shows that the result was saved once, together with
		// its country and current values.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("China", c.getString(c.getColumnIndex("countryName")));
		assertEquals(now.getInt("code"), c.getInt(c.getColumnIndex("type")));
		assertEquals(now.getDouble("high"), c.getFloat(c.getColumnIndex("highTemp")), 0.01);
		c.close();
	}

	@Test
	public void refreshOnlyRefetchesWhenForcedOrOlderThanAnHour() throws Exception {
		WeatherService service = start("2151330", "Beijing");
		result(1);
		// An unforced refresh right after a fetch, and a second start, both leave the count at 1
		// because the weather is less than an hour old.
		refresh(false);
		assertNoNewResult(1);
		service.onStartCommand(null, 0, 2);
		assertNoNewResult(1);
		refresh(true);
		assertTrue(result(2).getBooleanExtra("success", false));
		// Backdating the build time by 3600001 ms, one hour and one millisecond, makes the next
		// start fetch again.
		service.weatherData.setmBuildTime(System.currentTimeMillis() - 3600001L);
		service.onStartCommand(null, 0, 3);
		assertTrue(result(3).getBooleanExtra("success", false));
	}

	@Test
	public void serverDownOrBadAnswerGivesFailure() throws Exception {
		// With no server running, the request fails: success is false and the code is "12".
		server.stop();
		server = null;
		start("0", "Nowhere");
		Intent r = result(1);
		assertFalse(r.getBooleanExtra("success", true));
		assertEquals("12", r.getStringExtra("code"));
		// A restarted server still gives failure for city id "0", and no weather row is stored in
		// either case.
		server = WeatherServer.start(8642);
		refresh(true);
		r = result(2);
		assertFalse(r.getBooleanExtra("success", true));
		assertEquals("12", r.getStringExtra("code"));
		assertEquals(0, app.getContentResolver().query(DatabaseContentProvider.weatherInfoUri, null, null, null, null)
				.getCount());
	}

	@Test
	public void autoLocateModeLocatesThenFetchesThatCity() throws Exception {
		ContentValues mode = new ContentValues();
		// Writing "1" to MyProvider's first column puts the service into the mode that locates the
		// city instead of fetching a saved one.
		mode.put(MyProvider.columns[0], "1");
		app.getContentResolver().insert(MyProvider.uri, mode);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Robolectric.setupService(WeatherService.class).onStartCommand(null, 0, 1);
		// Idling once lets the service register for updates before the fix is simulated.
		shadowOf(Looper.getMainLooper()).idle();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.1);
		shadowOf(lm).simulateLocation(fix);
		Intent r = result(1);
		assertTrue(r.getBooleanExtra("success", false));
		assertEquals("London", r.getStringExtra("city"));
		// 15 minutes on, the same city with fresh weather: nothing is fetched, and later refreshes still work
		ContentValues old = new ContentValues();
		// Column 2 is set to 900001 ms ago, which is 15 × 60000 + 1. An unforced refresh with the
		// same fix then fetches nothing.
		old.put(MyProvider.columns[2], "" + (System.currentTimeMillis() - 900001L));
		app.getContentResolver().insert(MyProvider.uri, old);
		refresh(false);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(lm).simulateLocation(fix);
		assertNoNewResult(1);
		refresh(true);
		shadowOf(Looper.getMainLooper()).idle();
		// A forced refresh with the same fix fetches again and produces the second result.
		shadowOf(lm).simulateLocation(fix);
		assertTrue(result(2).getBooleanExtra("success", false));
	}
}
