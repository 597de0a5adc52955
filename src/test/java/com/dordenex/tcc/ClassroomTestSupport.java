package com.dordenex.tcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.concurrent.Callable;

import backend.BackendStandIn;
import io.rong.imkit.RongIM;

/**
 * The classroom tests' start: the backend stand-in with the app's hosts pointed at it, and user
 * u10001 signed in. One stand-in serves all the tests: the classroom managers keep their
 * presenters (and so their hosts) for the life of the process.
 */
public abstract class ClassroomTestSupport {

    private static BackendStandIn shared;
    /** A copy of stubs/backend/data that a test may change for itself (see record). */
    private static Path data;
    private final Map<Path, byte[]> changed = new HashMap<>();
    protected BackendStandIn backend;
    private int firstRequest;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackendAndSignIn() throws Exception {
        if (shared == null) {
            Path source = new File(System.getProperty(BackendStandIn.DATA_PROPERTY, "stubs/backend/data")).toPath();
            data = Files.createTempDirectory("classroom-records");
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path target = data.resolve(source.relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(target);
                    else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shared = new BackendStandIn(data.toFile()).start();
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

    private boolean imConnected;
    private boolean entered;

    /** Answers path with json for this test only. */
    protected void record(String path, String json) throws IOException {
        Path file = data.resolve(path + ".json");
        if (!changed.containsKey(file)) changed.put(file, Files.exists(file) ? Files.readAllBytes(file) : null);
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopBackend() throws Exception {
        for (Map.Entry<Path, byte[]> e : changed.entrySet()) {
            if (e.getValue() == null) Files.deleteIfExists(e.getKey());
            else Files.write(e.getKey(), e.getValue());
        }
        changed.clear();
        if (imConnected || entered) {
            // entering a classroom connects the IM (ChatLoader.init): let that land, then sign out as
            // the app does on logout, so that the next test connects afresh
            try {
                waitFor(() -> ChatManager.getInstance().isConnected());
            } catch (AssertionError notConnected) {
                // a test that ended before the classroom's chat was set up
            }
            ChatManager.getInstance().disConnect();
            imConnected = false;
            entered = false;
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        started.clear();
    }

    /** What the program's start and main screen do for IM: init, then connect with the server's token. */
    protected void connectIm() throws Exception {
        RongIM.init(RuntimeEnvironment.getApplication(), "YOUR_RONG_APP_KEY");
        ChatManager.getInstance().enSureConnect(false);
        waitFor(() -> ChatManager.getInstance().isConnected());
        imConnected = true;
    }

    /** The screen main enters a classroom from (the router and plugin views pass theirs). */
    protected Activity caller() {
        entered = true;
        return start(androidx.fragment.app.FragmentActivity.class, new Intent());
    }

    /** Camera, microphone and storage, which the classroom screens ask for. */
    protected static void grantAv() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Enters classroom cr2001 through the manager as main does and opens the screen it starts. */
    protected <T extends Activity> T enter(boolean isCoach, Class<T> screen) throws Exception {
        grantAv();
        com.dordenex.tcc.manager.CloudClassManager.lunch(caller(), isCoach, "1", "cr2001", "0", "-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        T activity = start(screen, nextStarted(screen));
        waitFor(() -> {
            com.tencent.trtc.TRTCCloud cloud = com.dordenex.tcc.manager.CloudClassManager.Companion.getGlobalRtcEngine();
            return cloud != null && cloud.isInRoom();
        });
        return activity;
    }

    /** The first TextView under root showing text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The controller that drives activity (built by start). */
    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> c : started) if (c.get() == activity) return c;
        throw new AssertionError("not started here: " + activity);
    }

    /** Builds and shows an activity; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until condition holds (the backend answers on its own threads), at most 20 s (the machine is shared). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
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
