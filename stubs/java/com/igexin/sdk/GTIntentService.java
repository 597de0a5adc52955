// Stand-in for the Getui push SDK (com.getui:gtsdk), not served here: the service
// through which the app receives push events. Each event arrives as a start intent (from
// PushManager, or from whatever delivers a pushed message) and is handed to the matching callback:
// TYPE_PID -> onReceiveServicePid, TYPE_CLIENT_ID -> onReceiveClientId, TYPE_ONLINE_STATE ->
// onReceiveOnlineState, TYPE_PAYLOAD (EXTRA_PAYLOAD bytes) -> onReceiveMessageData.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public static final String EXTRA_TYPE = "gt_type";
    public static final String EXTRA_PID = "gt_pid";
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_ONLINE = "gt_online";
    public static final String EXTRA_PAYLOAD = "gt_payload";
    public static final int TYPE_PID = 1;
    public static final int TYPE_CLIENT_ID = 2;
    public static final int TYPE_ONLINE_STATE = 3;
    public static final int TYPE_PAYLOAD = 4;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only these four event types are dispatched, so onReceiveCommandResult and the two
            // notification callbacks are never called here, whereas the Getui SDK calls them for
            // command replies and for notifications that arrive or are clicked.
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case TYPE_PID:
                    onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
                    break;
                case TYPE_CLIENT_ID:
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                    break;
                case TYPE_ONLINE_STATE:
                    onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                    break;
                case TYPE_PAYLOAD:
                    onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
