/*
 * Runs CitySearchTask and checks which single CitySearchCallback method fires: found cities, an
 * empty result, a server error, no network, or nothing after cancelSearch. The recorder turns each
 * callback into one string. search() polls the main looper until the first string arrives, because
 * the task fetches off the main thread and reports back on it. The local WeatherServer is started
 * only in the tests that need real answers.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class CitySearchTaskTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> calls = new ArrayList<String>();
	private final CitySearchCallback recorder = new CitySearchCallback() {
		// Only the first child's label is kept, which is enough to tell which city list arrived.
		public void onCityListLoaded(WeatherNode result) { calls.add(result.getChildren().get(0).getLabel()); }
		public void onNoNetwork() { calls.add("no network"); }
		public void onServerError() { calls.add("server error"); }
		public void onEmptyResult() { calls.add("empty"); }
	};

	private String search(String keyword) throws InterruptedException {
		new CitySearchTask(app, recorder, keyword, "lang=en").execute();
		// Waits at most 200 × 25 ms, about 5 s; if nothing is reported in that time, the result is
		// "[]".
		for (int i = 0; i < 200 && calls.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return calls.toString();
	}

	@Test
	public void foundCitiesArriveAsWeatherTextChildren() throws Exception {
		WeatherServer server = WeatherServer.start(8642);
		try {
			assertEquals("[Chaoyang, Beijing, China]", search("chaoy"));
			// Cleared so the second search's outcome is read on its own.
			calls.clear();
			assertEquals("[empty]", search("no such city"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void serverDownIsAServerError() throws Exception {
		// No WeatherServer runs in this test, so the request fails and is reported as a server
		// error rather than as no network.
		assertEquals("[server error]", search("Beijing"));
	}

	@Test
	public void noNetworkIsToldAtOnce() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new CitySearchTask(app, recorder, "Beijing", "lang=en").execute();
		// Asserted without idling, so the no-network answer is delivered during execute itself.
		assertEquals("[no network]", calls.toString());
	}

	@Test
	public void cancelledSearchReportsNothing() throws Exception {
		WeatherServer server = WeatherServer.start(8642);
		try {
			CitySearchTask task = new CitySearchTask(app, recorder, "Beijing", "lang=en");
			task.execute();
			// Cancelled straight after execute. The one-second sleep and idle give a late answer
			// time to arrive, and the empty list shows it was dropped.
			task.cancelSearch();
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			server.stop();
		}
		assertEquals("[]", calls.toString());
	}
}
