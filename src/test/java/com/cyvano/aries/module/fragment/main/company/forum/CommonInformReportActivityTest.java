package com.cyvano.aries.module.fragment.main.company.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Report content": CommonInformReportActivity, opened the way its callers open it
 * (startAction with a target), sends the picked reason and the typed text to
 * forum/operation/doreport and closes on success.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonInformReportActivityTest {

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

    /**
     * Each test gets a fresh caller and activity. The backend, and its recorded requests, are
     * shared by both tests.
     */
    private CommonInformReportActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonInformReportActivity.startAction(caller, "2", "t77");
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CommonInformReportActivity.class, started).setup().get();
    }

    @Test
    public void sendsTheReasonAndTextForTheTargetAndCloses() throws Exception {
        CommonInformReportActivity activity = open();
        ListView list = activity.findViewById(R.id.List);
        // The list is clicked at position 1, and the request is expected to carry reportType "2",
        // so the type sent is one more than the position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ((EditText) activity.findViewById(R.id.edit)).setText("内容与话题无关");
        activity.findViewById(R.id.submit).performClick();

        List<BackendStandIn.Request> sent = waitFor("/forum/operation/doreport");
        // Exactly one request, whatever the test order, because the other test never sends.
        assertEquals(1, sent.size());
        assertEquals("2", sent.get(0).param("targetType"));
        assertEquals("t77", sent.get(0).param("targetId"));
        assertEquals("2", sent.get(0).param("reportType"));
        assertEquals("内容与话题无关", sent.get(0).param("reportReason"));
        // The screen finishes only after the answer arrives, so this waits first rather than
        // asserting at once.
        IdeaTestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOtherReasonNeedsText() {
        CommonInformReportActivity activity = open();
        // Counted first because JUnit does not fix test order, and the other test may already have
        // sent its request.
        int before = backend.requests("/forum/operation/doreport").size();
        ListView list = activity.findViewById(R.id.List);
        list.performItemClick(list.getChildAt(5), 5, 5);
        activity.findViewById(R.id.submit).performClick();
        // Runs the main looper's posted work so the toast is shown. There is no waitFor here
        // because no request should ever arrive.
        ShadowLooper.idleMainLooper();

        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests("/forum/operation/doreport").size());
        assertFalse(activity.isFinishing());
    }

    /**
     * Waits until at least one request to the path is recorded, then returns them all. It shares
     * its name with IdeaTestSupport.waitFor, which is why the condition form is called with the
     * class name.
     */
    private static List<BackendStandIn.Request> waitFor(String path) throws InterruptedException {
        IdeaTestSupport.waitFor(() -> !backend.requests(path).isEmpty());
        return backend.requests(path);
    }
}
