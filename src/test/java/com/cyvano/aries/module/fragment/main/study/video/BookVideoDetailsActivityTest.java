package com.cyvano.aries.module.fragment.main.study.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;

import com.cyvano.aries.module.fragment.main.study.video.video.CourseNoteFragment;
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
 * course's lessons; its notes tab (CourseNoteFragment) is the course notebook.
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
        openTheBook();
        assertEquals("603", StudyProjectDetailsActivityTest.last(backend, "/baseCourse/getCourseChapterInfoV2").param("courseId"));
    }

    /** The notes tab (CourseNoteFragment) lists the course's notes by chapter; "全部笔记" opens into the notes. */
    @Test
    public void theNotesTabOpensAChapterIntoItsNotes() throws Exception {
        BookVideoDetailsActivity activity = openTheBook();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView[] chapters = new RecyclerView[1];
        IdeaTestSupport.waitFor(() -> {
            IdeaTestSupport.layout(activity.getWindow().getDecorView());
            CourseNoteFragment notes = IdeaTestSupport.fragment(activity.getSupportFragmentManager(), CourseNoteFragment.class);
            return notes != null && notes.getView() != null
                    && IdeaTestSupport.rows(chapters[0] = notes.getView().findViewById(com.necer.R.id.recyclerView)) == 2;
        });
        assertEquals("603", StudyProjectDetailsActivityTest.last(backend, "/ideaNoteV2/queryNoteChapterList").param("courseId"));
        chapters[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(chapters[0]) == 4);
        TextView note = chapters[0].findViewHolderForAdapterPosition(1).itemView.findViewById(com.necer.R.id.tv_content);
        assertEquals("先听完再提问", note.getText().toString());
    }

    /** Opens book b9 as the schoolbag shelf does and waits for its course's lessons. */
    private BookVideoDetailsActivity openTheBook() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookVideoDetailsActivity.startAction(host, "b9");
        IdeaTestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("b9", StudyProjectDetailsActivityTest.last(backend, "/tblReadBookController/getCourseMsg").param("id"));
        assertEquals("b9", opened.getStringExtra("bookId"));

        BookVideoDetailsActivity activity = Robolectric.buildActivity(BookVideoDetailsActivity.class, opened).setup().get();
        IdeaTestSupport.waitFor(() -> StudyProjectDetailsActivityTest.find(activity.getWindow().getDecorView(), "积极主动"));
        return activity;
    }
}
