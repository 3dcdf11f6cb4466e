/*
 * Runs its prompt as an activity: show starts it, onCreate builds an AlertDialog with this
 * activity as both the OK listener and the dismiss listener, and any way the dialog closes
 * finishes the activity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Tells that the lock-screen host app is needed to use this theme; its button opens the host
 * app's store page. A translucent activity of its own, so the prompt outlives the screen that
 * asked for it; it finishes when the dialog closes.
 */
public final class GOScreenLockInstallDialog extends Activity
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    /** Package of the lock-screen host app. */
    public static final String HOST_PACKAGE = "com.example.lockscreen";

    public static void show(Activity activity) {
        // Started from the caller activity, so no NEW_TASK flag is needed and the prompt joins the
        // caller's task.
        activity.startActivity(new Intent(activity, GOScreenLockInstallDialog.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(R.string.install_dialog_message)
                .setPositiveButton(R.string.install_dialog_ok, this)
                .setNegativeButton(android.R.string.cancel, null).create();
        // OK, Cancel, back and outside touches all dismiss the dialog, so every path reaches
        // finish.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button has this listener; Cancel is given null and just dismisses.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HOST_PACKAGE)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
