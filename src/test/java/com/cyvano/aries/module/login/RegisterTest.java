/*
 * Walks registration from the password screen to the profile screen against a per-test
 * BackendStandIn, asserting each hand-over Intent and the parameters recorded for
 * /register/checkexists and /register/regV2. typeTheSmsCode is the shared middle step, and
 * ResetPasswordTest calls it too: it opens VerifiCodeActivity with a given Intent, waits for the
 * sent-code toast, types the code and returns the password screen. The second test skips the phone
 * screen by building the VerifiCodeActivity Intent itself and only checks where the new password
 * travels.
 */
package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.myself.UpLoadUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendStandIn;

/**
 * Job "Register an account": "register" on the password screen opens LoginAccessPhoneActivity; a
 * new phone (/register/checkexists) goes on to VerifiCodeActivity, which sends the SMS code; the
 * typed code (/register/validatecode) opens LoginSetPswActivity, whose password goes to
 * /register/regV2, and the new user goes on to fill in the profile (UpLoadUserInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = LoginTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Static and package-visible so the reset-password test can reuse it. No button is pressed
     * here: the sent-code toast follows from setup alone, and typing the fourth digit is enough
     * for the screen to start LoginSetPswActivity.
     */
    static LoginSetPswActivity typeTheSmsCode(Intent verify) throws InterruptedException {
        VerifiCodeActivity code = Robolectric.buildActivity(VerifiCodeActivity.class, verify).setup().get();
        String sent = code.getString(R.string.login_validate_send_success);
        LoginTestSupport.awaitToast(sent);
        // Key events are dispatched instead of calling setText, so key listeners on the code field
        // react; digits 2, 4, 6 and 8 make the code "2468" that is later checked in
        // /register/regV2.
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_8}) {
            code.findViewById(R.id.edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        Intent setPsw = LoginTestSupport.awaitStart(code);
        assertEquals(LoginSetPswActivity.class.getName(), setPsw.getComponent().getClassName());
        return Robolectric.buildActivity(LoginSetPswActivity.class, setPsw).setup().get();
    }

    @Test
    public void aNewPhoneIsRegisteredAndGoesOnToTheProfile() throws Exception {
        // Built directly rather than through LoginTestSupport.openLoginRoute, so the password
        // screen opens without the shared route.
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        pwd.findViewById(R.id.tv_right_btn).performClick();
        LoginAccessPhoneActivity phone = Robolectric.buildActivity(LoginAccessPhoneActivity.class,
                shadowOf(pwd).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.filter_edit)).setText("13900000002");
        ((CheckBox) phone.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked before Next. No area is typed, yet /register/checkexists is
        // expected to receive "+86".
        phone.findViewById(R.id.nextBtn).performClick();
        Intent verify = LoginTestSupport.awaitStart(phone);
        assertEquals("+86", backend.requests("/register/checkexists").get(0).param("area"));

        LoginSetPswActivity password = typeTheSmsCode(verify);
        ((EditText) password.findViewById(R.id.et_password)).setText("newpass88");
        password.findViewById(R.id.nextBtn).performClick();
        Intent next = LoginTestSupport.awaitStart(password);
        assertEquals(UpLoadUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The latest toast must be the registration success text when the profile screen has
        // started.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        BackendStandIn.Request reg = backend.requests("/register/regV2").get(0);
        assertEquals("13900000002", reg.param("mobile"));
        assertEquals("2468", reg.param("code"));
        assertEquals("newpass88", reg.param("password"));
    }

    @Test
    public void theNewPasswordGoesInTheBodyNotInTheAddress() throws Exception {
        // Supplies the phone and area as extras so the chain starts at the code screen without
        // passing through the phone screen.
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), VerifiCodeActivity.class)
                .putExtra("phone", "13900000002").putExtra("area", "+86");
        LoginSetPswActivity password = typeTheSmsCode(verify);
        ((EditText) password.findViewById(R.id.et_password)).setText("newpass88");
        password.findViewById(R.id.nextBtn).performClick();
        LoginTestSupport.awaitStart(password);
        BackendStandIn.Request reg = backend.requests("/register/regV2").get(0);
        // The new password must sit once in the form body and not in the query parameters.
        assertEquals(Collections.singletonList("newpass88"), reg.form.get("password"));
        assertNull(reg.queryParams.get("password"));
    }
}
