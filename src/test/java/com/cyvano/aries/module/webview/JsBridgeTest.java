/*
 * Drives HtmlActivity's H5-to-native bridge without a real page. fromPage looks up the object
 * registered as WebViewJavascriptBridgeNative on the shadow WebView and calls its postMessage by
 * reflection with a JSON message, then drains the main looper so the handler's effects can be
 * seen. Answers to the page are read from the last JavaScript the shadow WebView evaluated, and
 * started screens are read from the activity's shadow queue. Before each bridge call that should
 * start a screen, the queue is emptied, so getNextStartedActivity can only return what that call
 * started.
 */
package com.cyvano.aries.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.login.PwdLoginActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/**
 * Job "Use native features from H5": in an H5 page opened in HtmlActivity, the page's bridge calls
 * reach the app: getUserUID answers the page's callback with the user, goBaseAppLogin opens the
 * login screen, goAndroidEveryWhere opens a screen that the manifest lets other apps open.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /** Sends a message as the page's bridge script does (WebViewJavascriptBridgeNative.postMessage). */
    static void fromPage(WebView webView, String message) throws Exception {
        // The lookup uses the exact name the page script posts to.
        Object nativeSide = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method post = nativeSide.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the reflective call go through even when the interface class itself
        // is not public.
        post.setAccessible(true);
        post.invoke(nativeSide, message);
        // Handlers may post their work to the main thread, and idling here runs it before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePageGetsTheUserAndOpensTheLogin() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().startHtmlActivity(app, "m.example.com/h5/bridge.html", "桥", false);
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView webView = page.findViewById(R.id.webView);

        // The answer must carry both the callbackId cb_1 and the uid stored above, which ties the
        // reply to this request.
        fromPage(webView, "{\"handlerName\":\"getUserUID\",\"callbackId\":\"cb_1\"}");
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(answer);
        assertTrue(answer, answer.contains("\"cb_1\"") && answer.contains("\"u10001\""));

        // Empties the queue of screens started while the page was set up, so the next read sees
        // only what goBaseAppLogin starts.
        while (shadowOf(page).getNextStartedActivity() != null) { }
        fromPage(webView, "{\"handlerName\":\"goBaseAppLogin\",\"data\":\"\"}");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull(login);
        // MATCH_DEFAULT_ONLY resolves the intent the way startActivity would resolve an implicit
        // one, so an implicit login intent passes too.
        assertEquals(PwdLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(login, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    @Test
    public void thePageOpensAScreenThatOtherAppsMayOpenButNotOneTheAppKeepsToItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().startHtmlActivity(app, "m.example.com/h5/bridge.html", "桥", false);
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView webView = page.findViewById(R.id.webView);
        while (shadowOf(page).getNextStartedActivity() != null) { }

        // MyFansActivity is expected to open with the uid from extras copied onto the intent as a
        // string extra.
        fromPage(webView, "{\"handlerName\":\"goAndroidEveryWhere\",\"data\":{\"activityname\":"
                + "\"com.cyvano.aries.module.fragment.main.meet.MyFansActivity\",\"extras\":{\"uid\":\"u20002\"}}}");
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertNotNull(fans);
        assertEquals("com.cyvano.aries.module.fragment.main.meet.MyFansActivity", fans.getComponent().getClassName());
        assertEquals("u20002", fans.getStringExtra("uid"));

        // The same handler given PwdLoginActivity must start nothing, even though goBaseAppLogin
        // above does reach that screen.
        fromPage(webView, "{\"handlerName\":\"goAndroidEveryWhere\",\"data\":{\"activityname\":"
                + "\"" + PwdLoginActivity.class.getName() + "\",\"extras\":{\"login_from_flag\":\"0\"}}}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
