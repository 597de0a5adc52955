package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendStandIn;

/**
 * Job "Change password or bind a phone": SettingPwdActivity, opened as SettingActivity opens it for
 * a user with a phone, sends the SMS code to the stored phone and changes the password with it
 * (/resetPwdV2), then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theStoredPhoneChangesItsPasswordWithTheSmsCode() throws Exception {
        // The stored user id, mobile and area code are what the screen reads; the masked phone
        // extra is only for display.
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setString("mobile", "13800000000");
        PreferenceHelper.setString("areaCode", "+86");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class)
                .putExtra("type", 0).putExtra("phone", "138****0000");
        SettingPwdActivity change = Robolectric.buildActivity(SettingPwdActivity.class, open).setup().get();

        // Requests the SMS code for the stored phone.
        change.findViewById(R.id.send_code).performClick();
        String sent = change.getString(R.string.login_validate_send_success);
        // Polls for up to 20 s in 20 ms steps while idling the main looper; on timeout the
        // assertion below fails and shows the last toast.
        for (long end = System.currentTimeMillis() + 20000; !sent.equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
        // The code went to the full stored number "13800000000", not the masked "138****0000".
        assertEquals("13800000000", backend.requests("/getSmsCode").get(0).param("phoneNumber"));

        ((EditText) change.findViewById(R.id.et_code)).setText("2468");
        ((EditText) change.findViewById(R.id.et_password)).setText("newpass88");
        // Submits the code and new password to resetPwdV2.
        change.findViewById(R.id.loginBtn).performClick();
        // Same 20 s poll, now waiting for the screen to close after a successful reset.
        for (long end = System.currentTimeMillis() + 20000; !change.isFinishing() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(change.isFinishing());
        // The first recorded reset request carries the stored phone, the typed code and the new
        // password.
        BackendStandIn.Request reset = backend.requests("/resetPwdV2").get(0);
        assertEquals("13800000000", reset.param("phoneNumber"));
        assertEquals("2468", reset.param("code"));
        assertEquals("newpass88", reset.param("password"));
    }

    @Test
    public void theNewPasswordGoesInTheBodyNotInTheAddress() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setString("mobile", "13800000000");
        PreferenceHelper.setString("areaCode", "+86");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class)
                .putExtra("type", 0).putExtra("phone", "138****0000");
        SettingPwdActivity change = Robolectric.buildActivity(SettingPwdActivity.class, open).setup().get();
        ((EditText) change.findViewById(R.id.et_code)).setText("2468");
        ((EditText) change.findViewById(R.id.et_password)).setText("newpass88");
        change.findViewById(R.id.loginBtn).performClick();
        // Waits for the reset request by polling until the screen finishes or 20 s pass.
        for (long end = System.currentTimeMillis() + 20000; !change.isFinishing() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        BackendStandIn.Request reset = backend.requests("/resetPwdV2").get(0);
        // form holds the values of the form body per field, so a singleton list means the password
        // was sent once, in the body.
        assertEquals(Collections.singletonList("newpass88"), reset.form.get("password"));
        // null means no password appears in the request's query string.
        assertNull(reset.queryParams.get("password"));
    }
}
