/*
 * Checks the book-payment path from an H5 page. A logged-in user is stored in preferences, and the
 * page's requestAliOrderGid call is sent through JsBridgeTest.fromPage. The PayProcessFragment
 * that results is found by tag and its string-array arguments are checked. The test then polls
 * until the order request reaches the backend. The backend is started once for the class with its
 * URL published under BackendConfig.PROPERTY, and both are undone after the class.
 */
package com.cyvano.aries.module.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Pay for a book in H5": the page's requestAliOrderGid (goods, count, buy type, address) opens
 * PayProcessFragment with them, which places the book order on the pay server (aliPay/appGID).
 */
@RunWith(RobolectricTestRunner.class)
public class PayBookInH5Test {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void thePagesBookOrderGoesToThePayServer() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        // Both the uid and the login flag are set, so the order is placed as a signed-in user.
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        Application app = RuntimeEnvironment.getApplication();
        AManager.getInstance().startHtmlActivity(app, "m.example.com/h5/book-shop.html", "书城", false);
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView webView = page.findViewById(R.id.webView);

        // data is a JSON string rather than an object, so its inner quotes are escaped twice: once
        // for the inner JSON and once for the Java literal.
        JsBridgeTest.fromPage(webView, "{\"handlerName\":\"requestAliOrderGid\",\"data\":"
                + "\"{\\\"goodsId\\\":\\\"book4001\\\",\\\"itemNum\\\":\\\"2\\\",\\\"buyType\\\":\\\"1\\\",\\\"addressId\\\":\\\"addr9\\\"}\"}");
        Fragment pay = page.getSupportFragmentManager().findFragmentByTag("PayProcessFragment");
        assertNotNull(pay);
        // AliOrder comes first, followed by goodsId, itemNum, buyType and addressId in the order
        // the page sent them.
        assertArrayEquals(new String[]{"AliOrder", "book4001", "2", "1", "addr9"},
                pay.getArguments().getStringArray("htmlPayGid"));
        String order = "/aries-pay-app-server/college/aliPay/appGID";
        // Polls for at most 20 s of wall time and idles the main looper each round, so callbacks
        // that the network layer posts to the main thread get to run.
        for (long end = System.currentTimeMillis() + 20000; backend.requests(order).isEmpty()
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The page's goodsId reaches the pay server as GID, and its addressId as
        // shippingAddressId.
        assertEquals("book4001", backend.requests(order).get(0).param("GID"));
        assertEquals("addr9", backend.requests(order).get(0).param("shippingAddressId"));
    }
}
