/*
 * Renders the AlertDialogBuilder's items as rows of text plus a radio button for a ChoiceActivity
 * dialog. getItem and getItemId return null and 0, so the chosen row is tracked only by
 * dialog.checkedIndex.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

/**
 * 单选Adapter
 */
final class SingleChoiceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final AlertDialogBuilder dialog;

	public SingleChoiceAdapter(AlertDialogBuilder alertDialogBuilder, ChoiceActivity activity) {
		dialog = alertDialogBuilder;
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
			convertView = this.inflater.inflate(R.layout.weather_dialog_single_choice_item, null);
		}
		TextView tv = convertView.findViewById(R.id.single_item_text);
		RadioButton rb = convertView.findViewById(R.id.single_item_ratiobutton);
		tv.setText(dialog.items[position]);
		// Both branches set the button, because a recycled row may still be checked. With
		// checkedIndex 2, row 2 is checked and every other row cleared; an index outside the items
		// range checks no row.
		if (position == dialog.checkedIndex) {
			rb.setChecked(true);
		} else {
			rb.setChecked(false);
		}
		return convertView;
	}
}
