/*
 * Starts ChoiceActivity with an items extra plus either checkedIndex, for single choice, or
 * checkedItems, for multiple choice, and checks what it returns. The list is found as the first
 * child of the content view, and items are tapped by position. The result code, result extras and
 * finishing state are read from the shadow activity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceActivityTest {
	private static final CharSequence[] ITEMS = { "One", "Two", "Three" };

	private ChoiceActivity start(Intent intent) {
		// setClass returns the same intent, so the items extra is added to the intent the test
		// built, alongside its choice extra.
		intent.setClass(RuntimeEnvironment.getApplication(), ChoiceActivity.class).putExtra("items", ITEMS);
		return Robolectric.buildActivity(ChoiceActivity.class, intent).setup().get();
	}

	@Test
	public void singleChoiceReturnsTheTappedItem() {
		ChoiceActivity activity = start(new Intent().putExtra("checkedIndex", 0));
		ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, list.getCount());
		// In single-choice mode, one tap finishes the activity at once with RESULT_OK and the
		// tapped index, here 2.
		list.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("checkedIndex", -1));
		assertEquals(true, activity.isFinishing());
	}

	@Test
	public void multiChoiceTogglesItemsAndReturnsThemOnOk() {
		ChoiceActivity activity = start(new Intent().putExtra("checkedItems", new boolean[] { false, true, true }));
		ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Tapping rows 0 and 1 flips the starting {false, true, true} to {true, false, true}, and
		// nothing is returned until OK is pressed.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		assertEquals(false, activity.isFinishing());
		assertEquals(false, list.getAdapter().isEnabled(3)); // the OK row isn't a selectable item
		// Position 3 comes after the three items. The OK row is not enabled as an item, so its
		// view is clicked directly instead of through performItemClick.
		list.getAdapter().getView(3, null, list).performClick(); // the OK button
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertArrayEquals(new boolean[] { true, false, true },
				shadowOf(activity).getResultIntent().getBooleanArrayExtra("checkedItems"));
	}
}
