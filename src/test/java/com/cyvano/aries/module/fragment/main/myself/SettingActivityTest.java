/*
 * Opens SettingActivity signed in, taps sign-out, reads the confirm dialog and presses its
 * positive button. It then waits for the success toast and checks the logout/report request, the
 * cleared user id, and the intent back to MainActivity.
 */
package com.cyvano.aries.module.fragment.main.myself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Settings & logout": SettingActivity, opened from the MyToolKit gear with isLogin, asks to
 * confirm the sign-out, reports it to logout/report and, on SUCCESS, clears the stored user and
 * goes back to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Started once for the class and shared by the test through BackendConfig.PROPERTY.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before the activity is built, so the logout request reaches this backend.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        // Stopped only after the property is cleared.
        backend.stop();
    }

    @Test
    public void signsOutAfterConfirming() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        // Clears UserManager's cache, so values read through it come from the preferences just
        // set.
        UserManager.getInstance().clearCache();
        // isLogin true opens the screen as a signed-in user.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("isLogin", true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        activity.findViewById(R.id.rl_user_logout).performClick();
        // The tap only shows a MaterialDialog; nothing is sent until its positive button is
        // pressed.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.set_sure_sign_out), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        String done = activity.getString(R.string.set_sign_out_success);
        // The success toast appears only after the logout/report reply, so waiting for it also
        // waits for the request.
        IdeaTestSupport.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", backend.requests("/logout/report").get(0).param("uid"));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // With an empty default, a removed key and an emptied value both pass.
        assertEquals("", PreferenceHelper.getString("user_info_id", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Reads the started intents in order and skips any for other activities until
        // MainActivity's intent.
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
