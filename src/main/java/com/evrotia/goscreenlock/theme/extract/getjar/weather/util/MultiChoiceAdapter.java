/*
 * Renders the AlertDialogBuilder's items as rows of text plus a checkbox for a ChoiceActivity
 * dialog. The row count comes from dialog.items, and each checkbox copies dialog.checkedItems at
 * the same index, so checkedItems must be at least as long as items. The adapter only reads these
 * arrays, and getItem and getItemId return null and 0, so selection state lives in the builder.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

/**
 * 多选Adapter
 */
final class MultiChoiceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ChoiceActivity activity;
	final AlertDialogBuilder dialog;

	public MultiChoiceAdapter(AlertDialogBuilder alertDialogBuilder, ChoiceActivity activity) {
		dialog = alertDialogBuilder;
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return dialog.items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.weather_dialog_multi_choice_item, null);
		}
		TextView tv = convertView.findViewById(R.id.multi_item_text);
		final CheckBox cb = convertView.findViewById(R.id.multi_item_checkbox);
		tv.setText(dialog.items[position]);
		// Set on every call, because a recycled row can still carry another position's check
		// state.
		cb.setChecked(dialog.checkedItems[position]);
		return convertView;
	}

}
