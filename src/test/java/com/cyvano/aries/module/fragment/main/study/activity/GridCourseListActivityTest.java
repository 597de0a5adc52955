/*
 * Builds two CourseRT beans and hands them to GridCourseListActivity under the course_list_info
 * extra. After a forced layout it checks the second grid cell: a non-zero height, its name, and
 * its progress text. startBackend starts the shared backend once for the class.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job "Joined courses (legacy study tab)": GridCourseListActivity shows the courses it is given in
 * a three-column grid with their progress.
 */
@RunWith(RobolectricTestRunner.class)
public class GridCourseListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        IdeaTestSupport.backend();
    }

    /**
     * Fills only the three fields the grid shows; every other CourseRT field keeps its default
     * value.
     */
    private static CourseList.RT.CourseRT course(String courseId, String courseName, int progress) {
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.courseId = courseId;
        course.courseName = courseName;
        course.progress = progress;
        return course;
    }

    @Test
    public void showsTheCoursesInAGrid() {
        ArrayList<CourseList.RT.CourseRT> courses = new ArrayList<>();
        // The first course has progress 0 and the second 37; only the second is checked, so the
        // expected text 已学37% comes from the 37 set here.
        courses.add(course("co88", "管理沟通", 0));
        courses.add(course("co89", "团队管理", 37));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridCourseListActivity.class)
                .putExtra("course_list_info", courses);
        GridCourseListActivity activity = Robolectric.buildActivity(GridCourseListActivity.class, intent).setup().get();
        // Children exist only after a layout pass, so the count of 2 and the height check below
        // depend on this call.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());

        RecyclerView grid = activity.findViewById(R.id.recycleView);
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(1).getHeight() > 0);
        assertEquals("团队管理", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("已学37%", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_course_percent)).getText().toString());
    }
}
