/*
 * Builds HomeworkListActivity from a course fixture, the way a course card opens it. It checks the
 * two tab titles and then waits for the homework tab's list to hold the course's works. It also
 * checks that the homework request used the course's class id.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.widget.stickylistheaders.StickyListHeadersListView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.HomeworkListActivity;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Personal homework & exams": a course card's "个人作业" opens the homework and exam tabs, and the homework tab lists the course's works.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest extends NewariesBackendTest {

    @Test
    public void listsTheCoursesHomework() throws Exception {
        NewariesTestSupport.login();
        // The course comes from the shared fixture; the class id asserted at the end is expected
        // from it.
        HomeSchoolbagCourseList.SchoolbagCourseBean course = NewariesTestSupport.course();
        // as SchoolBagCourseAdapter's "个人作业" button opens it
        Intent intent = HomeworkListActivity.createIntent(RuntimeEnvironment.getApplication(), course, 0);
        // The final argument to createIntent is 0, as the button passes it.
        HomeworkListActivity activity = Robolectric.buildActivity(HomeworkListActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals("作业", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("考试", pager.getAdapter().getPageTitle(1).toString());

        // The test relies on getItem(0) returning the same fragment instance the pager shows,
        // because it then waits for that instance's view.
        Fragment homework = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        NewariesTestSupport.waitFor(() -> homework.getView() != null
                && ((StickyListHeadersListView) homework.getView().findViewById(R.id.common_recycleView)).getStickyAdapter().getCount() == 2);
        // Only the first homework request is checked; it must carry "cl8" as classId.
        assertEquals("cl8", backend.requests("/individualWork/homeworkList").get(0).param("classId"));
    }
}
