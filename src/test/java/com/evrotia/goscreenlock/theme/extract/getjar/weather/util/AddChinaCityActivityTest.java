/*
 * Exercises AddChinaCityActivity's hot-city grid, its filtering list and its server-backed search,
 * reading the activity's fields directly rather than only its views. Each test gets a freshly
 * set-up activity from the field initialisers, clicks views by position, and checks the outcome
 * through WeatherDao's saved city or the activity finishing. The server test polls the main looper
 * until the result count grows past a bound, because the search answers from another thread.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AddChinaCityActivityTest {
	/**
	 * setup() runs create, start and resume, so the grid and list read below already exist.
	 */
	private final ActivityController<AddChinaCityActivity> controller = Robolectric.buildActivity(AddChinaCityActivity.class).setup();
	private final AddChinaCityActivity activity = controller.get();
	private final GridView grid = activity.findViewById(R.id.add_china_city_grid);
	private final ListView list = activity.findViewById(R.id.add_china_city_list);

	/**
	 * Casts each entry to WeatherText, so a list of anything else throws ClassCastException. The
	 * output looks like "[Beijing, Shanghai]".
	 */
	private static String names(List<?> cities) {
		List<String> names = new ArrayList<String>();
		for (Object city : cities) {
			names.add(((WeatherText) city).getCityName());
		}
		return names.toString();
	}

	private void type(String text) {
		((EditText) activity.findViewById(R.id.add_china_city_search_input)).setText(text);
	}

	@Test
	public void hotCityShowsItsCitiesAndChoosingOneSavesIt() {
		assertEquals("[Beijing, Shanghai]", names(activity.currentList));
		assertEquals(2, grid.getAdapter().getCount());
		// The first click on position 1 replaces currentList with Shanghai's own list. The second
		// click on position 1 of that new list saves a city and finishes the activity.
		grid.performItemClick(null, 1, 1);
		assertEquals("[Shanghai, Pudong, Minhang]", names(activity.currentList));
		grid.performItemClick(null, 1, 1);
		assertEquals("2146705", WeatherDao.getSavedCity(activity).getCityId());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void typingFiltersTheLocalList() {
		// Upper-case "HAI" still matches Shanghai and Haidian, so the filter ignores case. Typing
		// also swaps the grid for the list and moves the search label to the top.
		type("HAI");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_city_label_top).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.search_city_label).getVisibility());
		assertEquals("[Shanghai, Haidian]", names(activity.searchList));
		type("xyz");
		// Even with no match, two rows remain.
		assertEquals(2, list.getCount()); // the header and the "none" row
		type("hai");
		// The header is at 0 and Shanghai at 1, so position 2 selects Haidian.
		list.performItemClick(null, 2, 2);
		assertEquals("Haidian", WeatherDao.getSavedCity(activity).getCityName());
	}

	@Test
	public void headerSearchesTheServerAndPagesOn() throws Exception {
		WeatherServer server = WeatherServer.start(8642);
		try {
			type("a");
			// Row 0 is the header, and clicking its view starts a server search for the typed
			// text.
			list.getAdapter().getView(0, null, list).performClick();
			waitFor(1);
			assertTrue(activity.showingSearchResults);
			assertEquals(10, activity.searchResults.size());
			// The ten cities sit between the header at 0 and the next-page row at 11, which the
			// next click triggers.
			assertEquals(12, list.getCount()); // header, 10 cities, next page
			list.performItemClick(null, 11, 11);
			waitFor(11);
		} finally {
			server.stop();
		}
		assertEquals(20, activity.searchResults.size());
		// Child 12 of cityResult is read before the click. List position 13 maps to it because the
		// header shifts every city down by one.
		WeatherText city = activity.cityResult.getChildren().get(12);
		list.performItemClick(null, 13, 13);
		assertEquals(city.getCityId(), WeatherDao.getSavedCity(activity).getCityId());
	}

	@Test
	public void leavingDuringAHeaderSearchClosesItsDialog() {
		type("a");
		list.getAdapter().getView(0, null, list).performClick();
		assertTrue(activity.searchDialog.isShowing());
		// Tearing the activity down in the middle of a search must dismiss searchDialog as well.
		controller.pause().stop().destroy();
		assertFalse(activity.searchDialog.isShowing());
	}

	private void waitFor(int moreThan) throws InterruptedException {
		// Bounded at 200 × 25 ms with no assertion of its own, so a timeout surfaces in the
		// caller's next check.
		for (int i = 0; i < 200 && activity.searchResults.size() < moreThan; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
