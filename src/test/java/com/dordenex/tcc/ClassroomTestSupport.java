package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.aries.common.config.AppConfig;
import com.aries.common.manager.AManager;
import com.aries.common.manager.Common;
import com.cyvano.aries.config.BackendConfig;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

/**
 * The classroom tests' start: the backend stand-in with the app's hosts pointed at it, and user
 * u10001 signed in. One stand-in serves all the tests: the classroom managers keep their
 * presenters (and so their hosts) for the life of the process.
 */
public abstract class ClassroomTestSupport {

    private static BackendStandIn shared;
    protected BackendStandIn backend;
    private int firstRequest;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackendAndSignIn() throws Exception {
        if (shared == null) {
            shared = new BackendStandIn().start();
        }
        backend = shared;
        firstRequest = backend.requests().size();
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder()
                .setAppName("aries").setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(RuntimeEnvironment.getApplication());
        AppConfig.app = RuntimeEnvironment.getApplication();
        BackendConfig.apply(backend.baseUrl());
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setString("name", "林晓雨");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
    }

    @After
    public void stopBackend() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        started.clear();
    }

    /** Builds and shows an activity; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until condition holds (the backend answers on its own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The next activity the app started; it must be expected. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The values of a query or form parameter in the requests to path, in order. */
    protected List<String> param(String path, String name) {
        List<String> values = new ArrayList<>();
        List<BackendStandIn.Request> all = backend.requests();
        for (BackendStandIn.Request request : all.subList(firstRequest, all.size())) {
            if (!request.path.equals(path)) continue;
            List<String> v = request.queryParams.get(name);
            if (v == null) v = request.form.get(name);
            values.add(v == null || v.isEmpty() ? null : v.get(0));
        }
        return values;
    }
}
