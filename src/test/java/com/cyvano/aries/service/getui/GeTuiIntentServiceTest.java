/*
 * Feeds GeTuiIntentService the same kind of intents the push SDK delivers, built from
 * GTIntentService extras, and starts the service with Robolectric's service controller. It then
 * inspects the shadow NotificationManager, the notification's PendingIntent, the getui_push
 * preferences or the login state. Login state comes from preference keys set in each test, and a
 * notification channel named chat is created wherever a notification is expected. The last test
 * signs in through IdeaTestSupport, starts MainActivity and fakes the running task list before the
 * notice arrives.
 */
package com.cyvano.aries.service.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.manager.UserManager;
import com.aries.common.util.PhoneUtils;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Get a push and open its target": a supervise-task push (module 3) to a logged-in user shows
 * a notification whose tap opens MainActivity with the supervise id.
 */
@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    @Test
    public void aSupervisePushNotifiesAndItsTapOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the login flag is set before this push.
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        // the channel the app's start creates (AppInitService); Android drops notifications of unknown channels
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        String payload = "{\"title\":\"督学提醒\",\"content\":\"今天还有一节课没学\","
                + "\"param\":{\"module\":\"3\",\"superviseId\":\"s-88\"}}";
        // The payload travels as UTF-8 bytes under EXTRA_PAYLOAD, and EXTRA_TYPE marks it as a
        // payload rather than a client id.
        Intent delivered = new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_PAYLOAD)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));

        // onStartCommand is driven directly with flags 0 and start id 1, and the assertions follow
        // with no looper idling.
        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);

        List<Notification> all = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, all.size());
        Notification shown = all.get(0);
        assertEquals("督学提醒", Shadows.shadowOf(shown).getContentTitle().toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent, so the tap target is
        // checked without sending it.
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The superviseId inside param is carried under the INTENT_EXTRA_SUPERVISE_STUDY extra.
        assertEquals("s-88", tap.getStringExtra("INTENT_EXTRA_SUPERVISE_STUDY"));
    }

    /** Pushes are for signed-in users: a logged-out device shows nothing. */
    @Test
    public void aPushToALoggedOutDeviceShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", false);
        // The channel is created here as well, so an empty notification list can only come from
        // the login state and not from a missing channel.
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        String payload = "{\"title\":\"督学提醒\",\"content\":\"今天还有一节课没学\","
                + "\"param\":{\"module\":\"3\",\"superviseId\":\"s-88\"}}";

        Robolectric.buildService(GeTuiIntentService.class, new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_PAYLOAD)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);

        assertEquals(0, Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    /** Job "Bind the push alias": the client id binds the user's uid as alias, again only after 30 minutes. */
    @Test
    public void theClientIdBindsTheUidAsAliasAtMostEveryThirtyMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setString("user_info_id", "u10001");
        // The client id is read from getui_push after the SDK is initialized, so the intent
        // carries whatever that initialization stored there.
        PushManager.getInstance().initialize(app);
        SharedPreferences getui = app.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        Intent clientId = new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getui.getString("client_id", null));

        Robolectric.buildService(GeTuiIntentService.class, clientId).create().startCommand(0, 1);
        // Binding writes the stored uid as alias into the same preferences.
        assertEquals("u10001", getui.getString("alias", null));

        // commit writes synchronously, so the second run starts with no alias present.
        getui.edit().remove("alias").commit();
        Robolectric.buildService(GeTuiIntentService.class, clientId).create().startCommand(0, 2);
        // The second start follows the first at once, so the alias must not be written again.
        assertNull(getui.getString("alias", null));
    }

    /** Job "Push tap opens a classroom, H5 or live": an H5 push (module 19) is tapped; the broadcast it carries opens the page. */
    @Test
    public void tappingAnH5PushOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        // jsonContent is itself a JSON string holding h5Url, which is why its quotes are escaped
        // twice.
        String payload = "{\"title\":\"春季研修营\",\"content\":\"报名开始了\",\"param\":{\"module\":\"19\","
                + "\"jsonContent\":\"{\\\"h5Url\\\":\\\"https://h5.example/camp\\\"}\"}}";
        Robolectric.buildService(GeTuiIntentService.class, new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_PAYLOAD)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);

        Notification shown = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Sending the PendingIntent delivers the broadcast it carries, and idling the looper lets
        // the receiver start the page.
        shown.contentIntent.send();
        ShadowLooper.idleMainLooper();

        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        // The H5 address arrives as shareLink inside the serialized share_info extra.
        assertEquals("https://h5.example/camp", ((DiscoveryShareDailyParams) page.getSerializableExtra("share_info")).shareLink);
    }

    /** Job "Kicked out by a login on another device": a login notice naming this user and device logs the user out. */
    @Test
    public void aLoginNoticeForThisDeviceLogsTheUserOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = IdeaTestSupport.signIn();
        // The login count is taken before MainActivity starts, so the wait below detects the
        // doLoginInfo request that MainActivity makes.
        int logins = backend.requests("/doLoginInfo").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IdeaTestSupport.waitFor(() -> backend.requests("/doLoginInfo").size() > logins);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        // The fake task list puts MainActivity at both the top and the base of the running task.
        Shadows.shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        String uid = PreferenceHelper.getString("user_info_id", "");
        // The notice names this user's uid and this device's id, with type 1.
        String payload = "{\"uid\":\"" + uid + "\",\"type\":\"1\",\"devices\":[\"" + PhoneUtils.getDeviceId(app) + "\"]}";

        Robolectric.buildService(GeTuiIntentService.class, new Intent(app, GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_PAYLOAD)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        // The dialog on MainActivity shows and the login flag is cleared. The stored uid becomes
        // empty rather than being removed, because the default x is not returned.
        assertTrue(main.mDialog.isShowing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", PreferenceHelper.getString("user_info_id", "x"));
    }
}
