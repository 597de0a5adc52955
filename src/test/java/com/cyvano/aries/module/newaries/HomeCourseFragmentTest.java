package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "Browse the course catalogue": the tab builds one page per course label, and for a signed-in user asks for
 * the company's public courses (none here, so no company tab).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest extends NewariesBackendTest {

    @Test
    public void buildsOnePagePerCourseLabel() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment tab = new HomeCourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        ViewPager pager = tab.requireView().findViewById(R.id.viewPager);
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("管理", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("c2001", backend.requests("/publicCourse/getPublicCourseList").get(0).param("companyId"));
    }
}
