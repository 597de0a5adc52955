package com.cyvano.aries.service.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvano.aries.MainActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Job "Get a push and open its target": a supervise-task push (module 3) to a logged-in user shows
 * a notification whose tap opens MainActivity with the supervise id.
 */
@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    @Test
    public void aSupervisePushNotifiesAndItsTapOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        // the channel the app's start creates (AppInitService); Android drops notifications of unknown channels
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        String payload = "{\"title\":\"督学提醒\",\"content\":\"今天还有一节课没学\","
                + "\"param\":{\"module\":\"3\",\"superviseId\":\"s-88\"}}";
        Intent delivered = new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_PAYLOAD)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));

        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);

        List<Notification> all = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        Notification shown = all.get(0);
        assertEquals("督学提醒", Shadows.shadowOf(shown).getContentTitle().toString());
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("s-88", tap.getStringExtra("INTENT_EXTRA_SUPERVISE_STUDY"));
    }

    /** Job "Bind the push alias": the client id binds the user's uid as alias, again only after 30 minutes. */
    @Test
    public void theClientIdBindsTheUidAsAliasAtMostEveryThirtyMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setString("user_info_id", "u10001");
        PushManager.getInstance().initialize(app);
        SharedPreferences getui = app.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        Intent clientId = new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getui.getString("client_id", null));

        Robolectric.buildService(GeTuiIntentService.class, clientId).create().startCommand(0, 1);
        assertEquals("u10001", getui.getString("alias", null));

        getui.edit().remove("alias").commit();
        Robolectric.buildService(GeTuiIntentService.class, clientId).create().startCommand(0, 2);
        assertNull(getui.getString("alias", null));
    }
}
