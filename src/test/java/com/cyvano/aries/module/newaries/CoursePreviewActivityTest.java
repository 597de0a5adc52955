/*
 * Opens CoursePreviewActivity for two course items and checks what its buy button does for a free
 * course, a paid course and a guest, and how the preview handles a turn to landscape. The
 * free-course test taps the button and expects a joined toast and a judgeCourseIsFree request. The
 * paid test follows the route into GidPayActivity and places an order, then confirms that without
 * a payment answer no success event is posted and the preview stays unpurchased. The test instance
 * registers on the default EventBus only inside that test, collecting each PaySuccessEvent into a
 * list.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aries.common.event.PaySuccessEvent;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.R;
import com.cyvano.aries.module.login.PwdLoginActivity;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.pay.activity.GidPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job "Preview, enrol in, buy or start a course": a free course's preview offers "加入书包", and a tap joins it to the bag;
 * a paid course's "购买" opens the pay page for its goods, and the unpaid order gives no access.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePreviewActivityTest extends NewariesBackendTest {

    /** Opens the preview as CoursePreviewActivity.startAction does from a course list. */
    private static CoursePreviewActivity open(int itemId) {
        // Only itemId goes into the intent; the title and the buy button fill in after the
        // preview's request for that item answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePreviewActivity.class).putExtra("itemId", itemId);
        return Robolectric.buildActivity(CoursePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aFreeCourseJoinsTheSchoolbag() throws Exception {
        NewariesTestSupport.login();
        CoursePreviewActivity activity = open(5501);

        TextView buy = activity.findViewById(R.id.tv_buy);
        TextView title = activity.findViewById(R.id.common_tv_title);
        // Waiting on both the button label and the title makes sure the tap below hits a button
        // already set up for item 5501.
        NewariesTestSupport.waitFor(() -> "加入书包".contentEquals(buy.getText()) && "团队管理入门".contentEquals(title.getText()));
        assertEquals("5501", NewariesTestSupport.last(backend, "/course/findCourseByItemId").param("itemId"));

        buy.performClick();
        NewariesTestSupport.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The join tap's request carries the same item id, 5501.
        assertEquals("5501", NewariesTestSupport.last(backend, "/courseContent/data/judgeCourseIsFree").param("itemId"));
    }

    /** Turning to full screen, the preview keeps itself and gives the player the screen: no tabs, no bottom bar. */
    @Test
    public void turningToLandscapeGivesThePlayerTheScreen() throws Exception {
        NewariesTestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePreviewActivity.class).putExtra("itemId", 5501);
        // The controller is kept so that the configuration change can be sent to this same
        // activity.
        ActivityController<CoursePreviewActivity> controller = Robolectric.buildActivity(CoursePreviewActivity.class, intent).setup();
        CoursePreviewActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.common_tv_title);
        NewariesTestSupport.waitFor(() -> "团队管理入门".contentEquals(title.getText()));

        // setQualifiers with +land changes the orientation of the current resources, and the new
        // Configuration is then copied from them.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // The controller keeps the same instance only when the activity handles the change itself;
        // a recreated activity would fail this check.
        assertSame(activity, controller.get());
        // The tab layout becomes INVISIBLE, not GONE, while the bottom bar is GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    /**
     * Filled by onPaid while the test is registered on the bus; JUnit makes a fresh instance for
     * each test, so the list starts empty.
     */
    private final List<PaySuccessEvent> paid = new ArrayList<>();

    /**
     * EventBus finds this method through the annotation, and its single parameter type decides
     * which posts reach it.
     */
    @Subscribe
    public void onPaid(PaySuccessEvent event) {
        paid.add(event);
    }

    @Test
    public void buyingOpensThePayPageAndAnUnpaidOrderGivesNoAccess() throws Exception {
        NewariesTestSupport.login();
        // The finally block unregisters, so a failed assertion does not leave this instance
        // subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            CoursePreviewActivity activity = open(5502);
            TextView title = activity.findViewById(R.id.common_tv_title);
            NewariesTestSupport.waitFor(() -> "销售谈判实战".contentEquals(title.getText()));

            activity.findViewById(R.id.tv_buy).performClick();
            // routeTo gives the intent that the buy tap sent toward the pay page; the goods id and
            // type come as query parameters of its data URI.
            Intent route = NewariesTestSupport.routeTo(activity, GidPayActivity.class);
            assertEquals("gid3001", route.getData().getQueryParameter("goodsId"));
            assertEquals("2", route.getData().getQueryParameter("type"));

            // Building the pay page from that intent hands it the same data URI.
            GidPayActivity pay = Robolectric.buildActivity(GidPayActivity.class, route).setup().visible().get();
            TextView goods = pay.findViewById(com.cyvano.pay.R.id.tv_name);
            NewariesTestSupport.waitFor(() -> "教育心理学（完整版）".contentEquals(goods.getText()));
            // The pay page sends the goods id from the route as the GID parameter of infoGID.
            assertEquals("gid3001", NewariesTestSupport.last(backend, "/aries-pay-app-server/college/pay/goods/infoGID").param("GID"));

            // the order is placed, once the wallet is known, behind a progress dialog, which the order's answer closes
            NewariesTestSupport.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(pay, "accountId") != null);
            // The submit tap comes only after accountId is set, which the wait just before it
            // ensures.
            pay.findViewById(com.cyvano.pay.R.id.bt_submit).performClick();
            // Idling the main looper runs the work the tap posted before the wait below starts
            // checking.
            shadowOf(Looper.getMainLooper()).idle();
            // pd is the pay page's progress dialog; once it is no longer added, the order's answer
            // has come back and closed it.
            NewariesTestSupport.waitFor(() -> !backend.requests("/aries-pay-app-server/college/aliPay/appGID").isEmpty() && !pay.pd.isAdded());

            // No PaySuccessEvent was posted and no order status query was sent, so an order that
            // was placed but not paid grants nothing.
            assertTrue(paid.isEmpty());
            assertTrue(backend.requests("/aries-pay-app-server/college/order/query/status").isEmpty());
            assertFalse(pay.isFinishing());
            // The preview under the pay page still shows its unpurchased block and hides the start
            // button.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_unPurchased).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_start).getVisibility());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void buyingAsksAGuestToSignInFirst() throws Exception {
        // no session (as after a sign-out): the guest may preview the course
        SaveUserInfoUtil.clear();
        // Item 5502 is the same paid course, and with the session cleared the preview still loads
        // its title.
        CoursePreviewActivity activity = open(5502);
        TextView title = activity.findViewById(R.id.common_tv_title);
        NewariesTestSupport.waitFor(() -> "销售谈判实战".contentEquals(title.getText()));

        activity.findViewById(R.id.tv_buy).performClick();

        // The buy tap is expected to route to the password login screen instead of the pay page.
        NewariesTestSupport.routeTo(activity, PwdLoginActivity.class);
    }
}
