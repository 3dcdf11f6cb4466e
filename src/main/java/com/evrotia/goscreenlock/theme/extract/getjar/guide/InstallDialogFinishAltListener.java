/*
 * Click handler that shows the install dialog for its owning activity and then finishes that
 * activity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.extract.getjar.GOScreenLockInstallDialog;

final class InstallDialogFinishAltListener implements View.OnClickListener {

    final ViewPageActivity activity;

    InstallDialogFinishAltListener(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        GOScreenLockInstallDialog.show(activity);
        // This comes after show, so the activity is still running when it is passed to the dialog.
        activity.finish();
    }
}
