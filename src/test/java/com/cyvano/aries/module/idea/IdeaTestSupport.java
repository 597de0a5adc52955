package com.cyvano.aries.module.idea;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aries.common.bean.LoginResult;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.config.BackendConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import butterknife.internal.DebouncingOnClickListener;

/** Shared steps of the idea, live and discuss tests: the backend stand-in, sign in as its user, wait for async work. */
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

    /** Runs the main looper until the condition holds (the backend answers on other threads), at most 20 s (the machine is shared). */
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
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
