package com.cyvano.aries.module.study;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.study.activity.CourseFlagListActivity;
import com.cyvano.aries.module.study.activity.CourseListActivity;
import com.cyvano.aries.module.study.activity.CourseStudyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Browse courses by category": the courseFlagList route lists the course categories with their courses;
 * "more" on a category opens that category's course list by its route, which lists its courses and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFlagListActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void listsTheCategoriesAndOpensOnesCourseList() throws Exception {
        // The title travels URI-encoded in the query, and the screen shows it decoded as its bar
        // title.
        Intent intent = IdeaTestSupport.route("aries://com.cyvano.aries/courseFlagList?title=" + Uri.encode("精品课程"),
                CourseFlagListActivity.class);
        CourseFlagListActivity activity = Robolectric.buildActivity(CourseFlagListActivity.class, intent).setup().get();
        assertEquals("精品课程", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.my_recycler);
        // Rows arrive asynchronously, so this waits for at least one. The layout pass that follows
        // binds a holder, so findViewHolderForAdapterPosition(0) is not null.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) > 0);
        IdeaTestSupport.layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("职场沟通", ((TextView) row.findViewById(R.id.tv_flag_name)).getText().toString());

        row.findViewById(R.id.ll_more).performClick();
        // The intent the "more" click started for CourseListActivity; its data carries the
        // category's flagId and title as query parameters.
        Intent next = IdeaTestSupport.routeTo(activity, CourseListActivity.class);
        assertEquals("f1", next.getData().getQueryParameter("flagId"));
        assertEquals("职场沟通", next.getData().getQueryParameter("title"));

        // the category's list (tmCourse/getTeacherCourseList, by type and flag) opens a course's study screen
        int asked0 = backend.requests("/tmCourse/getTeacherCourseList").size();
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class, next).setup().get();
        assertEquals("职场沟通", ((TextView) courses.findViewById(R.id.common_tv_title)).getText().toString());
        RecyclerView courseList = courses.findViewById(R.id.common_recycleView);
        // Waits for exactly two courses, so that adapter position 1 exists when its row is read
        // below.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(courseList) > 0 && ((BaseQuickAdapter<?, ?>) courseList.getAdapter()).getData().size() == 2);
        // Index asked0 skips requests recorded before this screen was built, because the other
        // test in the class records on the same backend.
        BackendStandIn.Request asked = backend.requests("/tmCourse/getTeacherCourseList").get(asked0);
        assertEquals("f1", asked.param("flagId"));
        assertEquals("1", asked.param("typeId"));
        View second = courseList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("跨部门协作", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Clicking the second course row routes to the study screen with that course's id, 9003.
        second.performClick();
        Intent study = IdeaTestSupport.routeTo(courses, CourseStudyActivity.class);
        assertEquals("9003", study.getData().getQueryParameter("courseId"));
    }

    @Test
    public void aCourseSentWithoutIsFreeIsListedWithoutTheFreeBadge() throws Exception {
        Intent intent = IdeaTestSupport.route("aries://com.cyvano.aries/courseFlagList?title=" + Uri.encode("精品课程"),
                CourseFlagListActivity.class);
        CourseFlagListActivity activity = Robolectric.buildActivity(CourseFlagListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler);
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) > 0);
        IdeaTestSupport.layout(list);
        // Each category row holds its own nested course list under the same id, so the lookup is
        // scoped to the first row's view.
        RecyclerView courses = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_recycler);
        // The second course is scrolled in and laid out so its holder at position 1 is bound
        // before it is read.
        courses.scrollToPosition(1);
        IdeaTestSupport.layout(courses);
        View second = courses.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("团队协作", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // INVISIBLE rather than GONE: the badge is hidden but keeps its space in the row.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.img_isfree).getVisibility());
    }
}
