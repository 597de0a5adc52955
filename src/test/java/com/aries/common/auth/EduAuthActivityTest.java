/*
 * Drives EduAuthActivity through a partner sign-in against a BackendStandIn HTTP server started
 * fresh for each test. The activity reads the partner's extras, calls the third-party login,
 * exchanges the returned one-time ticket at the once-login endpoint, stores the user and starts
 * the home screen. Replies are handled on the main looper, so each test pumps that looper in a
 * loop and then inspects the requests the server recorded. The second test hands a new intent to
 * the running activity and checks that its fresh extras reach the backend.
 */
package com.aries.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/**
 * Job "Sign in from a partner app (SSO)": the partner starts EduAuthActivity with its signed
 * extras; the third-party login (an absolute address in EduAuthApi, which the backend setting
 * points at the stand-in too) gives a one-time ticket, that ticket signs in, the user is saved and
 * the asked home page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EduAuthActivityTest {

    /**
     * One server per test, started in setUp and stopped in tearDown, so recorded requests never
     * carry over between tests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        backend = new BackendStandIn().start();
        // Points the app's backend setting at this run's server; it must happen before the
        // activity is built so its calls reach this server.
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signsInWithTheOnceTicketAndOpensTheAskedHomePage() throws Exception {
        // AppKey is expected to reach the server as the App-Key header and userId as a request
        // parameter; HOMEPAGE "102" is expected to arrive on the home intent as the int 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduAuthActivity.class)
                .putExtra("userId", "partner-42").putExtra("AppKey", "ak-1").putExtra("Nonce", "n-1")
                .putExtra("timestamp", "1741570000").putExtra("Signature", "sig-1")
                .putExtra("mobile", "13800000000").putExtra("areaCode", "86").putExtra("HOMEPAGE", "102");
        ActivityController<EduAuthActivity> controller = Robolectric.buildActivity(EduAuthActivity.class, intent).setup();
        // Waits up to 20 seconds of wall time, idling the main looper every 20 ms so replies
        // posted to it are handled, and stops as soon as the activity is finishing.
        long end = System.currentTimeMillis() + 20000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        BackendStandIn.Request third = backend.requests("/openPlatform/user/thirdLogin").get(0);
        assertEquals("ak-1", third.header("App-Key"));
        assertEquals("partner-42", third.param("userId"));
        // The one-time ticket the server handed back from thirdLogin must be sent unchanged as
        // once_ticket.
        assertEquals("once-7f3a", backend.requests("/edu/login/once").get(0).param("once_ticket"));
        // The ticket from the once-login reply, not the one-time ticket, ends up stored as the
        // session ticket.
        assertEquals("tk-u10001-0002", PreferenceHelper.getString("user_info_ticket", ""));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.cyvano.aries.MainActivity", home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("FromAutoHOMEPAGE", 0));
    }

    /** A sign-in that reaches the running screen signs in with its own extras. */
    @Test
    public void aNewSignInIntentSignsInWithItsOwnExtras() throws Exception {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), EduAuthActivity.class)
                .putExtra("userId", "partner-42").putExtra("AppKey", "ak-1").putExtra("Nonce", "n-1")
                .putExtra("timestamp", "1741570000").putExtra("Signature", "sig-1")
                .putExtra("mobile", "13800000000").putExtra("areaCode", "86").putExtra("HOMEPAGE", "102");
        ActivityController<EduAuthActivity> controller = Robolectric.buildActivity(EduAuthActivity.class, first).setup();
        waitForThirdLogins(1);

        // new Intent(first) copies every extra, so only userId and Nonce differ; the second call
        // must carry them, which means the activity rereads extras on a new intent instead of
        // keeping those from onCreate.
        controller.newIntent(new Intent(first).putExtra("userId", "partner-43").putExtra("Nonce", "n-2"));
        waitForThirdLogins(2);
        BackendStandIn.Request second = backend.requests("/openPlatform/user/thirdLogin").get(1);
        assertEquals("partner-43", second.param("userId"));
        assertEquals("n-2", second.header("Nonce"));
    }

    /**
     * Polls like the first test, but on the count of recorded thirdLogin requests; the final
     * assertEquals fails both when the count is not reached within 20 seconds and when more calls
     * were made than expected.
     */
    private void waitForThirdLogins(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (backend.requests("/openPlatform/user/thirdLogin").size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, backend.requests("/openPlatform/user/thirdLogin").size());
    }
}
