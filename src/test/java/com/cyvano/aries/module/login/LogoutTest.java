package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.login.manager.LoginManager;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Log out": LoginManager.logout reports the exit to /logout/report; once the backend agrees
 * the stored user is cleared and MainActivity is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Static because it is started once for the class in startBackend and stopped in stopBackend.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void reportsTheExitClearsTheUserAndGoesHome() throws Exception {
        // logout reads this stored id and sends it as uid.
        PreferenceHelper.setString("user_info_id", "u10001");
        // A bare Activity stands in for the settings screen that starts the home screen.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginManager(settings).logout();

        Intent home = null;
        // Polls for up to 20 s, idling the main looper, since MainActivity is started only after
        // the backend answers the report.
        for (long end = System.currentTimeMillis() + 20000; home == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            home = shadowOf(settings).getNextStartedActivity();
        }
        BackendStandIn.Request report = backend.requests("/logout/report").get(0);
        assertEquals("u10001", report.param("uid"));
        // A logout called directly reports isAuto as "0".
        assertEquals("0", report.param("isAuto"));
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries -1 in intent_jump_to_mainactivity; the default 0 would mean the
        // extra is missing.
        assertEquals(-1, home.getIntExtra("intent_jump_to_mainactivity", 0));
        // An empty string means the stored user id was cleared; the default "" also covers a
        // removed key.
        assertEquals("", PreferenceHelper.getString("user_info_id", ""));
    }
}
