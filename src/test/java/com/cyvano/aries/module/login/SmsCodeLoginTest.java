/*
 * Exercises the SMS-code login screen against a BackendStandIn. One test sends a code and logs in,
 * checking the letter-code and SMS requests and the ticket stored afterwards. The other test
 * restarts the backend on an empty folder, so the letter-code step fails. The TemporaryFolder is
 * used only by that second test; the first runs on the backend from LoginTestSupport.startBackend.
 */
package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Log in with an SMS code": "code login" on the password screen opens
 * ValidateCodeLoginActivity; sending the code fetches the letter code (/getLetterCode) and passes it
 * with the phone to /getSmsCode; the code goes to /login/sms and the user lands on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginTest {

    /**
     * Stays empty for the whole test; only aFailedLetterCodeLeavesTheCodeToBeSentAgain points a
     * backend at it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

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
    public void logsInWithTheSmsCodeAndOpensTheMainScreen() throws Exception {
        PwdLoginActivity pwd = LoginTestSupport.openLoginRoute();
        pwd.findViewById(R.id.tv_code_login).performClick();
        Intent open = shadowOf(pwd).getNextStartedActivity();
        assertEquals(ValidateCodeLoginActivity.class.getName(), open.getComponent().getClassName());

        ValidateCodeLoginActivity code = Robolectric.buildActivity(ValidateCodeLoginActivity.class, open).setup().get();
        ((EditText) code.findViewById(R.id.et_user_name)).setText(" 13800000001 ");
        // The phone was typed with spaces around it; /getSmsCode must receive "13800000001", so
        // the screen trims it before sending.
        code.findViewById(R.id.send_code).performClick();
        String sent = code.getString(R.string.login_validate_send_success);
        LoginTestSupport.awaitToast(sent);
        BackendStandIn.Request sms = backend.requests("/getSmsCode").get(0);
        assertEquals("13800000001", sms.param("phoneNumber"));
        // imageCode and captchaKey are never typed in the test; they must be carried over from the
        // /getLetterCode answer into the SMS request.
        assertEquals("x7k2", sms.param("imageCode"));
        assertEquals("ck-0001", sms.param("captchaKey"));

        ((EditText) code.findViewById(R.id.et_password)).setText("246810");
        ((CheckBox) code.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked only after the code was sent, so sending the code succeeds
        // without it.
        code.findViewById(R.id.loginBtn).performClick();
        Intent next = LoginTestSupport.awaitStart(code);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("246810", backend.requests("/login/sms").get(0).param("code"));
        // Login must leave the ticket in preferences under user_info_ticket; the "" default makes
        // a missing ticket fail the comparison rather than return null.
        assertEquals("tk-u10001-0003", PreferenceHelper.getString("user_info_ticket", ""));
    }

    @Test
    public void aFailedLetterCodeLeavesTheCodeToBeSentAgain() throws Exception {
        // no records: /getLetterCode answers SUCCESS with no rt
        backend.stop();
        // The new backend reads the empty folder, and BackendConfig is applied again so the app
        // sends its requests to the new base URL.
        backend = new BackendStandIn(data.getRoot()).start();
        BackendConfig.apply(backend.baseUrl());
        PwdLoginActivity pwd = LoginTestSupport.openLoginRoute();
        pwd.findViewById(R.id.tv_code_login).performClick();
        ValidateCodeLoginActivity code = Robolectric.buildActivity(ValidateCodeLoginActivity.class,
                shadowOf(pwd).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.et_user_name)).setText("13800000001");
        code.findViewById(R.id.send_code).performClick();
        // The error toast is awaited first, so the failed send has been fully handled before the
        // button state is checked.
        LoginTestSupport.awaitToast("网络异常，请稍后再试");
        // The send button must still be clickable after the failure, so the user can request the
        // code again.
        assertTrue(code.findViewById(R.id.send_code).isClickable());
    }
}
