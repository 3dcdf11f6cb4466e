/*
 * Wraps AlertDialog.Builder with chaining setters that supply the app name as the title and a
 * fixed cancel label. The choice-list fields are not used by the builder itself: ChoiceActivity
 * sets them directly and its adapters read them.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

/**
 * Builds the weather screens' message dialogs. items, checkedItems and checkedIndex are the
 * choice list ChoiceActivity shows through Single/MultiChoiceAdapter.
 */
public final class AlertDialogBuilder {
	private final AlertDialog.Builder builder;
	CharSequence[] items;
	boolean[] checkedItems;
	/**
	 * -1 means no single choice has been made.
	 */
	int checkedIndex = -1;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public AlertDialogBuilder setDefaultTitle() {
		builder.setTitle(R.string.app_name);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(textId, listener);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(R.string.button_cancel, listener);
		return this;
	}

	public AlertDialog show() {
		// Creates the dialog and shows it at once, so call it after all the setters.
		return builder.show();
	}
}
