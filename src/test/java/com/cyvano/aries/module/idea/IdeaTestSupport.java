package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.LoginResult;
import com.aries.common.manager.AManager;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.classroomcenter.ClassroomActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import butterknife.internal.DebouncingOnClickListener;
import tv.danmaku.ijk.media.example.config.VideoViewConfig;

/**
 * Shared steps of the tests of the classes and live packages (classes, classroomcenter, schedule, live, idea,
 * discuss), and of study, video and company screens: the backend stand-in, sign in as its user, follow a route,
 * enter a classroom, wait for async work.
 */
public final class IdeaTestSupport {

    /** One stand-in for all the tests of a run; the app's hosts point at it. */
    private static BackendStandIn backend;

    private IdeaTestSupport() {
    }

    /**
     * Starts the shared backend stand-in once and points the app's hosts at it; returns it. Called from
     * {@code @BeforeClass}, the application starts with the property already set.
     */
    public static BackendStandIn backend() throws Exception {
        if (backend == null) {
            backend = new BackendStandIn().start();
            System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
            // the first test's application may have started before the property was set
            BackendConfig.apply(backend.baseUrl());
        }
        return backend;
    }

    /** Starts the shared backend stand-in once and signs in as its user; returns the stand-in. */
    public static BackendStandIn signIn() throws Exception {
        backend();
        login();
        return backend;
    }

    /**
     * Readies the app to play a video screen: AManager's routes name this package, the device is on Wi-Fi (no
     * mobile-data prompt holds the player) and the player is the ijkplayer engine (Android's MediaPlayer as Robolectric
     * shadows it).
     */
    public static void readyToPlay() {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().setPackname(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new VideoViewConfig(app).setDefaultPlayer(VideoViewConfig.PV_PLAYER__IjkMediaPlayer);
    }

    /** Saves the user of the stand-in's /getUserInfo record as the session, as the app does after a login. */
    private static void login() throws Exception {
        String body = new String(Files.readAllBytes(Paths.get("stubs/backend/data/getUserInfo.json")), StandardCharsets.UTF_8);
        JsonObject rt = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("rt");
        SaveUserInfoUtil.save(new Gson().fromJson(rt, LoginResult.class).getUser());
        // ButterKnife drops clicks until a runnable posted by the last click runs; a looper reset between tests drops it.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs the main looper until the condition holds (the backend answers on other threads), at most 20 s (the machine
     * is shared). The condition is asked more than once, so it must not consume what it checks.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; requests: " + (backend == null ? "none" : backend.requests()));
        }
    }

    /** Measures and lays out a view at a phone's size, so a list binds its rows. */
    public static void layout(View view) {
        layout(view, 1920);
    }

    /** Measures and lays out a view a phone's width wide and {@code height} pixels high. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Lays a list out 4000 pixels high, so a short list binds every row, and returns how many rows its adapter has; 0 before it has an adapter. */
    public static int rows(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return 0;
        layout(list, 4000);
        return list.getAdapter().getItemCount();
    }

    /**
     * The screen the host started last: checks that the manifest joins its route to {@code screen} as a device starts
     * an implicit intent (category DEFAULT); returns the route.
     */
    public static Intent routeTo(Activity host, Class<? extends Activity> screen) {
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), host.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        return route;
    }

    /** The route {@code uri} (aries://com.cyvano.aries/...) as AManager fires it: checks that the manifest joins it to {@code screen}; returns it aimed at that screen. */
    public static Intent route(String uri, Class<? extends Activity> screen) {
        Context app = RuntimeEnvironment.getApplication();
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        assertEquals(screen.getName(), app.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        return route.setClassName(app, screen.getName());
    }

    /** Enters the stand-in's classroom 7001 as ClassroomActivity.start does from a screen; returns the intent it opens the classroom with. */
    public static Intent enterClassroom(boolean isCoach, String status) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassroomActivity.start(host, isCoach, "7001", status);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The first fragment of the given type that the manager holds, or null. */
    public static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }
}
