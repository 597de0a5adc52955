package com.cyvano.aries.module.discuss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.event.ClassLeaderListEvent;
import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.activity.DiscussListActivity;
import com.cyvano.aries.module.discuss.fragment.DiscussFragment;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendStandIn;

/**
 * Job "Browse a course's discussion topics": DiscussFragment on the course page (StudyDetailsActivity)
 * loads the course's topics (discuss/discussClassList) once the class leaders are known, fills in the
 * comment counts (discuss/queryDiscussCommentCount_V3) and the new-comment marks
 * (discuss/queryDiscussNewInfo); a tapped topic opens DiscussListActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussFragmentTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsTheCourseTopicsWithCountsAndNewMarks() throws Exception {
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.courseId = "7";
        course.classId = "3";
        course.recruitId = "5";
        course.courseName = "时间管理";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyDetailsActivity.class);
        intent.putExtra("courseInfo", course);
        intent.putExtra("courseName", course.courseName);
        StudyDetailsActivity page = Robolectric.buildActivity(StudyDetailsActivity.class, intent).setup().get();
        DiscussFragment discuss = new DiscussFragment();
        // android.R.id.content is the activity's root content container; commitNow attaches the
        // fragment synchronously.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discuss).commitNow();

        // An empty leader list is enough to let the topic load go ahead.
        EventBus.getDefault().post(new ClassLeaderListEvent(new ArrayList<>()));
        RecyclerView list = discuss.getView().findViewById(R.id.rv_list);
        IdeaTestSupport.waitFor(() -> {
            // Layout is repeated each round, because newly arrived data only produces view holders
            // after a layout pass.
            IdeaTestSupport.layout(list);
            RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
            return second != null && second.itemView.findViewById(R.id.iv_red).getVisibility() == View.VISIBLE;
        });
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("你如何安排每天的第一个小时？", ((TextView) first.findViewById(R.id.tv_discuss)).getText().toString());
        // The "5" comes from the comment count answer, not from the topic list.
        assertEquals("5", ((TextView) first.findViewById(R.id.tv_comment_count)).getText().toString());
        // The first topic has no new comments, so its mark stays GONE while the second one shows.
        assertEquals(View.GONE, first.findViewById(R.id.iv_red).getVisibility());
        assertEquals("7", backend.requests("/discuss/discussClassList").get(0).param("courseId"));

        first.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(DiscussListActivity.class.getName(), opened.getComponent().getClassName());
    }
}
