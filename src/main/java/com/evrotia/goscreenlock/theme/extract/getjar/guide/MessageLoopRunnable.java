/*
 * Background loop that keeps ViewPageActivity's pages advancing by sending message code 4 to its
 * handler every 1.5 seconds.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.os.Message;

final class MessageLoopRunnable implements Runnable {

    final ViewPageActivity activity;

    MessageLoopRunnable(ViewPageActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        // Posts a page-advance message every 1.5 s until stopped or interrupted
        while (!activity.autoRunStopped && !Thread.currentThread().isInterrupted()) {
            try {
                Message msg = new Message();
                msg.what = 4;
                activity.autoRunHandler.sendMessage(msg);
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // Sleep clears the interrupt flag when it throws, so setting it again lets the
                // loop condition see the interrupt and exit.
                Thread.currentThread().interrupt();
            }
        }
    }
}
