/*
 * Drives the sign-in activities with Robolectric against a BackendStandIn started once for the
 * class, its base URL handed to the app through BackendConfig.PROPERTY. Each test opens a page
 * with the intent extras it needs and waits with waitUntil while the main looper runs the network
 * callbacks. It then checks the views and the query parameters recorded for the relevant endpoint.
 * The gesture tests draw on CustomLockView by dispatching touch events, and the signGesture value
 * sent is the drawn node indexes in order. The server's request log is shared across tests, so
 * lastQuery reads the most recent request to a path.
 */
package com.ralsano.common.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.ralsano.common.signin.activity.SignInCreateActivity;
import com.ralsano.common.signin.activity.SignInCreateGestureFragment;
import com.ralsano.common.signin.activity.SignInGestureActivity;
import com.ralsano.common.signin.activity.SignInHistoryActivity;
import com.ralsano.common.signin.activity.SignInPublishTabActivity;
import com.ralsano.common.signin.activity.SignInStatActivity;
import com.ralsano.common.signin.activity.SignListActivity;
import com.ralsano.common.signin.activity.SignManagerRouterActivity;
import com.ralsano.common.signin.activity.SigninDetailActivity;
import com.ralsano.common.signin.adapter.SignGroupSectionAdapter;
import com.ralsano.common.signin.views.gestureview.CustomLockView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

