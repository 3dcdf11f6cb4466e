package com.evrotia.goscreenlock.theme.extract.getjar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells that the lock-screen host app is needed to use this theme; its button opens the host
 * app's store page.
 */
public final class GOScreenLockInstallDialog {

    /** Package of the lock-screen host app. */
    public static final String HOST_PACKAGE = "com.example.lockscreen";

    private GOScreenLockInstallDialog() {
    }

    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                .setMessage(R.string.install_dialog_message)
                .setPositiveButton(R.string.install_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + HOST_PACKAGE)));
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
