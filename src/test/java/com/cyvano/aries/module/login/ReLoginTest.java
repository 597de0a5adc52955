/*
 * Drives the three re-login paths through Robolectric against a BackendStandIn that is started
 * afresh for each test. A stored mobile number and area code make the login route hand over to
 * ReLoginActivity. Each test then checks the Intents the activities start and the requests the
 * backend recorded. The preferences are written before LoginTestSupport.openLoginRoute runs,
 * because the hand-over checked right after it depends on them. One test follows the password
 * login to MainActivity, one checks where the password travels in the request, and one switches to
 * the SMS-code screen and logs in with a code.
 */
package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendStandIn;

/**
 * Job "Log back in to the recent account": with a recent account stored, the login route's
 * PwdLoginActivity hands over to ReLoginActivity, which shows the masked account and logs it in
 * with the typed password, or hands over to ReLoginCodeActivity, which sends an SMS code to it and
 * logs it in with that code.
 */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    /**
     * Replaced in start for every test and stopped in stop, so recorded requests never carry over
     * between tests; index 0 of a path's request list is therefore this test's first call to that
     * path.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = LoginTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theRecentAccountLogsInWithItsPassword() throws Exception {
        // These two values trigger the hand-over and also feed the masked label: area code +86 and
        // mobile 13800000000 are expected to show as "+86 138****0000", keeping the first three
        // and last four digits.
        PreferenceHelper.setString("mobile", "13800000000");
        PreferenceHelper.setString("areaCode", "+86");
        PwdLoginActivity pwd = LoginTestSupport.openLoginRoute();
        Intent handOver = shadowOf(pwd).getNextStartedActivity();
        assertEquals(ReLoginActivity.class.getName(), handOver.getComponent().getClassName());
        // The password screen must finish itself while it hands over, not stay open beneath
        // ReLoginActivity.
        assertTrue(pwd.isFinishing());

        // The captured hand-over Intent is passed in, so ReLoginActivity starts with exactly the
        // extras the password screen gave it.
        ReLoginActivity again = Robolectric.buildActivity(ReLoginActivity.class, handOver).setup().get();
        assertEquals("+86 138****0000", ((TextView) again.findViewById(R.id.tv_uid)).getText().toString());
        ((EditText) again.findViewById(R.id.et_password)).setText("secret88");
        again.findViewById(R.id.loginBtn).performClick();
        Intent next = LoginTestSupport.awaitStart(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The request list is only read after awaitStart has seen MainActivity start, so the login
        // call has already completed and index 0 is present.
        BackendStandIn.Request sent = backend.requests("/login").get(0);
        assertEquals("13800000000", sent.param("mobile"));
        assertEquals("secret88", sent.param("password"));
    }

    @Test
    public void thePasswordGoesInTheBodyNotInTheAddress() throws Exception {
        PreferenceHelper.setString("mobile", "13800000000");
        PreferenceHelper.setString("areaCode", "+86");
        ReLoginActivity again = Robolectric.buildActivity(ReLoginActivity.class,
                shadowOf(LoginTestSupport.openLoginRoute()).getNextStartedActivity()).setup().get();
        ((EditText) again.findViewById(R.id.et_password)).setText("secret88");
        again.findViewById(R.id.loginBtn).performClick();
        LoginTestSupport.awaitStart(again);
        BackendStandIn.Request sent = backend.requests("/login").get(0);
        // The body form and the query string are read separately: the password must appear exactly
        // once in the form and be absent from the query parameters.
        assertEquals(Collections.singletonList("secret88"), sent.form.get("password"));
        assertNull(sent.queryParams.get("password"));
    }

    @Test
    public void theRecentAccountLogsInWithAnSmsCode() throws Exception {
        PreferenceHelper.setString("mobile", "13800000000");
        PreferenceHelper.setString("areaCode", "+86");
        PwdLoginActivity pwd = LoginTestSupport.openLoginRoute();
        ReLoginActivity again = Robolectric.buildActivity(ReLoginActivity.class,
                shadowOf(pwd).getNextStartedActivity()).setup().get();
        // The code-login link on ReLoginActivity opens ReLoginCodeActivity, which must show the
        // same masked account.
        again.findViewById(R.id.tv_code_login).performClick();
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(ReLoginCodeActivity.class.getName(), open.getComponent().getClassName());

        ReLoginCodeActivity code = Robolectric.buildActivity(ReLoginCodeActivity.class, open).setup().get();
        assertEquals("+86 138****0000", ((TextView) code.findViewById(R.id.tv_uid)).getText().toString());
        code.findViewById(R.id.send_code).performClick();
        // Waiting for the success toast ensures the /getSmsCode call has returned before its
        // recorded request is read.
        LoginTestSupport.awaitToast(code.getString(R.string.login_validate_send_success));
        BackendStandIn.Request sms = backend.requests("/getSmsCode").get(0);
        assertEquals("13800000000", sms.param("phoneNumber"));

        ((EditText) code.findViewById(R.id.et_password)).setText(" 135790 ");
        // The code was typed with spaces around it; /login/sms must receive "135790", so the
        // screen trims the field before sending.
        code.findViewById(R.id.loginBtn).performClick();
        Intent next = LoginTestSupport.awaitStart(code);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        BackendStandIn.Request sent = backend.requests("/login/sms").get(0);
        assertEquals("13800000000", sent.param("mobile"));
        assertEquals("135790", sent.param("code"));
    }
}
