// Stand-in for the Getui push SDK (com.getui:gtsdk), not served here: the push
// connection service the app declares (as a subclass). There is no push server here, so it holds
// no connection; PushManager hands client ids and messages to the app's GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
