package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.fragment.home_course.StudentsNoteListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse learners' notes": NewestIdeaListActivity, opened as the knowledge square's "more"
 * opens it, shows one tab per course of idea/currentCourseList and lists the first course's notes
 * (TheSeniorSaidController/listTheSeniorSaidNote, with live counts from idea/ideaDynamicData);
 * liking a note sends idea/raiseIdeaOnly and, once done, counts the like.
 */
@RunWith(RobolectricTestRunner.class)
public class NewestIdeaListActivityTest {

    @Test
    public void listsTheCourseNotesAndLikesOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        NewestIdeaListActivity activity = Robolectric.buildActivity(NewestIdeaListActivity.class,
                NewestIdeaListActivity.createIntent(RuntimeEnvironment.getApplication(), false, "")).setup().get();

        LinearLayout tabs = activity.findViewById(R.id.course_container);
        // firstPage is called on every poll because the fragment and its view may not exist yet.
        // The one-note condition ensures the note read below comes from the fetched list.
        IdeaTestSupport.waitFor(() -> tabs.getChildCount() == 2 && firstPage(activity) != null && notes(firstPage(activity)).getData().size() == 1);
        assertEquals("c3101", backend.requests("/TheSeniorSaidController/listTheSeniorSaidNote").get(0).param("courseId"));
        HomeCourseDataBean.CoursePreviewNoteBean note = (HomeCourseDataBean.CoursePreviewNoteBean) notes(firstPage(activity)).getData().get(0);
        assertEquals(2, note.getRaiseCount());

        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        RecyclerView list = firstPage(activity).getView().findViewById(R.id.common_recycleView);
        // Adapter positions include header rows, so the first note sits at position
        // getHeaderLayoutCount(), not 0.
        View row = list.getLayoutManager().findViewByPosition(notes(firstPage(activity)).getHeaderLayoutCount());
        row.findViewById(R.id.ll_raise).performClick();
        // The like is counted only once raiseIdeaOnly completes. Reading the count right after the
        // click could still show 2.
        IdeaTestSupport.waitFor(note::isRaise);
        assertEquals(3, note.getRaiseCount());
        BackendStandIn.Request sent = backend.requests("/idea/raiseIdeaOnly").get(0);
        assertEquals("601", sent.param("ideaId"));
        assertEquals("1", sent.param("type"));
    }

    private static StudentsNoteListFragment firstPage(NewestIdeaListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The fragment must carry courseId c3101 and already have a view, because notes()
            // reads its RecyclerView from that view. Otherwise null is returned so callers keep
            // waiting.
            if (fragment instanceof StudentsNoteListFragment && "c3101".equals(fragment.getArguments().getString("courseId"))
                    && fragment.getView() != null) {
                return (StudentsNoteListFragment) fragment;
            }
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> notes(StudentsNoteListFragment page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.common_recycleView)).getAdapter();
    }
}
