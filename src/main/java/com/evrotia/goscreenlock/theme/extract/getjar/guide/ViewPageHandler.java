/*
 * Handler that turns message code 4, sent by MessageLoopRunnable, into a page advance on
 * ViewPageActivity and ignores other codes. It runs on the looper of the thread that constructs
 * it.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.os.Handler;
import android.os.Message;

final class ViewPageHandler extends Handler {

    final ViewPageActivity activity;

    ViewPageHandler(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 4:
                activity.scrollToNextPage();
                break;
        }
    }
}
