/*
 * Shows and removes a low-importance progress notification for a download, using the xUtils
 * application context to reach the NotificationManager. A caller reuses one id for every progress
 * update so each call replaces the previous notification, then cancels with that same id.
 */
package com.bsj.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.xutils.x;

public class DownloadNotification {

    private static NotificationManager manager() {
        return x.app().getSystemService(NotificationManager.class);
    }

    public static void showNotification(String title, String channelName, int id, String channelId, int progress, int max) {
        // Creating a channel whose id already exists does not add a second one, so calling this on
        // every progress update is harmless.
        manager().createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        manager().notify(id, new Notification.Builder(x.app(), channelId)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setProgress(max, progress, false)
                .build());
    }

    public static void cancelNotification(int id) {
        manager().cancel(id);
    }
}
