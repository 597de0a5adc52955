/*
 * Checks that the my-ideas screen, given a one-course list in its intent, loads that course's
 * ideas by its courseId. The activity gets the list under the "self_course_idea_info" extra. Its
 * window is laid out at a phone's size so the course page can attach its views. The test then
 * waits first for the request and then for the list's rows.
 */
package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cyvano.aries.module.idea.activity.SelfIdeaListActivity;
import com.cyvano.aries.module.idea.bean.SelfIdeaByCourseInfo;
import java.util.ArrayList;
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
 * Job "See my ideas in a course": the course list opens SelfIdeaListActivity with the user's
 * courses; each course page (CourseIdeaFragment) lists idea/currentCourseMyIdea for its course.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfIdeaListActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsMyIdeasOfTheFirstCourse() throws Exception {
        SelfIdeaByCourseInfo course = new SelfIdeaByCourseInfo();
        course.courseId = "7";
        course.classId = "3";
        course.recruitId = "5";
        course.courseName = "高效复盘";
        ArrayList<SelfIdeaByCourseInfo> courses = new ArrayList<>();
        courses.add(course);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfIdeaListActivity.class)
                .putExtra("self_course_idea_info", courses);
        SelfIdeaListActivity activity = Robolectric.buildActivity(SelfIdeaListActivity.class, intent).setup().get();
        // Lays the whole window out at 1080 by 1920, so the views that the course page adds are
        // measured and can bind rows.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());

        // The list is looked up only after this request appears. The next wait still allows for a
        // null adapter, since the page's list can exist before its adapter is set.
        IdeaTestSupport.waitFor(() -> !backend.requests("/idea/currentCourseMyIdea").isEmpty());
        RecyclerView list = activity.findViewById(R.id.recycleView);
        IdeaTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // courseId "7" is the id set in the intent's course, distinct from classId "3" and
        // recruitId "5".
        assertEquals("7", backend.requests("/idea/currentCourseMyIdea").get(0).param("courseId"));
    }
}
