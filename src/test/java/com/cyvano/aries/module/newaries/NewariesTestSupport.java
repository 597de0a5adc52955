package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.LoginResult;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Shared steps of the newaries tests: start the backend stand-in, sign in as its user, wait for the app's async work. */
final class NewariesTestSupport {

    private NewariesTestSupport() {
    }

    /** Starts a backend stand-in and points the app's hosts at it (from {@code @BeforeClass}); returns it. */
    static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
        return backend;
    }

    /** The last request the stand-in received for a path (a test class's tests share one stand-in). */
    static BackendStandIn.Request last(BackendStandIn backend, String path) {
        List<BackendStandIn.Request> sent = backend.requests(path);
        return sent.get(sent.size() - 1);
    }

    /** Stops the stand-in {@link #startBackend()} started and clears the hosts' property. */
    static void stopBackend(BackendStandIn backend) {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    /** The course card record (course co88 of class cl8) SchoolBagCourseAdapter's buttons open their screens with. */
    static HomeSchoolbagCourseList.SchoolbagCourseBean course() {
        HomeSchoolbagCourseList.SchoolbagCourseBean course = new HomeSchoolbagCourseList.SchoolbagCourseBean();
        course.setCourseId("co88");
        course.setCourseType(0);
        course.setClassId("cl8");
        return course;
    }

    /** Saves the user of the stand-in's /getUserInfo record as the session, as the app does after a login. */
    static void login() throws Exception {
        String body = new String(Files.readAllBytes(Paths.get("stubs/backend/data/getUserInfo.json")), StandardCharsets.UTF_8);
        JsonObject rt = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("rt");
        LoginResult result = new Gson().fromJson(rt, LoginResult.class);
        SaveUserInfoUtil.save(result.getUser());
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads), at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Measures and lays out a view at a phone's size, so a list binds its rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The screen the host started last: checks that the manifest joins its route to {@code screen}; returns the route. */
    static Intent routeTo(Activity host, Class<? extends Activity> screen) {
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), host.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        return route;
    }

    /** Shows an H5 page in an HtmlFragment on a plain host, as a tab of the app shows one. */
    static HtmlFragment h5Page(FragmentActivity host, String url) {
        HtmlFragment tab = HtmlFragment.newInstance();
        tab.setWebLoadUrl(url);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Sends a message from the page to the app through its JS bridge, as the H5 page does. */
    static void postFromPage(HtmlFragment tab, String message) throws Exception {
        WebView webView = tab.getView().findViewById(R.id.webview);
        Object bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
