package com.aries.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.aries.chat.manager.ChatManager;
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
 * The chat tests' start: the backend stand-in with the app's hosts pointed at it, and user u10001
 * signed in as the login records give it.
 */
public abstract class ChatTestSupport {

    protected BackendStandIn backend;

    @Before
    public void startBackendAndSignIn() throws Exception {
        backend = new BackendStandIn().start();
        // what the start does: the app name is the routes' scheme, the package name their host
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
        // the IM stand-in outlives a test: screens left open would still follow its store
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        started.clear();
        // signing out, as the app does on logout: the next test connects afresh
        ChatManager.getInstance().disConnect();
        backend.stop();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Builds and shows an activity; it is destroyed after the test. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until condition holds (the backend answers on its own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000; // the machine may be shared
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Opens a route as AManager fires it: the manifest must resolve it to expected. */
    protected static <T extends Activity> T open(String uri, Class<T> expected) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity for " + uri, info);
        assertEquals(expected.getName(), info.activityInfo.name);
        return start(expected, intent);
    }

    /** The next activity the app started, as the manifest resolves its intent. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        String name = started.getComponent() != null ? started.getComponent().getClassName() : info == null ? null : info.activityInfo.name;
        assertEquals(expected.getName(), name);
        return started;
    }

    /** The query parameter name of the requests to path, in order. */
    protected List<String> param(String path, String name) {
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        for (BackendStandIn.Request request : backend.requests(path)) {
            List<String> v = request.queryParams.get(name);
            if (v == null) v = request.form.get(name);
            values.add(v == null || v.isEmpty() ? null : v.get(0));
        }
        return values;
    }
}
