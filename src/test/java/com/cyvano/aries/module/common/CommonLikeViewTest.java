package com.cyvano.aries.module.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.common.view.CommonLikeView;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.BackendStandIn;

/**
 * Job "Like, collect or comment on any item": the like widget the item screens embed shows the
 * item's like count from the backend and, tapped, likes the item and counts it up.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonLikeViewTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend stops, so later classes don't pick up a dead
        // URL.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheCountAndLikesTheItem() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonLikeView like = new CommonLikeView(host);
        host.setContentView(like);
        TextView count = like.findViewById(R.id.tv_like);

        // Setting type "3" and id "42" is what triggers the count load; its isLikeCourse request
        // is checked below.
        like.setBusinessTypeAndId("3", "42");
        waitUntil(() -> "12".contentEquals(count.getText()));
        assertEquals("12", count.getText().toString());
        assertEquals("42", backend.requests("/publicBusinessComponentBehavior/isLikeCourse").get(0).param("businessId"));

        // The tap goes to the widget itself, not to an inner view.
        like.performClick();
        waitUntil(() -> "13".contentEquals(count.getText()));
        assertEquals("13", count.getText().toString());
        BackendStandIn.Request sent = backend.requests("/publicBusinessComponentBehavior/likeBusiness").get(0);
        assertEquals("u1", sent.param("uid"));
        assertEquals("0", sent.param("type"));
        assertEquals("3", sent.param("businessType"));
        assertEquals("42", sent.param("businessId"));
    }

    /**
     * Unlike an assert helper, it only waits; after 20 seconds the caller's own assert reports the
     * failure.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.call() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
