/*
 * Runs a foreground service whose ongoing notification reopens CloudClassroomActivity. From
 * Android O, start() uses startForegroundService, which requires startForeground soon after, and
 * onStartCommand calls startForeground on every start. stop() ends the service, and onDestroy
 * removes the notification.
 */
package com.dordenex.tcc.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dordenex.tcc.CloudClassroomActivity;

/**
 * Keeps the classroom alive as a foreground service while its screen is minimised to the floating
 * card. Its notification brings the classroom back.
 */
public class CcForegroundService extends Service {

    private static final String CHANNEL_ID = "cloud_classroom";
    private static final int NOTIFICATION_ID = 0x1c0;

    public static void start(Context context) {
        Intent intent = new Intent(context, CcForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CcForegroundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. This one is created once with low importance, so the
        // notification makes no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "云课堂", NotificationManager.IMPORTANCE_LOW));
        }
        // REORDER_TO_FRONT brings an existing classroom activity forward instead of starting a
        // second one.
        Intent back = new Intent(this, CloudClassroomActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // From Android 12 a PendingIntent must state its mutability. UPDATE_CURRENT refreshes the
        // intent kept under request code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, back,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The app's own icon is used when it is set, otherwise a system default, because a
        // notification needs a small icon.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle("云课堂")
                .setContentText("课堂进行中，点击返回课堂")
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // NOT_STICKY means that if the system kills the process, the service is not restarted on
        // its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
