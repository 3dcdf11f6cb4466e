/*
 * Click handler that shows the install dialog for its owning ViewPageActivity and leaves that
 * activity open.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.extract.getjar.GOScreenLockInstallDialog;

final class InstallDialogAltListener implements View.OnClickListener {

    /**
     * Activity handed to the dialog as its host.
     */
    final ViewPageActivity activity;

    InstallDialogAltListener(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        GOScreenLockInstallDialog.show(activity);
    }
}
