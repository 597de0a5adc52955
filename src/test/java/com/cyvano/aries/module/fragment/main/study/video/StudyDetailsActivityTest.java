package com.cyvano.aries.module.fragment.main.study.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.audio.CircleAudioPlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Watch course chapter videos": StudyDetailsActivity opened as the classroom community opens it
 * (course info, name, hidden teacher) sets up the player for that course (empty class id → "-1", watermark
 * asked for), and with course documents on the server shows the player's jump-to-documents icon.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyDetailsActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void opensTheCourseInThePlayerAndOffersItsDocuments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CourseList.RT.CourseRT rt = new CourseList.RT.CourseRT();
        rt.courseId = "501";
        rt.recruitId = "7";
        rt.courseName = "管理沟通";
        Intent intent = new Intent(app, StudyDetailsActivity.class);
        intent.putExtra("courseInfo", rt);
        intent.putExtra("courseName", rt.courseName);
        intent.putExtra("hideTeacher", true);
        intent.putExtra("isCoach", false);
        StudyDetailsActivity activity = Robolectric.buildActivity(StudyDetailsActivity.class, intent).setup().get();

        IdeaTestSupport.waitFor(() -> CircleAudioPlayActivity.showJumpDocumentIcon);
        // the player asks for its watermark on its own, apart from the documents answer
        IdeaTestSupport.waitFor(() -> !backend.requests("/baseCourse/getWmContentText").isEmpty());
        assertEquals("-1", rt.classId);
        assertEquals("501", backend.requests("/baseCourse/getWmContentText").get(0).param("courseId"));
        assertEquals("501", backend.requests("/classtool/studyMaterialsCourse/getMaterialsCourseList").get(0).param("courseId"));
        assertTrue(CircleAudioPlayActivity.showJumpDocumentIcon);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_jump2).getVisibility());
    }
}
