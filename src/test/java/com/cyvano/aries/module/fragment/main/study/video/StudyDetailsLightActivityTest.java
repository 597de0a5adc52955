package com.cyvano.aries.module.fragment.main.study.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.widget.ProgressDialog;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Watch a classroom video": the classroom plugin's video button (ClassroomPluginView "onVideoClick")
 * opens StudyDetailsLightActivity with the classroom id; the screen asks for the classroom's course videos and
 * lists each course under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyDetailsLightActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theClassroomsVideosAreListedByCourse() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Under Robolectric, startAction does not run the screen; it only records the Intent on
        // the host's shadow, which the next line reads back.
        StudyDetailsLightActivity.startAction(host, "7001");
        StudyDetailsLightActivity activity = Robolectric.buildActivity(StudyDetailsLightActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        IdeaTestSupport.waitFor(() -> StudyProjectDetailsActivityTest.find(activity.getWindow().getDecorView(), "开场讨论"));
        // This is checked after the text appears, so the chapter list request has already gone
        // out; last picks the newest one because the log may hold earlier ones.
        assertEquals("7001", StudyProjectDetailsActivityTest.last(backend, "/tblClassRoomChapter/classRoomChapterListForApp").param("classRoomId"));
        IdeaTestSupport.waitFor(() -> StudyProjectDetailsActivityTest.find(activity.getWindow().getDecorView(), "课堂实录"));
    }

    @Test
    public void refreshingThePlayerLeavesNoLoadingDialogUp() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyDetailsLightActivity.startAction(host, "7001");
        StudyDetailsLightActivity activity = Robolectric.buildActivity(StudyDetailsLightActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        IdeaTestSupport.waitFor(() -> StudyProjectDetailsActivityTest.find(activity.getWindow().getDecorView(), "课堂实录"));
        // Waits for the first load's dialog to go, so that the assertion below can only see a
        // dialog raised by the refresh.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.fragment(activity.getSupportFragmentManager(), ProgressDialog.class) == null);

        // refresh with the network up
        activity.findViewById(R.id.iv_refresh).performClick();
        // Runs everything the refresh click posted to the main thread, so a dialog shown and then
        // dismissed has done both before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IdeaTestSupport.fragment(activity.getSupportFragmentManager(), ProgressDialog.class));
    }

    @Test
    public void aCourseWithoutVideosLeavesTheOthersListed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyDetailsLightActivity.startAction(host, "7002");
        StudyDetailsLightActivity activity = Robolectric.buildActivity(StudyDetailsLightActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The only check is that this course title shows; the test fails if the screen never lists
        // it for classroom 7002.
        IdeaTestSupport.waitFor(() -> StudyProjectDetailsActivityTest.find(activity.getWindow().getDecorView(), "课后复盘"));
    }
}
