/*
 * Covers both WeChat entry points in one Robolectric test. First, PwdLoginActivity's WeChat button
 * is tapped with no WeChat app present. Then ValidateCodeLoginActivity is started in bind mode
 * from an Intent the test builds itself with the WeChat extras. The bind screen is checked by its
 * button label, the phone sent to /checkUserBindStatusByUuid, the ids sent to /saveOpenUser and
 * the absence of any /login/sms call.
 */
package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Log in with WeChat or bind a phone": without the WeChat app the WeChat button only says so;
 * the bind screen WeChatLoginManager opens for an unbound WeChat user checks the phone
 * (/checkUserBindStatusByUuid), binds the WeChat ids to its account (/saveOpenUser) and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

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
    public void withoutWeChatTheButtonSaysSoAndTheBindScreenBindsThePhone() throws Exception {
        PwdLoginActivity pwd = LoginTestSupport.openLoginRoute();
        ((CheckBox) pwd.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is already ticked, so the latest toast must be the not-installed
        // message.
        pwd.findViewById(R.id.iv_wechat_login).performClick();
        assertEquals(pwd.getString(R.string.login_un_install_weixin), ShadowToast.getTextOfLatestToast());

        // Builds the bind Intent directly, with weChatLogin true, the open and union ids, and an
        // empty icon URL.
        Intent bind = new Intent(pwd, ValidateCodeLoginActivity.class).putExtra("weChatLogin", true)
                .putExtra("openId", "wx-open-1").putExtra("unionId", "wx-union-1").putExtra("iconurl", "");
        ValidateCodeLoginActivity code = Robolectric.buildActivity(ValidateCodeLoginActivity.class, bind).setup().get();
        // The login button reading "绑定" shows that the screen took the bind mode from the extras.
        assertEquals("绑定", ((TextView) code.findViewById(R.id.loginBtn)).getText().toString());
        ((EditText) code.findViewById(R.id.et_user_name)).setText("13800000000");
        ((EditText) code.findViewById(R.id.et_password)).setText("246810");
        ((CheckBox) code.findViewById(R.id.cb_agree)).setChecked(true);
        code.findViewById(R.id.loginBtn).performClick();
        Intent next = LoginTestSupport.awaitStart(code);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", backend.requests("/checkUserBindStatusByUuid").get(0).param("phoneNumber"));
        BackendStandIn.Request saved = backend.requests("/saveOpenUser").get(0);
        // The uid "u10001" is never typed; it has to come from the backend's answer for this
        // phone.
        assertEquals("u10001", saved.param("uid"));
        assertEquals("wx-union-1", saved.param("unionId"));
        // Although a code was typed, the bind path logs in without any /login/sms request.
        assertTrue(backend.requests("/login/sms").isEmpty());
    }
}
