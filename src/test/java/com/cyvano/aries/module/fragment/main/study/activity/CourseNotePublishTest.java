/*
 * Opens OldCourseNotePublishActivity and CourseNotePublishActivity through their
 * Companion.startAction helpers, building each screen from the intent its helper started. The
 * tests check that saving posts a postTextNote request for the right course and closes the screen,
 * and that the first image tile shows a picture other than the placeholder. They also check that
 * pressing send in an empty chapter picker finishes it with RESULT_CANCELED. Finally, a type-7
 * package note must be posted for course 604 with course type 1. A freshly signed-in backend is
 * set up before each test.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Write or edit a course note": the notebook's write button (ClassroomCourseNoteFragment) opens
 * OldCourseNotePublishActivity for the course; the written note is posted for that course and the screen
 * closes once the server accepts it. CourseNotePublishActivity does the same for the schoolbag's teacher courses.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseNotePublishTest {

    /**
     * Replaced before every test by signIn below, and read by each test to inspect the requests it
     * caused.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theWrittenNoteIsPostedForTheCourse() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The helper only starts an intent on host; the next line builds the publish screen from
        // that intent.
        OldCourseNotePublishActivity.Companion.startAction(host, "501", "88", "", "", 1, null);
        OldCourseNotePublishActivity activity = Robolectric.buildActivity(OldCourseNotePublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.et_content)).setText("倾听先于表达");
        // The screen closes once the server accepts the note, so waiting on isFinishing makes sure
        // the postTextNote request has been answered.
        activity.findViewById(R.id.tv_save).performClick();

        IdeaTestSupport.waitFor(activity::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/ideaNoteV2/postTextNote");
        // The last postTextNote request is the one this save sent.
        BackendStandIn.Request note = sent.get(sent.size() - 1);
        assertEquals("501", note.param("courseId"));
        assertEquals("倾听先于表达", note.param("content"));
    }

    @Test
    public void thePlusTileShowsItsPicture() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OldCourseNotePublishActivity.Companion.startAction(host, "501", "88", "", "", 1, null);
        OldCourseNotePublishActivity activity = Robolectric.buildActivity(OldCourseNotePublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup grid = activity.findViewById(R.id.recycler);
        // The grid's tiles get a layout pass so the first one can load and show its picture.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // the tile shows a placeholder until its picture loads, and keeps it when the load fails
        Bitmap placeholder = ((BitmapDrawable) activity.getDrawable(R.mipmap.common_ic_default_vertical)).getBitmap();
        // The wait ends only when a real picture replaces the placeholder; if the load fails, the
        // placeholder stays and the wait never succeeds.
        IdeaTestSupport.waitFor(() -> grid.getChildCount() > 0 && pictureShown(grid.getChildAt(0), placeholder));
    }

    @Test
    public void thePlusTileOfATeacherCourseNoteShowsItsPicture() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Course 700 is opened with type 7 and label "团队文档包", the way the schoolbag opens a
        // document package.
        CourseNotePublishActivity.Companion.startAction(host, "700", "", "团队文档包", 7, null, "700", "cl7");
        CourseNotePublishActivity activity = Robolectric.buildActivity(CourseNotePublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup grid = activity.findViewById(R.id.recycler);
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        Bitmap placeholder = ((BitmapDrawable) activity.getDrawable(R.mipmap.common_ic_default_vertical)).getBitmap();
        IdeaTestSupport.waitFor(() -> grid.getChildCount() > 0 && pictureShown(grid.getChildAt(0), placeholder));
    }

    /**
     * The tile's rounded image view wraps each picture it shows in a RoundedDrawable; the placeholder is compared by
     * its pixels, since Glide keeps the context of the test that first used it.
     */
    private static boolean pictureShown(View tile, Bitmap placeholder) {
        // R.id.sdv is the tile's image view. A drawable of any other type, or null before anything
        // is set, fails the instanceof check.
        Drawable picture = ((ImageView) tile.findViewById(R.id.sdv)).getDrawable();
        // sameAs compares size, config and pixels, so a placeholder decoded under another context
        // still counts as the placeholder.
        return picture instanceof RoundedDrawable && !((RoundedDrawable) picture).getSourceBitmap().sameAs(placeholder);
    }

    /** Send in the chapter picker of a course with no chapter list closes the picker without a chapter. */
    @Test
    public void sendingFromAnEmptyChapterPickerPicksNoChapter() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OldCourseNotePublishActivity.Companion.startAction(host, "501", "88", "", "", 1, null);
        OldCourseNotePublishActivity activity = Robolectric.buildActivity(OldCourseNotePublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // tv_select starts the chapter picker; its intent is taken from the publish screen and
        // used to build the picker.
        activity.findViewById(R.id.tv_select).performClick();
        OldCourseNoteVideoChapterActivity picker = Robolectric.buildActivity(OldCourseNoteVideoChapterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waiting for the chapter request ensures the picker has asked for its chapter list before
        // send is pressed.
        IdeaTestSupport.waitFor(() -> !backend.requests("/baseCourse/getCourseChapterInfoOnly").isEmpty());

        picker.findViewById(R.id.tv_send).performClick();

        // Send finishes the picker immediately, and RESULT_CANCELED tells the publish screen that
        // no chapter was picked.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** A document package's note (SchoolBagTeacherCourseAdapter, course type 7) goes to the package's first real course. */
    @Test
    public void aPackageNoteIsPostedForThePackagesCourse() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseNotePublishActivity.Companion.startAction(host, "700", "", "团队文档包", 7, null, "700", "cl7");
        CourseNotePublishActivity activity = Robolectric.buildActivity(CourseNotePublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The chapter name shows once the package's course is resolved, and the save below waits
        // for that.
        IdeaTestSupport.waitFor(() -> "项目复盘".contentEquals(((TextView) activity.findViewById(R.id.tv_chapter_name)).getText()));

        ((EditText) activity.findViewById(R.id.et_content)).setText("复盘要写清原因");
        activity.findViewById(R.id.tv_save).performClick();

        IdeaTestSupport.waitFor(activity::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/ideaNoteV2/postTextNote");
        BackendStandIn.Request note = sent.get(sent.size() - 1);
        // The note goes to course 604, not the package id 700 passed to startAction, and it is
        // sent with course type 1 rather than 7.
        assertEquals("604", note.param("courseId"));
        assertEquals("1", note.param("courseType"));
    }
}
