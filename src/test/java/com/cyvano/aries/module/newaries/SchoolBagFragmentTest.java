/*
 * Hosts SchoolBagFragment in a plain FragmentActivity after sign-in, marks it visible, and waits
 * on requests and views that depend on the backend. The first test expects two server tabs, the
 * role switch shown, and the layout config requested for role 1. The second waits until both the
 * matters and the timetable requests have gone out and both sections are visible.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.fragment.schoolbag.SchoolBagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Schoolbag home": a user with a teacher and a student role sees the role switch and, teacher being the
 * default, the teacher's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolBagFragmentTest extends NewariesBackendTest {

    @Test
    public void showsTheRoleSwitchAndTheTeachersTabs() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchoolBagFragment tab = new SchoolBagFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab is marked visible as the main screen's tab switch would do. The waits below
        // expect loading to follow.
        tab.setUserVisibleHint(true);

        View view = tab.requireView();
        ViewPager pager = view.findViewById(R.id.viewPager);
        // An adapter alone is not enough: the count must reach 2, the teacher's two tabs.
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("课程", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("书籍", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_role_switch).getVisibility());
        List<BackendStandIn.Request> layouts = backend.requests("/collegeAPI/homeConf/schoolbag/mdConfOfSchoolbagV2");
        // role 1 is the value sent for the teacher role, which is the default for a user holding
        // both roles.
        assertEquals("1", layouts.get(0).param("role"));
    }

    @Test
    public void showsTheTimetableAndTheMattersTheServerReturns() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchoolBagFragment tab = new SchoolBagFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        View view = tab.requireView();
        // The condition includes both requests and both visible sections, so the wait ends only
        // once the answers have been applied to the views.
        NewariesTestSupport.waitFor(() -> !backend.requests("/collegeAPI/agency/event/getAgencyEventListOfUser").isEmpty()
                && !backend.requests("/collegeAPI/curriculum/plan/queryList").isEmpty()
                && view.findViewById(R.id.rl_matters).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.rl_course_timetable).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_matters).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_course_timetable).getVisibility());
    }
}
