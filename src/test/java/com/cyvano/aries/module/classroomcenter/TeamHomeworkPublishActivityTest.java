/*
 * Opens TeamHomeworkPublishActivity as t9 for classroom room3 and group g8. It first checks that
 * the title field and the commit way and place rows have height. It picks the class commit way
 * from the popup and confirms that sending with an empty title shows a toast and records no
 * request. With a title entered, it waits for the activity to finish, then checks the request's
 * title, classroom, scope and submitWay and the RESULT_OK result.
 */
package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.activity.TeamHomeworkPublishActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Publish team homework": TeamHomeworkPublishActivity refuses an empty title, then sends the
 * homework to teacherWork/classroom/commitAndSendWork with the commit way picked in its sheet
 * (place "in class", code 65, when none is picked) and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamHomeworkPublishActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void publishesHomeworkWithATitle() throws Exception {
        PreferenceHelper.setString("user_info_id", "t9");
        // room3 from the intent returns as the request's classroomId.
        TeamHomeworkPublishActivity activity = Robolectric.buildActivity(TeamHomeworkPublishActivity.class,
                TeamHomeworkPublishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "room3", "g8", true, "", "", "cl7", "c31", "1"))
                .setup().get();
        // the title field has room on the screen
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        assertTrue(activity.findViewById(R.id.et_work_publish).getHeight() > 0);
        // the commit way and place rows have room; the way's sheet sets the way sent
        View way = activity.findViewById(R.id.fl_commit_way);
        assertTrue(way.getHeight() > 0 && activity.findViewById(R.id.fl_commit_place).getHeight() > 0);
        way.performClick();
        // The popup is found as the application's latest popup window; tv_class_commit sets the
        // label checked below and later sends submitWay 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_class_commit).performClick();
        assertEquals("班级提交", ((TextView) activity.findViewById(R.id.tv_select_way)).getText().toString());

        activity.findViewById(R.id.tv_send).performClick();
        // An empty title is refused before any request, as the empty request list confirms.
        assertEquals("请输入作业标题", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/teacherWork/classroom/commitAndSendWork").isEmpty());

        ((EditText) activity.findViewById(R.id.et_work_publish)).setText("小组调研报告");
        activity.findViewById(R.id.tv_send).performClick();
        // The activity finishes only after a successful send, so the request exists once this wait
        // ends.
        IdeaTestSupport.waitFor(activity::isFinishing);
        BackendStandIn.Request sent = backend.requests("/teacherWork/classroom/commitAndSendWork").get(0);
        assertEquals("小组调研报告", sent.param("title"));
        assertEquals("room3", sent.param("classroomId"));
        // No place is picked in this test, so scope holds the default.
        assertEquals("65", sent.param("scope"));
        assertEquals("1", sent.param("submitWay"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
