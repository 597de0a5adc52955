/*
 * Opens OrganizeCourseListActivity with a course list type and checks the tabs and page fragments
 * built from the backend's organization course list. open() builds the activity and waits until
 * the pager has an adapter, since the tabs come from an asynchronous request. page() then takes
 * the fragment for a position straight from that adapter. Type 1 is checked for the personal star
 * works page and its title, type 0 for a team works page. The course record each page got is read
 * back from its arguments.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.OrganizeCourseListActivity;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.fragment.organize.StarPersonalWorkListFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Org courses with coach-says": OrganizeCourseListActivity shows the organization's courses
 * (studyData/courseListForOrganization) as tabs with one page each; under the star work titles a
 * course's page lists its star personal or star team works.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizeCourseListActivityTest extends NewariesBackendTest {

    private static OrganizeCourseListActivity open(int courseListType) throws Exception {
        Intent intent = OrganizeCourseListActivity.createIntent(RuntimeEnvironment.getApplication(), courseListType);
        OrganizeCourseListActivity activity = Robolectric.buildActivity(OrganizeCourseListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private static Fragment page(OrganizeCourseListActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        // The test reads only the fragment's arguments, so it takes the item from the adapter
        // without going through the pager's attached pages.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void eachCourseTabHasItsStarWorksPage() throws Exception {
        NewariesTestSupport.login();
        OrganizeCourseListActivity personal = open(1);

        assertEquals("星级个人作业", ((TextView) personal.findViewById(com.necer.R.id.tv_title)).getText().toString());
        // open(1) made the first course list request recorded, so its sectionType of 26 is what
        // type 1 sends.
        assertEquals("26", backend.requests("/studyData/courseListForOrganization").get(0).param("sectionType"));
        // Two course tabs in the container and two adapter pages must agree: one page for each
        // course.
        assertEquals(2, ((LinearLayout) personal.findViewById(R.id.course_container)).getChildCount());
        assertEquals(2, ((ViewPager) personal.findViewById(R.id.mViewPager)).getAdapter().getCount());
        HomeSchoolbagCourseList.SchoolbagCourseBean course = (HomeSchoolbagCourseList.SchoolbagCourseBean)
                ((StarPersonalWorkListFragment) page(personal, 0)).getArguments().getSerializable("courseData");
        assertEquals("701", course.getCourseId());
        // The page's course record carries its classes as one comma-joined string, here two
        // classes.
        assertEquals("3,7", course.getClassIds());

        // Opening with type 0 sends a second course list request. Its second page is a team works
        // list marked as star by isStar 1 in its arguments.
        OrganizeCourseListActivity team = open(0);
        TeamHomeworkListFragment teamWorks = (TeamHomeworkListFragment) page(team, 1);
        assertEquals(1, teamWorks.getArguments().getInt("isStar"));
        assertEquals("702", ((HomeSchoolbagCourseList.SchoolbagCourseBean) teamWorks.getArguments().getSerializable("courseData")).getCourseId());
    }
}
