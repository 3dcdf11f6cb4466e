/*
 * Shows a choice list in a plain ListView and returns the picks as the activity result. The
 * intent's arrays are kept in an AlertDialogBuilder's fields; the adapters render them and
 * onItemClick changes them in place. onClick sends them back and finishes.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

/**
 * Shows a choice list and returns the choice. The intent carries "items" (CharSequence[]) and
 * either "checkedIndex" (single choice) or "checkedItems" (boolean[], multi choice); the result
 * carries them as chosen. A single choice returns on the tap, a multi choice on the OK button.
 */
public class ChoiceActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private AlertDialogBuilder dialog;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		dialog = new AlertDialogBuilder(this);
		dialog.items = intent.getCharSequenceArrayExtra("items");
		dialog.checkedItems = intent.getBooleanArrayExtra("checkedItems");
		dialog.checkedIndex = intent.getIntExtra("checkedIndex", -1);
		ListView list = new ListView(this);
		// A checkedItems extra selects multi choice even when checkedIndex is also present.
		if (dialog.checkedItems != null) {
			Button ok = new Button(this);
			ok.setText(R.string.button_ok);
			ok.setOnClickListener(this);
			// The footer is not selectable, so tapping OK reaches only onClick, never onItemClick
			// with a position past the items.
			list.addFooterView(ok, null, false);
			adapter = new MultiChoiceAdapter(dialog, this);
		} else {
			adapter = new SingleChoiceAdapter(dialog, this);
		}
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.checkedItems != null) {
			// Toggles the intent's own array, which is the same array that gets returned.
			dialog.checkedItems[position] = !dialog.checkedItems[position];
			adapter.notifyDataSetChanged();
		} else {
			dialog.checkedIndex = position;
			// A single choice finishes on the tap; view is passed only because onClick takes one.
			onClick(view);
		}
	}

	@Override
	public void onClick(View v) {
		// Both extras are always set. In single mode checkedItems is null; in multi mode
		// checkedIndex is whatever the intent carried, -1 by default.
		setResult(RESULT_OK, new Intent().putExtra("checkedIndex", dialog.checkedIndex)
				.putExtra("checkedItems", dialog.checkedItems));
		finish();
	}
}
