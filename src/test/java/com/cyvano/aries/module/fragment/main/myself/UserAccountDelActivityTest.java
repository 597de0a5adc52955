/*
 * Opens UserAccountDelActivity with a stored user id and presses confirm with the agreement
 * unticked, then ticked. It checks that only the ticked press sends the application, shows the
 * success toast and clears the stored user id.
 */
package com.cyvano.aries.module.fragment.main.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Apply to delete the account": UserAccountDelActivity (from Settings) sends the application
 * to user/saveUserLogoutApply only once the agreement is ticked; on "true" the user is signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountDelActivityTest {

    /**
     * Started once for the class; the test expects no request before the ticked press.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Points the app's requests at the backend before the activity is built.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        // Stopped after the property is cleared.
        backend.stop();
    }

    @Test
    public void appliesOnlyWithTheAgreementTicked() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        UserAccountDelActivity activity = Robolectric.buildActivity(UserAccountDelActivity.class).setup().get();

        // Unticked, the press only shows the toast below and sends nothing.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请勾选已阅读并同意《注销协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/user/saveUserLogoutApply").isEmpty());

        ((RadioButton) activity.findViewById(R.id.tv_desc)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        // The success toast follows the backend's reply, so waiting for it also waits for the
        // request.
        IdeaTestSupport.waitFor(() -> "注销申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", backend.requests("/user/saveUserLogoutApply").get(0).param("uid"));
        assertEquals("注销申请成功", ShadowToast.getTextOfLatestToast());
        // The stored user id is emptied once the application succeeds.
        assertEquals("", PreferenceHelper.getString("user_info_id", ""));
    }
}
