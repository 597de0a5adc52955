// Stand-in for the Getui push SDK (com.getui:gtsdk), not served here: the entry
// point. initialize() gives this install its client id (made once, kept in the app's preferences);
// registerPushIntentService() names the app's GTIntentService, which is then started with the
// service pid, the client id and the online state, as the real SDK reports them after it has
// registered. bindAlias() records the alias for the client id (no push server here to tell).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_push";
    private static PushManager instance;

    private String clientId;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public synchronized void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        deliverRegistration(context);
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
        deliverRegistration(context);
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        return true;
    }

    private void deliverRegistration(Context context) {
        if (clientId == null || intentService == null) {
            return;
        }
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_PID)
                .putExtra(GTIntentService.EXTRA_PID, Process.myPid()));
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_ONLINE_STATE)
                .putExtra(GTIntentService.EXTRA_ONLINE, true));
    }
}
