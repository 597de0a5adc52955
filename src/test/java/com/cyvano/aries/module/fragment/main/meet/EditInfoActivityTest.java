/*
 * Starts its own BackendStandIn server for the class and passes its URL through the
 * BackendConfig.PROPERTY system property, cleared after all tests. Before each test, ButterKnife's
 * static click flag is turned back on so the send click is handled. One test publishes a text post
 * and checks uid, text and showType on the request and that the activity finishes. One waits for
 * the add tile in the picture grid to get its image. The last sends an empty post and checks the
 * toast and that no request was made.
 */
package com.cyvano.aries.module.fragment.main.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.meet.edit.EditInfoActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Publish a post": EditInfoActivity, opened by class as the community feed opens it, sends a
 * text post to interaction/pulishDailyShow and closes once the server gives the post's showId;
 * an empty post is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    /**
     * One server for all three tests; request counts accumulate across them, so the empty-post
     * test compares counts before and after instead of expecting zero.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before any activity is built, so every request in this class goes to this server.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so later test classes in the same JVM do not read the
        // stopped server's URL.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    /**
     * ButterKnife drops every click after one until a runnable it posts to the main looper runs;
     * when an earlier test ends right after a click, the looper reset drops that runnable.
     */
    @Before
    public void clicksAreTakenAgain() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // setBoolean with a null target works only because enabled is static; the flag is shared
        // by every ButterKnife click listener in the process.
        enabled.setBoolean(null, true);
    }

    @Test
    public void publishesATextPost() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(com.dordenex.college.R.id.et_content)).setText("今天完成了第三章的学习");
        // The send button's id comes from com.dordenex.college.R, not from the app's own R.
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        // Each poll runs the main looper's queued and delayed tasks, so work posted to the UI
        // thread after the server's answer gets done while waiting for finish.
        IdeaTestSupport.waitFor(() -> {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            return activity.isFinishing();
        });
        BackendStandIn.Request sent = backend.requests("/interaction/pulishDailyShow").get(0);
        assertEquals("u1", sent.param("uid"));
        assertEquals("今天完成了第三章的学习", sent.param("showText"));
        // A post with text only is sent with showType "1".
        assertEquals("1", sent.param("showType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(com.dordenex.college.R.id.gridView);
        // Laid out first so the grid has child views to inspect.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // The tile's picture may be set after the first layout, so this polls until the first
        // child's ImageView has a drawable.
        IdeaTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(com.dordenex.college.R.id.sdv)).getDrawable() != null);
    }

    @Test
    public void anEmptyPostIsRefused() {
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // Taken before the click, since the other test may already have posted on this shared
        // server.
        int before = backend.requests("/interaction/pulishDailyShow").size();
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests("/interaction/pulishDailyShow").size());
    }
}
