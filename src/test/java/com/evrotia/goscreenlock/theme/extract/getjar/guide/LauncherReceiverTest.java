/*
 * Tests LauncherReceiver's first launcher-offer prompt. prompt sets the external storage state,
 * clears all notifications, delivers the first-prompt action and returns how many notifications
 * were posted. One test follows a prompt from notification and next alarm through the guide's
 * offer to the market link, then shows the marker file blocks a repeat. The other shows each
 * condition that suppresses the prompt.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.evrotia.goscreenlock.theme.extract.getjar.LauncherAdHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherReceiverTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    private int prompt(String storage) {
        ShadowEnvironment.setExternalStorageState(storage);
        nm.cancelAll();
        new LauncherReceiver().onReceive(ctx, new Intent(ctx.getPackageName() + ".action.launcher_ad_first"));
        return shadowOf(nm).size();
    }

    @Test
    public void firstPromptPostsOnceAndOpensGuideWithLauncherOffer() {
        assertEquals(1, prompt(Environment.MEDIA_MOUNTED));
        assertTrue(new File(LauncherAdHelper.getStorageDir() + "NotificationInfo.txt").exists());
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm second = shadowOf(am).getNextScheduledAlarm();
        assertEquals(ctx.getPackageName() + ".action.launcher_ad_second",
                shadowOf(second.operation).getSavedIntent().getAction());
        // 864000000 ms is 10 days. The 60 s tolerance covers the time between scheduling and this
        // check.
        assertEquals(System.currentTimeMillis() + 864000000L, second.getTriggerAtMs(), 60000);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent it = shadowOf(n.contentIntent).getSavedIntent();
        // The notification's intent carries type_download_launcher = 1, which makes the guide show
        // the launcher offer dialog that is clicked next.
        assertEquals(1, it.getIntExtra("type_download_launcher", 0));
        ActivityController<ViewPageActivity> ctl = Robolectric.buildActivity(ViewPageActivity.class, it).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started activity is read.
        ViewPageActivityTest.idle();
        assertEquals("market://details?id=" + LauncherAdHelper.LAUNCHER_PACKAGE,
                shadowOf(ctl.get()).getNextStartedActivity().getDataString());
        ctl.destroy();
        assertEquals(0, prompt(Environment.MEDIA_MOUNTED)); // the file tells it was sent
    }

    @Test
    public void skippedWhenLauncherInstalledDisabledOrNoStorage() {
        // Each suppressing condition is undone before the next is set, so only one holds per
        // prompt. The final prompt shows posting resumes once all of them are cleared.
        PackageInfo p = new PackageInfo();
        p.packageName = LauncherAdHelper.LAUNCHER_PACKAGE;
        shadowOf(ctx.getPackageManager()).installPackage(p);
        assertEquals(0, prompt(Environment.MEDIA_MOUNTED));
        shadowOf(ctx.getPackageManager()).removePackage(p.packageName);
        ctx.getSharedPreferences(LauncherAdHelper.PREFS_NAME, 0).edit().putBoolean("disabled", true).commit();
        assertEquals(0, prompt(Environment.MEDIA_MOUNTED));
        ctx.getSharedPreferences(LauncherAdHelper.PREFS_NAME, 0).edit().putBoolean("disabled", false).commit();
        assertEquals(0, prompt(Environment.MEDIA_REMOVED));
        assertEquals(1, prompt(Environment.MEDIA_MOUNTED));
    }
}
