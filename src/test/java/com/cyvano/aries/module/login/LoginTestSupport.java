package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.aries.common.manager.AManager;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/** Shared steps of the login tests: start the backend stand-in, open the login route, wait for the next screen or a toast. */
final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** Starts a backend stand-in, points the app's hosts at it and agrees to the privacy policy; returns the stand-in. */
    static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
        PreferenceHelper.setBoolean("privacy_policy_agreed1", true);
        return backend;
    }

    /** Follows the app's login route ({@code AManager.startLoginActivity}) and opens the PwdLoginActivity it starts. */
    static PwdLoginActivity openLoginRoute() {
        AManager.getInstance().startLoginActivity(RuntimeEnvironment.getApplication(), "0");
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PwdLoginActivity.class, route).setup().get();
    }

    /** Runs the main looper until {@code from} starts a screen (at most 20 s, the machine is shared); checks that it did and returns its intent. */
    static Intent awaitStart(Activity from) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /** Runs the main looper until the latest toast says {@code text} (at most 20 s, the machine is shared); checks that it does. */
    static void awaitToast(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !text.equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
