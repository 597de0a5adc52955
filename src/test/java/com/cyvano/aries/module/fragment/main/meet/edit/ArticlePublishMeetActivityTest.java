/*
 * Runs ArticlePublishMeetActivity under Robolectric against a BackendStandIn backend that is
 * started once for the whole class. Each test calls startAction from a bare caller activity and
 * rebuilds the share screen from the intent it captured. It then taps send, waits until the screen
 * finishes, and checks the saveArticleDynamic request that the tap produced. Preferences set at
 * the start of each test choose the user and the sharing scope. Request counts are read before the
 * tap because the backend keeps every request made by earlier tests.
 */
package com.cyvano.aries.module.fragment.main.meet.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.constant.Constant;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Share an article to the feed": the share panel's "发布会" item opens ArticlePublishMeetActivity
 * through startAction with the article's link, title and picture; the user's comment and the
 * article go to edu/interaction/saveArticleDynamic and the screen closes once the post has a showId.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePublishMeetActivityTest {

    /**
     * Both tests share this backend, so its request lists grow from one test to the next. Each
     * test reads its own request by an index taken before its tap.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Points the app at the backend's base url through this system property. It is set before
        // any activity is built, so every request below reaches the backend.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend stops, so later test classes do not get the
        // url of a backend that is no longer running.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void sharesAnArticleWithAComment() throws Exception {
        // The stored user id comes back as the request's uid parameter, which is checked below.
        PreferenceHelper.setString("user_info_id", "u1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startAction only builds and fires an intent; Robolectric does not launch it. The next
        // line takes that intent back from the caller's shadow.
        ArticlePublishMeetActivity.startAction(caller, "https://article.example/a1", "学习方法十讲", "", "第一讲");
        Intent fired = shadowOf(caller).getNextStartedActivity();

        // Building from the fired intent gives the activity exactly the extras startAction packed.
        // The title extra is what tv_article shows.
        ArticlePublishMeetActivity activity = Robolectric.buildActivity(ArticlePublishMeetActivity.class, fired).setup().get();
        assertEquals("学习方法十讲", ((TextView) activity.findViewById(R.id.tv_article)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_content)).setText("推荐大家读一读");
        // Counted before the tap, so get(before) below reads this test's request and not the other
        // test's.
        int before = backend.requests("/edu/interaction/saveArticleDynamic").size();
        activity.findViewById(R.id.tv_send).performClick();

        // Each check runs the UI thread's queued and delayed tasks, which lets the response be
        // handled and the activity finish.
        IdeaTestSupport.waitFor(() -> {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            return activity.isFinishing();
        });
        // uid comes from the stored preference and showText from the typed comment.
        // articleDescribe and h5Url come from the title and link given to startAction.
        BackendStandIn.Request sent = backend.requests("/edu/interaction/saveArticleDynamic").get(before);
        assertEquals("u1", sent.param("uid"));
        assertEquals("推荐大家读一读", sent.param("showText"));
        assertEquals("学习方法十讲", sent.param("articleDescribe"));
        assertEquals("https://article.example/a1", sent.param("h5Url"));
        assertTrue(activity.isFinishing());
    }

    /** A student without a course, a company or the teacher role may share only to himself. */
    @Test
    public void aStudentWithoutCoursesSharesOnlyToHimself() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        // Role 1, company id "-1" and no course list together make the case this test is named
        // for. They are stored before the activity is built, because the scope label is checked
        // right after setup.
        PreferenceHelper.setInt("USER_INFO_ROLE_TYPE", 1);
        PreferenceHelper.setString("USER_INFO_COMPANY_ID", "-1");
        PreferenceHelper.setBoolean(Constant.IS_HAS_COURSE_LIST, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArticlePublishMeetActivity.startAction(caller, "https://article.example/a2", "专注力训练", "", "");
        ArticlePublishMeetActivity activity = Robolectric.buildActivity(ArticlePublishMeetActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Before any tap, the menu already shows the self-only scope.
        assertEquals("仅自己可见", ((TextView) activity.findViewById(R.id.tv_menu)).getText().toString());
        int before = backend.requests("/edu/interaction/saveArticleDynamic").size();

        activity.findViewById(R.id.tv_send).performClick();
        IdeaTestSupport.waitFor(() -> {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            return activity.isFinishing();
        });
        // For this user the scope is sent as jurisdiction "2".
        assertEquals("2", backend.requests("/edu/interaction/saveArticleDynamic").get(before).param("jurisdiction"));
    }
}
