/*
 * Handles the first launcher-ad broadcast. It acts only if all four hold: a storage directory
 * exists, the launcher is not installed, the ad is not disabled, and no NotificationInfo.txt
 * marker is present. It then posts a notification that opens ViewPageActivity with a download
 * extra, writes the marker, schedules the second-stage action and kills its own process. The
 * marker makes this first prompt happen once per storage directory.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.guide;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrotia.goscreenlock.theme.extract.getjar.LauncherAdHelper;
import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.io.File;

public class LauncherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = context.getApplicationInfo().packageName;
        String action = intent.getAction();
        // The expected action is prefixed with the app's own package name, and any other action is
        // ignored.
        if (action.equals(packageName + ".action.launcher_ad_first")) {
            String dirPath = LauncherAdHelper.getStorageDir();
            Log.d("zfh", "path : " + dirPath);
            // A null directory skips everything. The path is joined directly to the file name, so
            // it has to end in a separator.
            if (null != dirPath && !LauncherAdHelper.isLauncherInstalled(context)
                    && !LauncherAdHelper.isLauncherAdDisabled(context)
                    && !new File(dirPath + "NotificationInfo.txt").exists()) {
                String tickerText = context.getResources().getString(R.string.app_name);
                try {
                    Intent it = new Intent(context, ViewPageActivity.class);
                    it.putExtra("type_download_launcher", 1);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Log.d("zfh", "sendNotification start");
                    PendingIntent pIntent = PendingIntent.getActivity(context, 0, it, 0);
                    Notification noti = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
                            .setTicker(tickerText).setWhen(System.currentTimeMillis())
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(context.getResources().getString(R.string.notification_content))
                            .setContentIntent(pIntent).build();
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;
                    final NotificationManager nm = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.notify(1, noti);
                    Log.d("zfh", "sendNotification end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The marker is written and the follow-up scheduled even if posting the
                // notification threw, because the catch only prints the trace.
                LauncherAdHelper.writeNotificationInfo(dirPath, context);
                // 10天后触发第二次提示
                LauncherAdHelper.scheduleAction(context, 864000000L,
                        ".action.launcher_ad_second");
                // These steps must come before this call, since it ends the process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

}
