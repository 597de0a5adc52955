/*
 * Receives the media-button broadcasts built by AndroidNotificationAgent and maps each key code to
 * a PlayManager action. Only key-up events act. Stop cancels every notification, stops and
 * releases the player, and posts a hide event.
 */
package com.lantalio.audio.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationManagerCompat;

import com.lantalio.common.util.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 控制通知栏
 */
public class RemoteControlReceiver extends BroadcastReceiver {
    private static final String TAG = RemoteControlReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "onReceive " + intent.getAction() + " " + intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A non-null extras bundle is assumed to hold a KeyEvent under EXTRA_KEY_EVENT.
            KeyEvent keyEvent = (KeyEvent) extras.getParcelable(Intent.EXTRA_KEY_EVENT);
            // The notification sends only ACTION_UP events, so each tap runs exactly one action
            // here.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        PlayManager.getInstance(context).previous();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        PlayManager.getInstance(context).dispatch();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        PlayManager.getInstance(context).next();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        // cancelAll removes all of this app's notifications, not just the player
                        // notification.
                        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                        notificationManagerCompat.cancelAll();
                        PlayManager.getInstance(context).stop();
                        PlayManager.getInstance(context).release();
                        // The event key ends with a space, so any listener must use exactly the
                        // same text.
                        EventBus.getDefault().post(new MessageEvent<>("hide_audio_view ", true));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