/**
 * Sign-in jobs against the backend stand-in: publishing a gesture sign-in, signing in by drawing
 * it, browsing a group's sign-ins, seeing who signed in and the group's sign-in statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Shared by every test, so its request log keeps growing; checks read the last request or
     * count requests made within one test.
     */
    private static BackendStandIn backend;
    private Application app;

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

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The createSign check expects this ID back as uid.
        PreferenceHelper.setString("user_info_id", "u10001");
    }

    /**
     * Runs up to 800 rounds of idle plus a 25 ms sleep, about 20 seconds. The condition is checked
     * right after each idle, so callbacks posted to the main thread are seen at once. The label
     * names what timed out.
     */
    private static void waitUntil(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what);
    }

    private static Map<String, List<String>> lastQuery(String path) {
        List<BackendStandIn.Request> sent = backend.requests(path);
        // Fails with the path named when nothing has been sent there yet, instead of an index
        // error on get.
        assertFalse("no request to " + path, sent.isEmpty());
        return sent.get(sent.size() - 1).queryParams;
    }

    /** Draws through the given nodes of the 3x3 grid (0 top left, 8 bottom right). */
    private static void draw(CustomLockView lock, int... nodes) {
        // Each node is touched at the centre of its cell. For node 4: column 4 % 3 = 1 and row 4 /
        // 3 = 1, so on a 300 px wide view it is touched at (150, 150).
        float cell = lock.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = cell * (nodes[i] % 3) + cell / 2;
            float y = cell * (nodes[i] / 3) + cell / 2;
            // The first point is a DOWN and the rest are MOVEs, each event time one millisecond
            // after the previous one from the shared down time.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // A final UP ends the gesture after the last node.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + nodes.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void teacherPublishesAGestureSignIn() throws Exception {
        final Activity page = Robolectric.buildActivity(SignInPublishTabActivity.class,
                SignInPublishTabActivity.createIntent(app, "g901")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View commit = page.findViewById(R.id.btn_signin_commit);
        CustomLockView lock = page.findViewById(R.id.lockLayout);

        // Two nodes are too few, so the commit button stays disabled.
        draw(lock, 0, 1);
        assertFalse("two points are too few", commit.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        ((EditText) page.findViewById(R.id.et_title)).setText("第三周周一课堂签到");
        // Nodes 0, 1, 4 and 8 (top left, top middle, centre, bottom right) enable commit and are
        // expected as signGesture 0148.
        draw(lock, 0, 1, 4, 8);
        assertTrue(commit.isEnabled());
        commit.performClick();
        // The page finishing marks that createSign was answered.
        waitUntil("the sign-in is created", () -> page.isFinishing());

        Map<String, List<String>> query = lastQuery("classtool/sign/createSign");
        assertEquals("g901", query.get("groupId").get(0));
        assertEquals("u10001", query.get("uid").get(0));
        assertEquals("第三周周一课堂签到", query.get("title").get(0));
        assertEquals("0148", query.get("signGesture").get(0));
        // signType 2 and durationTime 300000 are the values expected for this gesture sign-in;
        // 300000 ms is five minutes.
        assertEquals("2", query.get("signType").get(0));
        assertEquals("300000", query.get("durationTime").get(0));
    }

    @Test
    public void aRecreatedNewSignInPageHoldsOneGesture() throws Exception {
        Intent entry = new Intent(app, SignInCreateActivity.class);
        entry.putExtra("uid", "u10001");
        entry.putExtra("groupId", "g901");
        org.robolectric.android.controller.ActivityController<SignInCreateActivity> page =
                Robolectric.buildActivity(SignInCreateActivity.class, entry).setup().visible();
        // Recreating the page must not add a second SignInCreateGestureFragment, so the fragment
        // manager is counted afterwards.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int gestures = 0;
        for (androidx.fragment.app.Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SignInCreateGestureFragment) gestures++;
        }
        assertEquals(1, gestures);
    }

    @Test
    public void studentIsRoutedToTheGestureAndSignsIn() throws Exception {
        Intent entry = new Intent(app, SignManagerRouterActivity.class);
        entry.putExtra("check_id", "sg801");
        entry.putExtra("uid", "u10001");
        entry.putExtra("groupId", "g901");
        Activity router = Robolectric.buildActivity(SignManagerRouterActivity.class, entry).setup().get();
        // The router finishes once it has decided which page to start, after sending
        // checkUserSign.
        waitUntil("the router decides", () -> router.isFinishing());
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(SignInGestureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sg801", lastQuery("classtool/sign/checkUserSign").get("signId").get(0));

        final Activity gesture = Robolectric.buildActivity(SignInGestureActivity.class, next).setup().visible().get();
        // The gesture page sends its own checkUserSign, making two in total with the router's.
        waitUntil("the sign-in is loaded", () -> backend.requests("classtool/sign/checkUserSign").size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The drawn nodes must arrive as signGesture 0148, together with the sign-in and group IDs
        // from the intent.
        draw((CustomLockView) gesture.findViewById(R.id.lockLayout), 0, 1, 4, 8);
        waitUntil("the gesture is sent", () -> !backend.requests("classtool/sign/doSign").isEmpty());
        Map<String, List<String>> query = lastQuery("classtool/sign/doSign");
        assertEquals("sg801", query.get("signId").get(0));
        assertEquals("g901", query.get("groupId").get(0));
        assertEquals("0148", query.get("signGesture").get(0));
    }

    @Test
    public void aFailedNextPageKeepsTheSignInsShown() throws Exception {
        Intent entry = new Intent(app, SignListActivity.class);
        entry.putExtra("uid", "u10001");
        entry.putExtra("groupId", "g901");
        final Activity list = Robolectric.buildActivity(SignListActivity.class, entry).setup().visible().get();
        final RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        // the page after sg802 fails (its record answers FAIL)
        waitUntil("the next page has failed", () -> {
            // The window is laid out on each round so the RecyclerView creates the rows that are
            // inspected.
            IdeaTestSupport.layout(list.getWindow().getDecorView());
            // A hidden list also ends the wait, so the assertion below reports that case instead
            // of a timeout.
            if (recyclerView.getVisibility() != View.VISIBLE) return true;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View row = recyclerView.getChildAt(i);
                // The failure row is a LinearLayout whose second child holds the retry text.
                if (row instanceof android.widget.LinearLayout && ((android.widget.LinearLayout) row).getChildAt(1) instanceof TextView
                        && "加载失败，请点我重试".equals(((TextView) ((android.widget.LinearLayout) row).getChildAt(1)).getText().toString())) return true;
            }
            return false;
        });
        assertEquals(View.VISIBLE, recyclerView.getVisibility());
        // The empty-state layout stays gone because the rows from the first page remain.
        assertEquals(View.GONE, list.findViewById(R.id.layout_sign_empty).getVisibility());
        // The last list request used sg802 as lastId, so the page after sg802 is the one that
        // failed.
        assertEquals("sg802", lastQuery("classtool/sign/list").get("lastId").get(0));
    }

    @Test
    public void groupSignInsAndWhoSignedIn() throws Exception {
        Intent entry = new Intent(app, SignListActivity.class);
        entry.putExtra("uid", "u10001");
        entry.putExtra("groupId", "g901");
        Activity list = Robolectric.buildActivity(SignListActivity.class, entry).setup().visible().get();
        final RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        // At least two rows means the first page has arrived.
        waitUntil("the list is shown", () -> recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("g901", lastQuery("classtool/sign/list").get("groupId").get(0));

        Intent history = new Intent(app, SignInHistoryActivity.class);
        history.putExtra("uid", "u10001");
        history.putExtra("check_id", "sg801");
        history.putExtra("groupId", "g901");
        history.putExtra("is_group_chart", true);
        history.putExtra("classroomId", "c701");
        Activity page = Robolectric.buildActivity(SignInHistoryActivity.class, history).setup().visible().get();
        com.flyco.tablayout.SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        // Waits for three tabs, with the first tab's title showing a count of 2. The second tab's
        // count of 1 is checked below.
        waitUntil("the users are shown", () -> tabs.getTabCount() == 3 && "已签(2)".equals(tabs.getTitleView(0).getText().toString()));
        assertEquals("已签(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("未签(1)", tabs.getTitleView(1).getText().toString());
        // The classroomId extra goes out as classRoomId, with a capital R.
        assertEquals("c701", lastQuery("classtool/sign/signDetailByGroup").get("classRoomId").get(0));

        // the classroom's third page lists each group (a header row, then its members in a grid)
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Selects the third page; the forced layout then creates its RecyclerView and rows.
        pager.setCurrentItem(2);
        IdeaTestSupport.layout(page.getWindow().getDecorView());
        RecyclerView groups = null;
        // The pager holds several pages as children, so the one whose adapter is a
        // SignGroupSectionAdapter is picked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.recycler_view);
            if (rv.getAdapter() instanceof SignGroupSectionAdapter) groups = rv;
        }
        // Two rows: the group's header and its members grid.
        assertEquals(2, IdeaTestSupport.rows(groups));
        RecyclerView members = (RecyclerView) groups.getChildAt(1);
        // The grid holds two members, and the second one's name is checked.
        assertEquals(2, IdeaTestSupport.rows(members));
        assertEquals("李娜", ((TextView) members.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void groupSignInStatistics() throws Exception {
        Intent entry = new Intent(app, SignInStatActivity.class);
        entry.putExtra("uid", "u10001");
        entry.putExtra("groupId", "g901");
        Activity page = Robolectric.buildActivity(SignInStatActivity.class, entry).setup().visible().get();
        final ListView list = page.findViewById(R.id.listview);
        waitUntil("the students are shown", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + 2 + list.getFooterViewsCount());
        assertEquals("g901", backend.requests("commonChat/sign/chatCheckStatistics").get(0).param("groupId"));
        // The student list request goes out with sortType 0.
        assertEquals("0", backend.requests("commonChat/sign/chatCheckStudentStatistics").get(0).param("sortType"));
        // getView at the header count builds the first student row directly, without scrolling.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("陈晓", ((TextView) first.findViewById(R.id.name)).getText().toString());

        // the statistics go to the email the teacher gives
        page.findViewById(R.id.img_bind_email).performClick();
        android.app.Dialog email = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.et_input_email)).setText("teacher@example.com");
        email.findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog sends the typed address as the email parameter.
        waitUntil("the export is sent", () -> !backend.requests("commonChat/sign/checkInStatisticsSendToEmail").isEmpty());
        assertEquals("teacher@example.com", backend.requests("commonChat/sign/checkInStatisticsSendToEmail").get(0).param("email"));

        // the student's row opens their sign-in history
        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        // The row click starts an activity, and its intent is replayed here to open
        // SigninDetailActivity.
        Intent detail = shadowOf(page).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(SigninDetailActivity.class, detail).setup().visible().get();
        final RecyclerView rows = history.findViewById(R.id.rv_signin_detail);
        waitUntil("the history is shown", () -> rows.getAdapter().getItemCount() == 2);
        // The first student's ID u31 arrives as sUuid.
        assertEquals("u31", backend.requests("commonChat/sign/chatCheckStudentHistory").get(0).param("sUuid"));
        // The signed count of 3 differs from the 2 history rows, so it is not the number of rows
        // shown.
        assertEquals("3", ((TextView) history.findViewById(R.id.tv_signin_signed)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.ll_signin_nodata).getVisibility());
    }
}
