/*
 * Covers AddCityActivity from end to end: name search with paging, the back-key reset, toasts for
 * empty input, server errors and offline, locating the current city, the popular and browse child
 * screens, and the ad row. A fresh activity is built per test in the field initialisers, and its
 * fields are read directly. serve() starts the local WeatherServer only for tests that need
 * answers, and tearDown stops it whenever it was started. Answers arrive from other threads, so
 * await() sleeps and idles the main looper until a condition holds, then asserts it, giving up
 * after about 6 s.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AddCityActivityTest {
	/**
	 * Stays null unless serve() runs, which is why tearDown checks it.
	 */
	private WeatherServer server;
	private final ActivityController<AddCityActivity> controller = Robolectric.buildActivity(AddCityActivity.class).setup();
	private final AddCityActivity a = controller.get();

	@After
	public void tearDown() {
		if (server != null) server.stop();
	}

	private void serve() {
		server = WeatherServer.start(8642);
	}

	private static void await(BooleanSupplier done) throws Exception {
		// At most 300 rounds of 20 ms each.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checking once more after the loop makes a timeout fail here, rather than in some later
		// and less clear assertion.
		assertTrue(done.getAsBoolean());
	}

	private void search(String name) {
		((EditText) a.findViewById(R.id.add_city_search_input)).setText(name);
		a.findViewById(R.id.add_city_search_submit).performClick();
	}

	private void setLocation(boolean on) {
		LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	private static String toast() {
		// String.valueOf turns a missing toast into "null", so the equals calls inside await
		// lambdas never meet a null.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchListsPagesOnAndChoiceIsSaved() throws Exception {
		serve();
		search("an");
		await(() -> a.showingResults);
		// The first page holds ten labels, and the adapter adds one extra row for loading the next
		// page.
		assertEquals(10, a.listItems.size());
		assertEquals("Los Angeles, California, United States", a.listItems.get(0));
		assertEquals(11, a.cityListAdapter.getCount()); // the next-page row
		// Position 10 is that next-page row. The second page brings four more labels, 14 in all,
		// and the adapter count then equals the item count with no extra row.
		a.onItemClick(null, null, 10, 10);
		await(() -> a.listItems.size() == 14);
		assertEquals(14, a.cityListAdapter.getCount());
		// Choosing row 0 saves that city and finishes the activity.
		a.onItemClick(null, null, 0, 0);
		assertEquals("2442047", WeatherDao.getSavedCity(a).getCityId());
		assertTrue(a.isFinishing());
	}

	@Test
	public void backRestoresTheDefaultRows() throws Exception {
		serve();
		search("lon");
		await(() -> a.showingResults);
		// While results are shown, onKeyDown returns true for back, so the key is consumed. The
		// list reverts to the two default rows and the activity stays open.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Arrays.asList(a.getString(R.string.pop_location), a.getString(R.string.browse_by_loction)), a.listItems);
		assertFalse(a.showingResults);
		assertFalse(a.isFinishing());
	}

	@Test
	public void emptyNameNoNetworkAndServerErrorShowMessages() throws Exception {
		// An empty name is refused before any request is made, and only the default-input toast
		// appears.
		search("");
		assertEquals(a.getString(R.string.addcity_search_input_default), toast());
		// No server runs in this test, so this search ends with the server-error toast.
		search("xyz");
		await(() -> toast().equals(a.getString(R.string.addcity_search_server_error)));
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Dropping the active network turns the same search into the no-network toast, and no
		// results are shown.
		search("xyz");
		await(() -> toast().equals(a.getString(R.string.addcity_search_no_network)));
		assertFalse(a.showingResults);
	}

	@Test
	public void locatedCityIsOfferedAndAdded() throws Exception {
		serve();
		setLocation(true);
		// The click starts locating, and the fix is simulated afterwards so a listener is waiting
		// for it.
		a.currentCityView.performClick();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(48.8);
		fix.setLongitude(2.3);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog offers the located city, written as name,state(country), before anything is
		// saved.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Paris,Ile-de-France(France)"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("615702", WeatherDao.getSavedCity(a).getCityId());
		assertTrue(a.isFinishing());
	}

	@Test
	public void locatingFailsOrTimesOut() throws Exception {
		// With both providers off, a failure dialog appears and the current-city row becomes
		// clickable again for another try.
		setLocation(false);
		a.currentCityView.performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(a.getString(R.string.addcity_gps_result_no), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(a.currentCityView.isClickable());
		setLocation(true);
		a.currentCityView.performClick();
		// Sixteen idle seconds without a fix produce the timeout toast and show the arrow again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals(a.getString(R.string.locate_timeout), toast());
		assertEquals(View.VISIBLE, a.currentCityArrow.getVisibility());
	}

	private int savedRows(String cityId) {
		// Counts the weather rows stored for one city id, so the tests can prove a city is stored
		// only once.
		Cursor c = a.getContentResolver().query(DatabaseContentProvider.weatherInfoUri, null, "cityId=?", new String[] { cityId }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Builds the given PopularcityActivity type, waits until a row with the label has loaded, then
	 * clicks that row by index. The while loop cannot run past the end of the list because await
	 * has already proved the label is present.
	 */
	private PopularcityActivity choose(Class<? extends PopularcityActivity> type, String label) throws Exception {
		PopularcityActivity p = Robolectric.buildActivity(type).setup().get();
		await(() -> p.cityList.stream().anyMatch(c -> label.equals(c.getLabel())));
		int i = 0;
		while (!label.equals(p.cityList.get(i).getLabel())) i++;
		p.onItemClick(null, null, i, i);
		return p;
	}

	@Test
	public void popularCityIsAddedOnceAndBothScreensClose() throws Exception {
		serve();
		a.onItemClick(null, null, 0, 0);
		// The first default row launches PopularcityActivity. Its intent is kept so the child's
		// result can be handed back later.
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(PopularcityActivity.class.getName(), started.getComponent().getClassName());
		PopularcityActivity p = choose(PopularcityActivity.class, "London, England, United Kingdom");
		await(p::isFinishing);
		assertEquals("London has been added", toast());
		assertEquals(1, savedRows("44418"));
		assertEquals("44418", WeatherDao.getSavedCity(a).getCityId()); // the weather service's city
		// Feeding the child's result back to AddCityActivity finishes it as well.
		shadowOf(a).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		assertTrue(a.isFinishing());
		// Choosing London again on a new screen shows the city-exists toast, leaves that screen
		// open and stores no second row.
		PopularcityActivity again = choose(PopularcityActivity.class, "London, England, United Kingdom");
		// Waits for addingCity to turn false before the toast is read.
		await(() -> !again.addingCity);
		assertEquals(a.getString(R.string.cityexists), toast());
		assertFalse(again.isFinishing());
		assertEquals(1, savedRows("44418"));
	}

	@Test
	public void browseCountryThenCity() throws Exception {
		serve();
		// The second default row opens BrowseCityActivity, which is a PopularcityActivity type, so
		// choose() works for it too.
		a.onItemClick(null, null, 1, 1);
		assertEquals(BrowseCityActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		PopularcityActivity b = choose(BrowseCityActivity.class, "China");
		// The while loop below depends on this wait to find Ningbo without running off the list.
		await(() -> b.cityList.size() == 13); // both pages of China
		int i = 0;
		while (!"Ningbo".equals(b.cityList.get(i).getCityName())) i++;
		b.onItemClick(null, null, i, i);
		await(b::isFinishing);
		assertEquals(1, savedRows(b.cityList.get(i).getCityId()));
	}

	@Test
	public void adRowOpensTheWidgetStorePageAndHidesWhenInstalled() {
		// The ad row is visible while the target package is absent, and clicking it opens a store
		// details page for that package.
		assertEquals(View.VISIBLE, a.adView.getVisibility());
		a.adView.performClick();
		assertEquals("market://details?id=com.gau.go.launcherex.gowidget.weatherwidget",
				shadowOf(a).getNextStartedActivity().getDataString());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.gau.go.launcherex.gowidget.weatherwidget";
		shadowOf(a.getPackageManager()).installPackage(info);
		// After the package is installed, pausing and resuming leaves the row hidden.
		controller.pause().resume();
		assertEquals(View.GONE, a.adView.getVisibility());
	}
}
