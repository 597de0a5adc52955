package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment;
import com.cyvano.aries.module.newaries.activity.CommunityTabListActivity;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Course community hubs": a course card's "社区" opens the classmates and coach tabs for the course the server names.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabListActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = NewariesTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        NewariesTestSupport.stopBackend(backend);
    }

    @Test
    public void opensTheCourseCommunityTabs() throws Exception {
        NewariesTestSupport.login();
        HomeSchoolbagCourseList.SchoolbagCourseBean course = NewariesTestSupport.course();
        // as SchoolBagCourseAdapter's "社区" button opens it
        Intent intent = CommunityTabListActivity.createIntent(RuntimeEnvironment.getApplication(), course, 0, false);
        CommunityTabListActivity activity = Robolectric.buildActivity(CommunityTabListActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(com.necer.R.id.viewPager);
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("同学吧", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("知识教练说", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("co88", backend.requests("/baseCourse/courseSimpleInfo").get(0).param("courseId"));
        // the classmates tab gets the course as the server named it
        ClassroomCommunityFragment community = (ClassroomCommunityFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        HomeSchoolbagCourseList.SchoolbagCourseBean passed = (HomeSchoolbagCourseList.SchoolbagCourseBean) community.getArguments().getSerializable("courseData");
        assertEquals("管理沟通", passed.getCourseName());
    }
}
