package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.aries.common.manager.AManager;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Log in with password": the login route opens PwdLoginActivity; the trimmed account and
 * password go to /login, and the signed-in user lands on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest {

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
    public void logsInWithThePasswordAndOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the privacy policy as agreed before the login screen opens.
        PreferenceHelper.setBoolean("privacy_policy_agreed1", true);
        AManager.getInstance().startLoginActivity(app, "0");
        Intent fired = shadowOf(app).getNextStartedActivity();
        // Resolving the route through the package manager proves the manifest maps it to
        // PwdLoginActivity.
        assertEquals(PwdLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class, fired).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(" 13800000001 ");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret88");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // Submits with a padded account, a password and the agreement checked.
        login.findViewById(R.id.loginBtn).performClick();

        Intent next = null;
        // Polls for up to 20 s, idling the main looper, until the login screen starts another
        // screen.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            next = shadowOf(login).getNextStartedActivity();
        }
        assertFalse(backend.requests("/login").isEmpty());
        // The mobile sent is the account without its surrounding spaces, so the input is trimmed
        // before /login.
        assertEquals("13800000001", backend.requests("/login").get(0).param("mobile"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After starting MainActivity the login screen finishes itself.
        assertTrue(login.isFinishing());
    }
}
