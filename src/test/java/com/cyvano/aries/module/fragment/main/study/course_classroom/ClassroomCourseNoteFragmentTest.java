/*
 * Reaches the notebook screens through SchoolbagCourseButtonAdapter. tapNotebookButton lays out
 * one type-2 button in a bare activity, clicks it and returns the intent Robolectric recorded,
 * which the tests start themselves. openNotebook does this for course 501 and waits until the
 * text-note count reads 3; the first three tests go from there to the chapter list, one chapter's
 * notes and the search sheet. The last test passes a type-7 course and gets
 * CourseNoteWithChoiceActivity. Requests are read by an index counted before the action, so
 * earlier calls do not shift it.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseSingleNoteSearchFragment;
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagCourseButtonAdapter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseButtonData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendStandIn;

/**
 * Job "Use the course notebook": the notebook button of a schoolbag course card (type 2) opens
 * ClassroomCourseNoteFragment in AssembleCommunityFragmentActivity, which shows the course's note counts
 * and its notes grouped by chapter; a chapter opens into its notes, which copy, delete and export; the search finds notes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomCourseNoteFragmentTest {

    @Test
    public void theCourseCardOpensTheNotebookWithNotesByChapter() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        AssembleCommunityFragmentActivity notebook = openNotebook();
        RecyclerView notes = notebook.findViewById(R.id.common_recycleView);
        // At least three items are needed because the chapter title read below sits at child 2.
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() >= 3);
        layout(notes);

        assertEquals("陈老师，王老师", ((TextView) notebook.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("2", ((TextView) notebook.findViewById(R.id.tv_share_count)).getText().toString());
        TextView chapter = notes.getChildAt(2).findViewById(com.necer.R.id.tv_title);
        assertEquals("第一章 倾听", chapter.getText().toString());
        assertEquals("501", backend.requests("/ideaNoteV2/queryNoteChapterList").get(0).param("courseId"));
    }

    /**
     * A chapter row opens into its notes (ideaNoteV2/queryNotesList for "全部笔记"); a long press copies a note's
     * text, its menu deletes it after the confirm (ideaNoteV2/delete), and "导出" opens the course's notes page.
     */
    @Test
    public void aChapterOpensIntoNotesThatCopyDeleteAndExport() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        AssembleCommunityFragmentActivity notebook = openNotebook();
        RecyclerView notes = notebook.findViewById(R.id.common_recycleView);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() >= 3);
        layout(notes);
        // Position 1 is the row that opens into notes; once it is open, its first note sits
        // directly under it at position 2.
        notes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Laid out again on each check because the opened notes are inserted after an asynchronous
        // load.
        waitFor(() -> {
            layout(notes);
            RecyclerView.ViewHolder row = notes.findViewHolderForAdapterPosition(2);
            TextView text = row == null ? null : row.itemView.findViewById(com.necer.R.id.tv_content);
            return text != null && "先听完再提问".equals(text.getText().toString());
        });
        View note = notes.findViewHolderForAdapterPosition(2).itemView;

        // The long press copies the note text to the system clipboard, which is read back below.
        note.findViewById(com.necer.R.id.tv_content).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) notebook.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("先听完再提问", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Counting deletes beforehand lets get(deletes) pick exactly the request this delete
        // sends.
        int deletes = backend.requests("/ideaNoteV2/delete").size();
        note.findViewById(R.id.iv_more).performClick();
        // tv_del comes from the com.dordenex.college R class and sits in the popup that iv_more
        // opens. tv_exit on the following dialog confirms the delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.dordenex.college.R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        waitFor(() -> "删除笔记成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3101", backend.requests("/ideaNoteV2/delete").get(deletes).param("noteId"));

        notebook.findViewById(R.id.tv_out).performClick();
        DiscoveryShareDailyParams page = (DiscoveryShareDailyParams) shadowOf(notebook).getNextStartedActivity().getSerializableExtra("share_info");
        // The export link is built from the signed-in uid, course 501 and classId 88.
        assertEquals("https://h5.notes.example/morePaeg/H5/AR.html#/ne/" + UserManager.getInstance().getUid() + "/501/1?classId=88", page.shareLink);
    }

    /** The notebook's search (ideaNoteV2/searchNotesList) lists the matching notes under their chapters, the keyword marked. */
    @Test
    public void searchListsTheMatchingNotesByChapter() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        AssembleCommunityFragmentActivity notebook = openNotebook();
        int searches = backend.requests("/ideaNoteV2/searchNotesList").size();
        notebook.findViewById(R.id.tv_search).performClick();
        // Idling the main looper runs the search sheet's show transaction before the fragment
        // managers are searched.
        shadowOf(Looper.getMainLooper()).idle();
        CourseSingleNoteSearchFragment search = null;
        // The sheet is a child of a hosted fragment, so each host's child manager is searched; if
        // several match, the last one wins.
        for (Fragment host : notebook.getSupportFragmentManager().getFragments()) {
            CourseSingleNoteSearchFragment found = IdeaTestSupport.fragment(host.getChildFragmentManager(), CourseSingleNoteSearchFragment.class);
            if (found != null) search = found;
        }
        // The typed text triggers the search with keyword 提问. The results hold one chapter title
        // row and one matching note row.
        search.edit.setText("提问");
        RecyclerView results = search.recyclerView;
        waitFor(() -> IdeaTestSupport.rows(results) == 2);
        assertEquals("提问", backend.requests("/ideaNoteV2/searchNotesList").get(searches).param("keyWord"));
        assertEquals("第一章 倾听", ((TextView) results.findViewHolderForAdapterPosition(0).itemView.findViewById(com.necer.R.id.tv_title)).getText().toString());
        TextView note = results.findViewHolderForAdapterPosition(1).itemView.findViewById(com.necer.R.id.tv_content);
        assertEquals("先听完再提问", note.getText().toString());
        // Exactly one ForegroundColorSpan marks the keyword inside the note text.
        assertEquals(1, ((Spanned) note.getText()).getSpans(0, note.length(), ForegroundColorSpan.class).length);
    }

    /**
     * The notebook button of a knowledge-map card (course type 7) opens CourseNoteWithChoiceActivity, whose
     * ClassroomPackageCourseNoteFragment lists the package's notes (ideaNoteForCollege/listNoteListByUid by the
     * package course id); the date toggles the sort and asks again.
     */
    @Test
    public void aKnowledgeMapCardListsThePackagesNotesAndTogglesTheSort() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        SchoolbagCourseBean course = new SchoolbagCourseBean();
        course.setCourseId("700");
        course.setCourseType(7);
        course.setClassId("88");
        // Earlier listNoteListByUid requests are counted so that get(asked) is this screen's first
        // load.
        int asked = backend.requests("/ideaNoteForCollege/listNoteListByUid").size();
        CourseNoteWithChoiceActivity notebook = Robolectric.buildActivity(CourseNoteWithChoiceActivity.class, tapNotebookButton(course)).setup().get();
        RecyclerView notes = notebook.findViewById(R.id.common_recycleView);
        waitFor(() -> IdeaTestSupport.rows(notes) > 0 && ((BaseQuickAdapter<?, ?>) notes.getAdapter()).getData().size() == 2);
        BackendStandIn.Request first = backend.requests("/ideaNoteForCollege/listNoteListByUid").get(asked);
        assertEquals("700", first.param("courseId"));
        assertEquals("7", first.param("courseType"));
        // The first load asks for sortMethod 0. Tapping the date sends 1 and rotates sort_arrow to
        // 180 degrees.
        assertEquals("0", first.param("sortMethod"));
        TextView text = notes.findViewHolderForAdapterPosition(1).itemView.findViewById(com.necer.R.id.tv_content);
        assertEquals("先画出全局", text.getText().toString());

        notebook.findViewById(R.id.tv_date).performClick();
        waitFor(() -> backend.requests("/ideaNoteForCollege/listNoteListByUid").size() > asked + 1
                && notebook.findViewById(R.id.sort_arrow).getRotation() == 180f);
        assertEquals("1", backend.requests("/ideaNoteForCollege/listNoteListByUid").get(asked + 1).param("sortMethod"));
    }

    /** Taps the notebook button of a schoolbag course card (course 501, class 88) and opens the screen it starts. */
    private static AssembleCommunityFragmentActivity openNotebook() throws Exception {
        SchoolbagCourseBean course = new SchoolbagCourseBean();
        course.setCourseId("501");
        course.setCourseType(1);
        course.setClassId("88");
        Intent started = tapNotebookButton(course);

        AssembleCommunityFragmentActivity notebook =
                Robolectric.buildActivity(AssembleCommunityFragmentActivity.class, started).setup().get();
        // A count of 3 shows that the course summary has loaded; callers go on only after it.
        waitFor(() -> notebook.findViewById(R.id.tv_text_count) != null
                && "3".equals(((TextView) notebook.findViewById(R.id.tv_text_count)).getText().toString()));
        return notebook;
    }

    /** Taps the notebook button (type 2) of a schoolbag card of the course; returns the screen it starts. */
    private static Intent tapNotebookButton(SchoolbagCourseBean course) {
        // The button is parsed from JSON, so its fields are filled the way a server answer fills
        // them; type 2 makes it the notebook button.
        SchoolbagCourseButtonData button = new Gson().fromJson(
                "{\"type\":2,\"title\":\"笔记\",\"color\":\"#FFFFFF\",\"content\":\"3条\"}", SchoolbagCourseButtonData.class);
        Activity schoolbag = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView buttons = new RecyclerView(schoolbag);
        buttons.setLayoutManager(new LinearLayoutManager(schoolbag));
        // The adapter holds the course bean, and the started screen follows its course type: type
        // 1 leads to AssembleCommunityFragmentActivity, type 7 to CourseNoteWithChoiceActivity.
        SchoolbagCourseButtonAdapter adapter = new SchoolbagCourseButtonAdapter(course, false);
        buttons.setAdapter(adapter);
        adapter.setNewData(Collections.singletonList(button));
        schoolbag.setContentView(buttons);
        // Layout creates the single button row, so child 0 exists to be clicked.
        layout(buttons);
        buttons.getChildAt(0).performClick();
        // Robolectric records the start instead of launching it, so callers build the activity
        // from this intent.
        return shadowOf(schoolbag).getNextStartedActivity();
    }
}
