/*
 * Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver (not served): a
 * broadcast receiver for the stand-in's push broadcasts (RongPushClient.ACTION_MESSAGE_ARRIVED /
 * ACTION_MESSAGE_CLICKED). When the app does not take an arrived push, it is shown as a
 * notification whose tap comes back as a click; when the app does not take a click, the push's
 * conversation opens (rong:// route).
 */
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra(RongPushClient.EXTRA_MESSAGE);
        if (message == null) return;
        PushType type = PushType.getType(intent.getStringExtra(RongPushClient.EXTRA_PUSH_TYPE));
        if (RongPushClient.ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, type, message)) notify(context, intent, message);
        } else if (RongPushClient.ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, type, message)) openConversation(context, message);
        }
    }

    private void notify(Context context, Intent arrived, PushNotificationMessage message) {
        Intent click = new Intent(arrived).setAction(RongPushClient.ACTION_MESSAGE_CLICKED);
        PendingIntent pending = PendingIntent.getBroadcast(context, message.hashCode(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, "chat") : new Notification.Builder(context);
        Notification notification = builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTargetId())
                .setContentText(message.getPushContent())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.notify(message.getTargetId() == null ? 0 : message.getTargetId().hashCode(), notification);
    }

    private void openConversation(Context context, PushNotificationMessage message) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(message.getConversationType())
                .appendQueryParameter("targetId", message.getTargetId())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
