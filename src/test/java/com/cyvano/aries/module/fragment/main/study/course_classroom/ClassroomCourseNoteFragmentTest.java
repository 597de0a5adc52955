package com.cyvano.aries.module.fragment.main.study.course_classroom;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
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

import java.util.Collections;

import backend.BackendStandIn;

/**
 * Job "Use the course notebook": the notebook button of a schoolbag course card (type 2) opens
 * ClassroomCourseNoteFragment in AssembleCommunityFragmentActivity, which shows the course's note counts
 * and its notes grouped by chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomCourseNoteFragmentTest {

    @Test
    public void theCourseCardOpensTheNotebookWithNotesByChapter() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        SchoolbagCourseBean course = new SchoolbagCourseBean();
        course.setCourseId("501");
        course.setCourseType(1);
        course.setClassId("88");
        SchoolbagCourseButtonData button = new Gson().fromJson(
                "{\"type\":2,\"title\":\"笔记\",\"color\":\"#FFFFFF\",\"content\":\"3条\"}", SchoolbagCourseButtonData.class);

        Activity schoolbag = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView buttons = new RecyclerView(schoolbag);
        buttons.setLayoutManager(new LinearLayoutManager(schoolbag));
        SchoolbagCourseButtonAdapter adapter = new SchoolbagCourseButtonAdapter(course, false);
        buttons.setAdapter(adapter);
        adapter.setNewData(Collections.singletonList(button));
        schoolbag.setContentView(buttons);
        layout(buttons);
        buttons.getChildAt(0).performClick();
        Intent started = shadowOf(schoolbag).getNextStartedActivity();

        AssembleCommunityFragmentActivity notebook =
                Robolectric.buildActivity(AssembleCommunityFragmentActivity.class, started).setup().get();
        waitFor(() -> notebook.findViewById(R.id.tv_text_count) != null
                && "3".equals(((TextView) notebook.findViewById(R.id.tv_text_count)).getText().toString()));
        RecyclerView notes = notebook.findViewById(R.id.common_recycleView);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() >= 3);
        layout(notes);

        assertEquals("陈老师，王老师", ((TextView) notebook.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("2", ((TextView) notebook.findViewById(R.id.tv_share_count)).getText().toString());
        TextView chapter = notes.getChildAt(2).findViewById(com.necer.R.id.tv_title);
        assertEquals("第一章 倾听", chapter.getText().toString());
        assertEquals("501", backend.requests("/ideaNoteV2/queryNoteChapterList").get(0).param("courseId"));
    }
}
