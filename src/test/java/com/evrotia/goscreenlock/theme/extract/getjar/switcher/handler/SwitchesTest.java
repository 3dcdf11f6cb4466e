/*
 * Tests each switch type against Robolectric shadows through the topfood_switch_NAME_change
 * broadcasts they send. make creates a switch through SwitchFactory and idle advances the main
 * looper clock. lastOf and last read a switch's newest broadcast and its STATUS1 value, and count
 * tallies one action. SyncShadow keeps sync listeners in a static list, so clearSyncListeners
 * empties it before every test, and tests call those listeners by hand.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SwitchesTest.SyncShadow.class)
public class SwitchesTest {
	/** The host lacks the sync status service: keeps the listeners as the system would. */
	@Implements(ContentResolver.class)
	public static class SyncShadow extends ShadowContentResolver {
		/**
		 * Static, so it outlives a single test and is shared with Start, which uses the same
		 * shadow.
		 */
		static List<SyncStatusObserver> listeners = new ArrayList<>();

		@Implementation
		protected static Object addStatusChangeListener(int mask, SyncStatusObserver l) {
			listeners.add(l);
			return l;
		}

		@Implementation
		protected static void removeStatusChangeListener(Object handle) {
			// Removal by handle works because addStatusChangeListener returns the listener itself
			// as the handle.
			listeners.remove(handle);
		}
	}

	Application app = RuntimeEnvironment.getApplication();
	ContentResolver cr = app.getContentResolver();

	@Before
	public void clearSyncListeners() {
		SyncShadow.listeners.clear();
	}

	SwitchControl make(int type) {
		return SwitchFactory.getInstance().create(app, type, false);
	}

	void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The last topfood_switch_NAME_change broadcast, or null. */
	Intent lastOf(String name) {
		// idle(0) runs only what is already due, so sent broadcasts are delivered before the list
		// is read.
		idle(0);
		Intent found = null;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (i.getAction().equals("topfood_switch_" + name + "_change")) found = i;
		return found;
	}

	int last(String name) {
		Intent i = lastOf(name);
		// -9 marks "no broadcast" and is kept apart from the 0, 1 and 2 statuses the switches
		// report.
		return i == null ? -9 : i.getIntExtra("STATUS1", -9);
	}

	long count(String action) {
		idle(0);
		return shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().equals(action)).count();
	}

	@Test
	public void wifiRotationAndSyncToggleAndReport() {
		WifiManager wm = (WifiManager) app.getSystemService(Application.WIFI_SERVICE);
		// Wifi starts on, so toggles report 0 then 1. The state-change broadcast makes the switch
		// read the new state.
		wm.setWifiEnabled(true);
		SwitchControl wifi = make(21);
		for (int expected : new int[] {0, 1}) {
			wifi.toggle();
			app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
			assertEquals(expected, last("wifi"));
		}
		// Each toggle also sends topfood_failed_wifi_clickable, so two toggles give 2.
		assertEquals(2, count("topfood_failed_wifi_clickable"));

		Settings.System.putString(cr, Settings.System.ACCELEROMETER_ROTATION, "0");
		SwitchControl rotation = make(18);
		rotation.toggle();
		assertEquals(1, last("auto_rotate"));
		rotation.toggle();
		assertEquals(0, last("auto_rotate"));

		// The sync switch turns master sync on but reports only when its status listener fires,
		// here called by hand with 1.
		ContentResolver.setMasterSyncAutomatically(false);
		make(17).toggle();
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		SyncShadow.listeners.get(0).onStatusChanged(1);
		assertEquals(1, last("auto_sync"));
	}

	@Test
	public void bluetoothTogglesAndIsIgnoredWithoutAdapter() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
		SwitchControl bt = make(15);
		bt.toggle();
		assertTrue(adapter.isEnabled());
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
		assertEquals(1, last("blue_tooth"));
		bt.toggle();
		assertFalse(adapter.isEnabled());

		// With no Bluetooth support, toggle sends nothing, while refreshState still reports status
		// 2.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		shadowOf(app).clearBroadcastIntents();
		SwitchControl none = make(15);
		none.toggle();
		assertEquals(0, shadowOf(app).getBroadcastIntents().size());
		none.refreshState();
		assertEquals(2, last("blue_tooth"));
	}

	@Test
	public void batteryReportsPercentOfScale() {
		make(16);
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50)
				.putExtra("status", 2);
		app.sendBroadcast(battery);
		assertEquals(90, last("battery"));
		assertEquals(2, lastOf("battery").getIntExtra("STATUS2", 0));
		app.sendBroadcast(battery.putExtra("scale", 0));
		assertEquals(-1, last("battery"));
	}

	@Test
	public void brightnessStepsThroughDelegateAndAppliesAtOnce() {
		// Manual mode at 255 starts the delegate at level 3. Toggles then wrap to 0 (auto, value
		// -1) and step through 30, 125 and 255. Each step starts BrightnessSettingActivity with
		// that value, and the level-1 activity applies 30 / 255 to its window and finishes within
		// 500 ms.
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
		Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 255);
		SwitchDelegate delegate = new SwitchDelegate(app, true);
		assertEquals(3, last("brightness"));
		int[] values = {-1, 30, 125, 255};
		for (int level = 0; level < 4; level++) {
			delegate.toggle();
			assertEquals(level, last("brightness"));
			assertEquals(level == 0, BrightnessSwitch.isAutoMode(cr));
			if (level > 0) assertEquals(values[level], BrightnessSwitch.getBrightness(app));
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(values[level], started.getIntExtra("brightness", 0));
			if (level == 1) {
				Activity activity = Robolectric.buildActivity(BrightnessSettingActivity.class, started).setup().get();
				assertEquals(30 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001);
				idle(500);
				assertTrue(activity.isFinishing());
			}
		}
		// A switch made by the factory with false starts no activity, unlike the delegate made
		// with true.
		make(12).toggle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void gpsPollsWhileInSettingsAndStopsOnChange() {
		LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		SwitchControl gps = make(19);
		// Toggling opens location settings. The 2 s idle lets the poll run, giving two broadcasts
		// in all.
		gps.toggle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		idle(2000);
		assertEquals(1, last("gps"));
		assertEquals(2, count("topfood_switch_gps_change"));
		// Once the provider change is seen, the switch reports 0. The next 5 s bring no new
		// broadcasts, so polling stops after a change.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		assertEquals(0, last("gps"));
		long seen = count("topfood_switch_gps_change");
		idle(5000);
		assertEquals(seen, count("topfood_switch_gps_change"));
	}

	@Test
	public void airplaneModeRefreshesEverySwitchAndReleaseUnregisters() {
		// Bluetooth is set off first so the adapter has a defined state when the switch reads it.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		SwitchManager manager = new SwitchManager(app);
		for (int type : new int[] {12, 15, 16, 17, 18, 19, 21}) manager.addSwitch(type, false);
		shadowOf(app).clearBroadcastIntents();
		Intent airplane = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		app.sendBroadcast(airplane);
		for (String name : new String[] {"brightness", "blue_tooth", "battery", "auto_sync", "auto_rotate", "gps", "wifi"})
			assertNotNull(name, lastOf(name));

		manager.release();
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			assertNotEquals(SwitchManager.class.getPackage(), w.getBroadcastReceiver().getClass().getPackage());
		assertTrue(SyncShadow.listeners.isEmpty());
		for (String s : new String[] {Settings.System.SCREEN_BRIGHTNESS, Settings.System.ACCELEROMETER_ROTATION})
			assertTrue(shadowOf(cr).getContentObservers(Settings.System.getUriFor(s)).isEmpty());
		assertTrue(shadowOf(cr).getContentObservers(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED))
				.isEmpty());
	}
}
