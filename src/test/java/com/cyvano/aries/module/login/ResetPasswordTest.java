/*
 * Runs the forgot-password path with a backend fed from a per-test folder. Four records are copied
 * from stubs/backend/data, and a checkexists record answering code "1" is written by hand, which
 * sends the phone screen down the reset branch. The test then follows PwdLoginActivity,
 * LoginAccessPhoneActivity, the shared RegisterTest.typeTheSmsCode step and LoginSetPswActivity to
 * MainActivity. It checks the ReNewPsw flag and the password sent to /register/regV2.
 */
package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

/**
 * Job "Reset a forgotten password": "forgot password" opens the register chain with ReNewPsw; an
 * existing phone (/register/checkexists code 1) gets the SMS code, the new password is set and the
 * user lands on MainActivity ("重置密码成功").
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * A fresh folder for each test, removed afterwards, so the copied and written records never
     * reach another test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        for (String record : new String[]{"getLetterCode.json", "getSmsCode.json", "register/validatecode.json",
                "register/regV2.json"}) {
            File to = new File(data.getRoot(), record);
            // Creates the register subfolder first; without it Files.copy fails for the two
            // register records because their target directory does not exist.
            to.getParentFile().mkdirs();
            Files.copy(new File("stubs/backend/data", record).toPath(), to.toPath());
        }
        // Written by hand rather than copied so that rt.code is "1", the answer for a phone that
        // already exists.
        Files.write(new File(data.getRoot(), "register/checkexists.json").toPath(),
                "{\"status\":\"SUCCESS\",\"successful\":true,\"message\":\"\",\"rt\":{\"code\":\"1\"}}"
                        .getBytes(StandardCharsets.UTF_8));
        backend = new BackendStandIn(data.getRoot()).start();
        // Applied before any activity is built, so every request in the test goes to this
        // backend's base URL.
        BackendConfig.apply(backend.baseUrl());
        // The privacy agreement flag is stored as true before the flow starts.
        PreferenceHelper.setBoolean("privacy_policy_agreed1", true);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void anExistingPhoneSetsANewPasswordAndOpensTheMainScreen() throws Exception {
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        pwd.findViewById(R.id.forget_pwd).performClick();
        Intent forgot = shadowOf(pwd).getNextStartedActivity();
        LoginAccessPhoneActivity phone = Robolectric.buildActivity(LoginAccessPhoneActivity.class, forgot).setup().get();
        ((EditText) phone.findViewById(R.id.filter_edit)).setText("13800000000");
        phone.findViewById(R.id.nextBtn).performClick();
        Intent verify = LoginTestSupport.awaitStart(phone);
        // Read with default false, so a missing extra fails this check just as an explicit false
        // would.
        assertEquals(true, verify.getBooleanExtra("ReNewPsw", false));

        LoginSetPswActivity password = RegisterTest.typeTheSmsCode(verify);
        ((EditText) password.findViewById(R.id.et_password)).setText("newpass88");
        password.findViewById(R.id.nextBtn).performClick();
        Intent next = LoginTestSupport.awaitStart(password);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The reset branch ends with its own success toast and MainActivity, not the registration
        // toast and profile screen.
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", backend.requests("/register/regV2").get(0).param("password"));
    }
}
