/*
 * Calls the backend through an Api proxy that HttpExplorer binds to a live FragmentActivity. The
 * data the listener receives is checked against the requests the BackendStandIn server recorded.
 * The server runs once for the whole class, and its base URL reaches the app through a system
 * property set before any test runs. A second test serialises a BaseEntity envelope with
 * MockMakerUtil and reads its fields back.
 */
package com.aries.common.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.config.IPHost;
import com.aries.common.util.MockMakerUtil;
import com.cyvano.aries.config.BackendConfig;
import com.google.gson.JsonParser;
import com.lantalio.net.netr.bean.BaseEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;

/**
 * Job "Call the backend": a screen asks HttpExplorer for the app's Api bound to itself; the call goes to the main
 * host (the backend stand-in for this run) and the unwrapped data comes back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpExplorerTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before any test builds an Api; the first test expects IPHost.HOST to equal this base
        // URL.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping, so test classes run later in the same JVM do not see a server
        // that is gone.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void configValueComesBackToTheScreen() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A final holder the anonymous listener can write into; it stays null until onSuccess
        // runs.
        final AtomicReference<Map<String, String>> value = new AtomicReference<>();

        // The listener receives the unwrapped data of the reply, here a map of key to value, not
        // the envelope.
        new HttpExplorer().getApiService(screen, Api.class, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                value.set(data);
            }
        }).bcGetValue("appConfig", "shareSwitch");

        // Waits at most 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
        // a reply posted there reaches onSuccess.
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(backend.baseUrl(), IPHost.HOST);
        assertEquals("1", value.get().get("shareSwitch"));
        List<BackendStandIn.Request> requests = backend.requests("/biz/config/getValue");
        // bcGetValue's two arguments are expected as the nameSpace and key request parameters, in
        // that order.
        assertEquals("appConfig", requests.get(0).param("nameSpace"));
        assertEquals("shareSwitch", requests.get(0).param("key"));
    }

    @Test
    public void mockMakerWritesAnEnvelopeAsJson() {
        BaseEntity<String> entity = new BaseEntity<>();
        entity.status = "SUCCESS";
        entity.rt = "ok";
        String json = MockMakerUtil.toJson(entity, String.class);
        assertEquals("SUCCESS", JsonParser.parseString(json).getAsJsonObject().get("status").getAsString());
        assertEquals("ok", JsonParser.parseString(json).getAsJsonObject().get("rt").getAsString());
    }
}
