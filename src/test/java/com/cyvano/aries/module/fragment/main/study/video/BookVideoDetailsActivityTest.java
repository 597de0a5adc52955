package com.cyvano.aries.module.fragment.main.study.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Watch a video book": a book of the schoolbag shelf opens through BookVideoDetailsActivity.startAction
 * (book id); it asks for the book and its course, opens the screen on that course, and the screen lists the
 * course's lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class BookVideoDetailsActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theBooksCourseOpensWithItsLessons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookVideoDetailsActivity.startAction(host, "b9");
        IdeaTestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("b9", StudyProjectDetailsActivityTest.last(backend, "/tblReadBookController/getCourseMsg").param("id"));
        assertEquals("b9", opened.getStringExtra("bookId"));

        BookVideoDetailsActivity activity = Robolectric.buildActivity(BookVideoDetailsActivity.class, opened).setup().get();
        IdeaTestSupport.waitFor(() -> StudyProjectDetailsActivityTest.find(activity.getWindow().getDecorView(), "积极主动"));
        assertEquals("603", StudyProjectDetailsActivityTest.last(backend, "/baseCourse/getCourseChapterInfoV2").param("courseId"));
    }
}
