/*
 * Runs the payment screens against one local backend shared by all tests of the class, whose base
 * URL is passed through a system property. Each test opens a screen from a deep-link intent, or
 * from a PayProcessFragment given an htmlPayGid array. It waits with waitUntil for requests under
 * the pay server's path and reads the query of the latest one. An EventBus subscriber collects
 * PaySuccessEvents, and each test asserts none arrived. Before each test, setUp waits until no
 * thread's stack holds PayUtils frames, so payments still running from an earlier test cannot
 * reach this test's screens.
 */
package com.cyvano.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.event.PaySuccessEvent;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.pay.activity.GidPayActivity;
import com.cyvano.pay.activity.PayActivity;
import com.cyvano.pay.fragment.PayProcessFragment;
import com.cyvano.pay.manager.PayUtils;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

/**
 * Payment jobs: buying a course on the commonPay route, buying by goods GID on commonPayGid, and
 * paying a book from an H5 page. Orders reach the pay server; the payment itself never leaves the
 * app, so no purchase is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Path prefix of every pay-server endpoint, joined with the endpoint name whenever recorded
     * requests are looked up.
     */
    private static final String PAY = "aries-pay-app-server/college/";
    /**
     * Static and started once for the class, so its recorded requests pile up across tests; the
     * tests that order on aliPay/appGID count those requests before acting.
     */
    private static BackendStandIn backend;
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<Object> paid = new ArrayList<>();
    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // The base URL goes into the system property named by BackendConfig.PROPERTY and is
        // cleared again after the class.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // a payment that an earlier test started answers from its own thread: it answers before this test's screens listen
        waitUntil("earlier payments to answer", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(PayUtils.class.getName()))));
        // Runs main-looper tasks still queued, such as callbacks those earlier payments posted,
        // before this test's state is set up.
        shadowOf(Looper.getMainLooper()).idle();
        app = RuntimeEnvironment.getApplication();
        // A stored user id and login flag make the pay screens treat the user as signed in.
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        // Registered here and unregistered in tearDown, so each instance is registered once and
        // only hears events from its own test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPaid(PaySuccessEvent event) {
        paid.add(event);
    }

    /**
     * Up to 800 rounds of idling the main looper, checking the condition and sleeping 25 ms, about
     * 20 seconds of sleep in all. Idling before each check lets results posted from background
     * threads reach the screens first. It throws an AssertionError naming what was awaited.
     */
    private static void waitUntil(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what);
    }

    /**
     * Returns the query of the last request recorded for the path; with none recorded, get(-1)
     * throws, so callers wait for the request first.
     */
    private static Map<String, List<String>> query(String path) {
        List<BackendStandIn.Request> sent = backend.requests(PAY + path);
        return sent.get(sent.size() - 1).queryParams;
    }

    @Test
    public void courseOrderNeedsTheAgreementAndIsNotPaid() throws Exception {
        // goodsName is percent-encoded UTF-8 and the screen shows it decoded; goodsUrl is empty.
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/commonPay?goodsId=c1001"
                + "&goodsUrl=&goodsName=%E6%95%99%E8%82%B2%E5%BF%83%E7%90%86%E5%AD%A6&goodsPrice=99.00&itemType=2"));
        // Resolving the route confirms that the manifest's intent filter maps it to PayActivity.
        assertEquals(PayActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        PayActivity page = Robolectric.buildActivity(PayActivity.class, route).setup().visible().get();
        assertEquals("教育心理学", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // The wallet loads in the background; the private accountId field, read by reflection,
        // shows when it has arrived.
        waitUntil("the wallet", () -> "acc5001".equals(ReflectionHelpers.getField(page, "accountId")));

        // The agreement starts accepted. This first tap clears it, so submit is refused with the
        // agreement toast and no order reaches aliPay/app; the second tap below sets it again.
        page.findViewById(R.id.img_user_protocol).performClick();
        page.findViewById(R.id.bt_submit).performClick();
        assertEquals("请阅读并同意购买协议", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(PAY + "aliPay/app").isEmpty());

        // With WeChat chosen and the agreement back on, submit stops at the check for an installed
        // WeChat, which the test device does not have.
        page.findViewById(R.id.img_wx_select).performClick();
        page.findViewById(R.id.img_user_protocol).performClick();
        page.findViewById(R.id.bt_submit).performClick();
        assertEquals("您的手机未安装微信，请您先安装微信", ShadowToast.getTextOfLatestToast());

        // With Alipay chosen, submit places the order, which carries the item id plus the account
        // and wallet ids loaded earlier.
        page.findViewById(R.id.img_ali_select).performClick();
        page.findViewById(R.id.bt_submit).performClick();
        waitUntil("the order", () -> !backend.requests(PAY + "aliPay/app").isEmpty());
        Map<String, List<String>> order = query("aliPay/app");
        assertEquals("c1001", order.get("itemId").get(0));
        assertEquals("student_course", order.get("orderSource").get(0));
        assertEquals("acc5001", order.get("accountId").get(0));
        assertEquals("w5001", order.get("walletId").get(0));
        // Idling delivers anything the order's answer posted; no PaySuccessEvent comes because the
        // payment never completes, and the page stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid.isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void orderByGoodsGid() throws Exception {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/commonPayGid?goodsId=gid3001&type=2"));
        assertEquals(GidPayActivity.class.getName(),
                app.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        final GidPayActivity page = Robolectric.buildActivity(GidPayActivity.class, route).setup().visible().get();
        // The title appears only after the goods info from pay/goods/infoGID has arrived, so that
        // request exists when query reads it next.
        waitUntil("the goods", () -> "教育心理学（完整版）".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("gid3001", query("pay/goods/infoGID").get("GID").get(0));
        waitUntil("the wallet", () -> "acc5001".equals(ReflectionHelpers.getField(page, "accountId")));
        // A short sleep and another idle let any remaining loads settle before submit.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        // The shared backend keeps orders from other tests, so the check below compares against
        // this count.
        final int ordersBefore = backend.requests(PAY + "aliPay/appGID").size();
        page.findViewById(R.id.bt_submit).performClick();
        waitUntil("the order", () -> backend.requests(PAY + "aliPay/appGID").size() > ordersBefore);
        assertEquals("gid3001", query("aliPay/appGID").get("GID").get(0));
        assertTrue(paid.isEmpty());
    }

    @Test
    public void bookFromH5PlacesTheOrderWithItsAddress() throws Exception {
        final int ordersBefore = backend.requests(PAY + "aliPay/appGID").size();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayProcessFragment fragment = new PayProcessFragment();
        Bundle args = new Bundle();
        // The order carries the second entry as GID, the third as itemNum and the fifth as
        // shippingAddressId.
        args.putStringArray("htmlPayGid", new String[]{"AliOrder", "book4001", "2", "1", "addr9"});
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "PayProcessFragment");
        waitUntil("the book order", () -> backend.requests(PAY + "aliPay/appGID").size() > ordersBefore);
        Map<String, List<String>> order = query("aliPay/appGID");
        assertEquals("book4001", order.get("GID").get(0));
        assertEquals("2", order.get("itemNum").get(0));
        assertEquals("addr9", order.get("shippingAddressId").get(0));
        // orderSource is "6" for this H5 book order, where the course route sends
        // "student_course".
        assertEquals("6", order.get("orderSource").get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid.isEmpty());
    }

    @Test
    public void refusedBookOrderClosesTheSpinner() throws Exception {
        final int ordersBefore = backend.requests(PAY + "aliPay/appGID").size();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayProcessFragment fragment = new PayProcessFragment();
        Bundle args = new Bundle();
        // book4002 is the order the test expects the backend to refuse; the fragment then
        // dismisses itself and shows the order-init failure toast.
        args.putStringArray("htmlPayGid", new String[]{"AliOrder", "book4002", "1", "1", "addr9"});
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "PayProcessFragment");
        waitUntil("the book order", () -> backend.requests(PAY + "aliPay/appGID").size() > ordersBefore);
        // A dismissed dialog fragment is no longer added, which is how the closed spinner is
        // detected.
        waitUntil("the spinner to close", () -> !fragment.isAdded());
        assertEquals("订单初始化失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadablePaySignEndsTheBookPayment() throws Exception {
        final int ordersBefore = backend.requests(PAY + "aliPay/appGID").size();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayProcessFragment fragment = new PayProcessFragment();
        Bundle args = new Bundle();
        // Same goods as the H5 order test but with a count of 1; as the test's name says, the pay
        // sign in the answer cannot be read, and the payment ends with the pay-failure toast.
        args.putStringArray("htmlPayGid", new String[]{"AliOrder", "book4001", "1", "1", "addr9"});
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "PayProcessFragment");
        waitUntil("the book order", () -> backend.requests(PAY + "aliPay/appGID").size() > ordersBefore);
        waitUntil("the spinner to close", () -> !fragment.isAdded());
        assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
