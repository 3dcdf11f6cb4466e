/*
 * On click, shows the install dialog for the owning ViewPageActivity. Unlike the finishing
 * variants, it keeps the activity open.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.extract.getjar.GOScreenLockInstallDialog;

final class InstallDialogListener implements View.OnClickListener {

    final ViewPageActivity activity;

    InstallDialogListener(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        GOScreenLockInstallDialog.show(activity);
    }
}
