/*
 * Sends requests through the client AbleClient builds to a local BackendStandIn server, then
 * inspects what reached the server. setUp seeds user fields in PreferenceHelper and the access
 * token in HttpConfig before each test, because the asserted parameters and headers are expected
 * to carry those values. Some tests go through AbleClient.execute with a PureJsonSubscriber and
 * poll the Robolectric main looper until a callback lands. Others call AbleClient.okHttpClient()
 * directly, after api() has called getInstance with the server's URL. Two tests clear the active
 * network through the shadow ConnectivityManager to tell a cached answer from one that needs the
 * server.
 */
package com.lantalio.net.netr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.aries.common.bean.LoginResult;
import com.aries.common.service.Api;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;
import com.lantalio.net.netr.urlprint.HttpUrlProviderManager;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's network core against the backend stand-in: AbleClient with its interceptors, the
 * app's Api interface, BaseEntity unwrapped by a PureJsonSubscriber on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AbleClientTest {

    /**
     * A new server is started in setUp and stopped in tearDown for every test, so request counts
     * such as the single getUserInfo call hold per test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // MMKV is initialized before any PreferenceHelper call below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setString("USER_INFO_COMPANY_ID", "c20001");
        PreferenceHelper.setString("user_info_ticket_login", "tk-u10001-0001");
        PreferenceHelper.setString("USER_INFO_PLATFORM_COMPANY_UID", "p3001");
        // A static field; the first test expects it back as the access_token header.
        HttpConfig.APP_ACCESS_TOKEN = "token-abc";
        backend = new BackendStandIn().start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Api api() {
        // Builds the Api proxy over the client bound to this test's server. Tests that only use
        // okHttpClient() call this first for that side effect.
        return AbleClient.getInstance(backend.baseUrl() + "/", "", true).create(Api.class);
    }

    /** Runs the call as the app does (AbleClient.execute) and waits for the main-thread callback. */
    private static BaseEntity<LoginResult> fetch(Api api) throws InterruptedException {
        // Holds either the entity or an error message. Null means no callback yet, which is why
        // onError stores "error" in place of a null message.
        final AtomicReference<Object> result = new AtomicReference<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "u10001");
        AbleClient.execute(api.getUserInfo(map), new PureJsonSubscriber<BaseEntity<LoginResult>>() {
            @Override
            public void onError(String mes) {
                result.set(mes == null ? "error" : mes);
            }

            @Override
            public void onSuccess(BaseEntity<LoginResult> entity) {
                result.set(entity);
            }
        });
        // Waits up to 20 seconds. Each pass idles the main looper so the main-thread callback can
        // run, and the 10 ms sleep gives the network thread time.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object r = result.get();
        // An error string or a timeout (still null) fails here, with the value shown in the
        // message.
        assertTrue("no entity: " + r, r instanceof BaseEntity);
        @SuppressWarnings("unchecked")
        BaseEntity<LoginResult> entity = (BaseEntity<LoginResult>) r;
        return entity;
    }

    @Test
    public void requestCarriesCommonParamsAndHeadersAndUnwrapsTheRecord() throws Exception {
        BaseEntity<LoginResult> entity = fetch(api());

        assertTrue(entity.isSuccess());
        assertEquals("u10001", entity.getRt().getUid());
        assertEquals("林晓雨", entity.getRt().getUser().name);

        // Exactly one POST reached /getUserInfo. Its platform, companyId and ticket parameters
        // were added on the way out; the last two come from the values seeded in setUp.
        List<BackendStandIn.Request> requests = backend.requests("/getUserInfo");
        assertEquals(1, requests.size());
        BackendStandIn.Request request = requests.get(0);
        assertEquals("POST", request.method);
        assertEquals("1", request.param("platform"));
        assertEquals("c20001", request.param("companyId"));
        assertEquals("tk-u10001-0001", request.param("ticket"));
        assertEquals("token-abc", request.header("access_token"));
        // The User-Agent must end with " app/" plus HttpConfig's app name. The assertion message
        // shows the actual header on failure.
        assertTrue(request.header("User-Agent"), request.header("User-Agent").endsWith(" app/" + HttpConfig.APP_CONFIG_APP_NAME));

        // The log interceptor records the composed URL for the debug print window.
        String last = HttpUrlProviderManager.INSTANCE.getDefault().onListContentProvider().get(
                HttpUrlProviderManager.INSTANCE.getDefault().onListContentProvider().size() - 1);
        // startsWith, because the recorded URL carries the uid query from the request map followed
        // by whatever else was appended.
        assertTrue(last, last.startsWith(backend.baseUrl() + "/getUserInfo?uid=u10001"));
    }

    @Test
    public void offlineTheCachedResponseIsServedWithoutReachingTheServer() throws Exception {
        // The same Api serves both fetches, so the second one goes through the same client and its
        // cache.
        Api api = api();
        fetch(api);
        // The cache record is written off the calling thread.
        MMKV kv = MMKV.mmkvWithID("httpCache");
        // Polls for up to 20 seconds until the httpCache store has any entry. Going offline before
        // the write would leave nothing to serve.
        long end = System.currentTimeMillis() + 20000;
        while (kv.getAll().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second fetch must still succeed with the cached body.
        shadowOf(cm).setActiveNetworkInfo(null);

        BaseEntity<LoginResult> offline = fetch(api);
        assertTrue(offline.isSuccess());
        assertNotNull(offline.getRt());
        assertEquals("u10001", offline.getRt().getUid());
        // Still one server request in total: the offline answer did not reach the server.
        assertEquals(1, backend.requests("/getUserInfo").size());
    }

    @Test
    public void jsonBodyGetsTheCommonParamsWithoutOverwritingTheCallers() throws Exception {
        // Called only to set up AbleClient against this server before okHttpClient() is used.
        api();
        Request request = new Request.Builder().url(backend.baseUrl() + "/edu/search")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"platform\":\"9\",\"q\":\"java\"}"))
                .build();
        try (Response response = AbleClient.okHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }

        String body = backend.requests("/edu/search").get(0).bodyText();
        // The caller's platform value 9 must survive while uid and platFormCompanyUid are merged
        // into the JSON body from PreferenceHelper.
        assertTrue(body, body.contains("\"platform\":\"9\""));
        assertTrue(body, body.contains("\"q\":\"java\""));
        assertTrue(body, body.contains("\"uid\":\"u10001\""));
        assertTrue(body, body.contains("\"platFormCompanyUid\":\"p3001\""));
    }

    @Test
    public void formFieldNamedLikeACommonParamDoesNotHideIt() throws Exception {
        api();
        Request request = new Request.Builder().url(backend.baseUrl() + "/edu/search")
                .post(new FormBody.Builder().add("companyIds", "c1,c2").build())
                .build();
        try (Response response = AbleClient.okHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }

        BackendStandIn.Request sent = backend.requests("/edu/search").get(0);
        // companyIds is a form field whose name begins with companyId. Both must reach the server,
        // each with its own value.
        assertEquals("c1,c2", sent.param("companyIds"));
        assertEquals("c20001", sent.param("companyId"));
    }

    @Test
    public void logoutIsNeverAnsweredFromTheCache() throws Exception {
        api();
        Request request = new Request.Builder().url(backend.baseUrl() + "/user/logout").get().build();
        try (Response response = AbleClient.okHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
        // Gives any write the first response triggers off the calling thread time to finish before
        // going offline.
        Thread.sleep(200);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With the network cleared and the server stopped, only a cached copy could answer the
        // second call.
        backend.stop();

        try (Response response = AbleClient.okHttpClient().newCall(request).execute()) {
            // Reaching this line means a response came back, which fails the test; the expected
            // path is the IOException.
            throw new AssertionError("answered without the server: " + response);
        } catch (IOException expected) {
            // no cached copy: the call needs the stopped server
        }
    }
}
