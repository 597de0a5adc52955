/*
 * Checks that an HtmlFragment given a page URL loads that URL with a zs_timestamp parameter
 * appended, and that the signed-in user's baseUid cookie is set for the loaded URL. It also checks
 * that a handler message posted into the fragment's JavaScript bridge starts
 * SymbioticVideoCourseActivity with the requested video id. The bridge is driven directly by
 * reflection rather than by running any page script.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Embedded H5 tabs": an HtmlFragment tab (as the homework screen's exam tab sets it up) loads
 * its server page with a fresh timestamp and the signed-in user's cookies; a message the page posts
 * through the JS bridge (goWebWonderVideoPlay) opens the wonder-video screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlFragmentTest {

    @Test
    public void loadsThePageAndOpensWhatThePageAsks() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        // The page already carries a query string (classId=5), so the timestamp is expected to
        // follow an & and not a ?.
        String page = backend.baseUrl() + "/h5/exam/12/3?classId=5";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HtmlFragment tab = HtmlFragment.newInstance();
        // The test reads the last loaded URL right after commitNow, so the URL must be in place
        // before the commit.
        tab.setWebLoadUrl(page);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        WebView webView = tab.getView().findViewById(R.id.webview);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // Only the prefix is compared, because the timestamp value differs from run to run.
        assertTrue(loaded, loaded.startsWith(page + "&zs_timestamp="));
        assertTrue(CookieManager.getInstance().getCookie(loaded).contains("baseUid=u10001"));

        // The bridge is fetched under the name the page script would use. Its postMessage method
        // is looked up by reflection, so the test needs no compile-time reference to the bridge's
        // class.
        Object bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets invoke succeed even if the bridge class itself is not public.
        post.setAccessible(true);
        // The data field is itself a JSON string, hence the doubled escaping around videoId.
        post.invoke(bridge, "{\"handlerName\":\"goWebWonderVideoPlay\",\"data\":\"{\\\"videoId\\\":\\\"w901\\\"}\",\"callbackId\":\"\"}");
        // Work the bridge posts to the main looper runs here; without draining the looper,
        // getNextStartedActivity could still return null.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SymbioticVideoCourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w901", opened.getStringExtra("wonderVideoId"));
    }
}
