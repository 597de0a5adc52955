package com.cyvano.aries.module.fragment.main.study.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/**
 * Job "Study a project course": a task row of the creative-education list (SchoolBagTaskListAdapter) opens
 * StudyProjectDetailsActivity with the task's chapter and class ids; the screen asks the server for those
 * chapters and lists the lessons it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyProjectDetailsActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theTasksChaptersAreAskedForAndListed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyProjectDetailsActivity.startAction(host, "ch3", "cl8", 42);
        StudyProjectDetailsActivity activity = Robolectric.buildActivity(StudyProjectDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        IdeaTestSupport.waitFor(() -> find(activity.getWindow().getDecorView(), "用户访谈"));
        BackendStandIn.Request sent = last(backend, "/classChapter/getChapterInfoByIdsForApp");
        assertEquals("ch3", sent.param("chapterIds"));
        assertEquals("cl8", sent.param("classIds"));
    }

    @Test
    public void closingOneScreenLeavesTheOtherPlayerSavingOnHome() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyProjectDetailsActivity.startAction(host, "ch3", "cl8", 42);
        android.content.Intent open = shadowOf(host).getNextStartedActivity();
        ActivityController<StudyProjectDetailsActivity> first = Robolectric.buildActivity(StudyProjectDetailsActivity.class, open).setup();
        ActivityController<StudyProjectDetailsActivity> second = Robolectric.buildActivity(StudyProjectDetailsActivity.class, open).setup();
        IdeaTestSupport.waitFor(() -> find(second.get().getWindow().getDecorView(), "用户访谈"));

        // the earlier screen closes while the later one stays; Home on the later one saves its progress
        first.pause().stop().destroy();
        second.userLeaving();
        second.pause();
    }

    /** The last request the shared stand-in got for a path. */
    static BackendStandIn.Request last(BackendStandIn backend, String path) {
        java.util.List<BackendStandIn.Request> sent = backend.requests(path);
        return sent.get(sent.size() - 1);
    }

    /** Lays the window out and tells whether a text view shows the text. */
    static boolean find(View view, String text) {
        IdeaTestSupport.layout(view);
        return has(view, text);
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
