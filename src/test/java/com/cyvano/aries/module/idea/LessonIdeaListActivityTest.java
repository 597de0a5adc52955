package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lantalio.audio.bean.EditIdeaInfo;
import com.cyvano.aries.module.idea.activity.LessonIdeaListActivity;
import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Browse a lesson's ideas": LessonIdeaListActivity, opened with the lesson's EditIdeaInfo,
 * lists idea/currentLeasonIdea for that lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonIdeaListActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsTheLessonsIdeas() throws Exception {
        EditIdeaInfo info = new EditIdeaInfo();
        info.courseId = "7";
        info.lessonId = "11";
        info.classId = "3";
        info.recruitId = "5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonIdeaListActivity.class)
                .putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
        LessonIdeaListActivity activity = Robolectric.buildActivity(LessonIdeaListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // A RecyclerView creates no view holders until it is laid out, so without this
        // findViewHolderForAdapterPosition(0) below would return null.
        IdeaTestSupport.layout(list);

        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content);
        assertEquals("把每天的三件要事写下来。", content.getText().toString());
        // The expected lessonId "11" differs from courseId "7" and classId "3", so this check
        // shows which field the request was built from.
        assertEquals("11", backend.requests("/idea/currentLeasonIdea").get(0).param("lessonId"));
    }
}
