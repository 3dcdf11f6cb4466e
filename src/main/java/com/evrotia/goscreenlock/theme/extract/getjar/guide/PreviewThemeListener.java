/*
 * Click handler that starts the PreviewTheme activity from the owning ViewPageActivity.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.content.Intent;
import android.view.View;

import com.evrotia.goscreenlock.theme.extract.getjar.PreviewTheme;

final class PreviewThemeListener implements View.OnClickListener {

    final ViewPageActivity activity;

    PreviewThemeListener(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent it = new Intent(activity, PreviewTheme.class);
        // The new-task flag places the preview in the task that matches its affinity instead of
        // always on top of this activity's stack.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(it);
    }
}
