/*
 * Opens SignInGestureActivity for a sign-in that is about to end and waits until the page shows
 * the ended notice and the timed-out layout. The server is a BackendStandIn started once for the
 * class and passed to the app through BackendConfig.PROPERTY. The loop advances the main looper's
 * clock 500 ms per round, for up to 400 rounds, so the page's countdown runs out without waiting
 * in real time. The short sleep in each round gives the network thread time to answer.
 */
package com.ralsano.common.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.ralsano.common.signin.activity.SignInGestureActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendStandIn;

/**
 * A gesture sign-in that ends while the student has its page open (apart from SignInTest, which
 * counts the sign-in requests its own pages send).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInGestureEndTest {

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
    public void theGestureShowsTheSignInEndingWhileOpen() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), SignInGestureActivity.class);
        entry.putExtra("check_id", "sg803");
        entry.putExtra("uid", "u10001");
        entry.putExtra("groupId", "g901");
        // visible() attaches the window so the page's views are laid out and can be read.
        Activity gesture = Robolectric.buildActivity(SignInGestureActivity.class, entry).setup().visible().get();
        TextView notice = gesture.findViewById(R.id.tv_signin_notice);
        // the record leaves one second of the sign-in when the page opens
        for (int i = 0; i < 400 && !"签到已结束，您本次未考勤".equals(notice.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        // The sg803 ID from the entry intent must reach checkUserSign as signId.
        assertEquals("sg803", backend.requests("classtool/sign/checkUserSign").get(0).param("signId"));
        assertEquals("签到已结束，您本次未考勤", notice.getText().toString());
        // The timed-out layout is shown together with the notice.
        assertEquals(View.VISIBLE, gesture.findViewById(R.id.ll_signin_outtime).getVisibility());
    }
}
