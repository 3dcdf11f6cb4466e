/*
 * Static helpers that keep no state and read the system afresh on each call: a folder path on
 * external storage, a package check for LAUNCHER_PACKAGE, the preference switch, a marker file and
 * an AlarmManager alarm that later broadcasts an action named after this app's package.
 */
package com.evrotia.goscreenlock.theme.extract.getjar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Helpers of the launcher prompt: its marker file, the launcher check and the alarms that send
 * the prompt actions.
 */
public final class LauncherAdHelper {

    /** Package of the launcher the prompt offers (its store page uses it too). */
    public static final String LAUNCHER_PACKAGE = "com.example.launcher";

    /** Preferences holding the prompt switch; key "disabled" set true turns the prompt off. */
    public static final String PREFS_NAME = "launcher_ad";

    private LauncherAdHelper() {
    }

    /** This app's folder on external storage, ending with a separator; null without storage. */
    public static String getStorageDir() {
        // Callers get null instead of a path when storage is not mounted, and must check it before
        // using the result.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath() + File.separator
                + "WeatherLockTheme" + File.separator;
    }

    public static boolean isLauncherInstalled(Context context) {
        try {
            // Flags 0 ask for no extra package data, so the call only tests existence:
            // NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(LAUNCHER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLauncherAdDisabled(Context context) {
        // A key never written reads false, so the prompt stays on until something stores true.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("disabled", false);
    }

    /** Writes dir + NotificationInfo.txt, the mark that the prompt has been sent. */
    public static void writeNotificationInfo(String dir, Context context) {
        // dir must end with a separator, since the file name is appended to it directly; mkdirs
        // creates missing parents and does nothing if the folder already exists.
        new File(dir).mkdirs();
        try {
            FileWriter writer = new FileWriter(dir + "NotificationInfo.txt");
            // The file holds the package name and the current time in milliseconds, comma
            // separated; FileWriter replaces any earlier content.
            writer.write(context.getPackageName() + "," + System.currentTimeMillis());
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Broadcasts package name + actionSuffix after delayMs, through AlarmManager. */
    public static void scheduleAction(Context context, long delayMs, String actionSuffix) {
        Intent intent = new Intent(context.getPackageName() + actionSuffix);
        // Request code 0 and no flags: a later call with the same suffix gets the same
        // PendingIntent, so set replaces its pending alarm, while a different suffix makes a
        // separate alarm; RTC_WAKEUP wakes the device when it fires.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, pi);
    }
}
