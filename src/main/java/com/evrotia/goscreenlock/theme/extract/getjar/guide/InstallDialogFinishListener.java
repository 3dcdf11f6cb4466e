/*
 * On click, shows the install dialog hosted by the owning ViewPageActivity and then closes that
 * activity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.extract.getjar.GOScreenLockInstallDialog;

final class InstallDialogFinishListener implements View.OnClickListener {

    /**
     * Activity that hosts the dialog and is finished afterwards.
     */
    final ViewPageActivity activity;

    InstallDialogFinishListener(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        GOScreenLockInstallDialog.show(activity);
        activity.finish();
    }
}
