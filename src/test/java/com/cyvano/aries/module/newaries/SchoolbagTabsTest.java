/*
 * Checks three schoolbag tabs built from the server's tab list. openSchoolbag adds
 * SchoolBagFragment to a plain host, marks it visible, and waits until the pager holds the
 * expected number of tabs. listOf waits for a page's view and returns a list from it. Each test
 * first caches the teacher-role flag: true gives two tabs, courses then books; false gives one
 * projects tab. Rows are laid out inside waits so they bind. A click is then checked either by the
 * intent the host started, read through Robolectric's shadow, or by a toast with no start.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.StudyProjectDetailsActivity;
import com.cyvano.aries.module.newaries.fragment.schoolbag.SchoolBagFragment;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs "Video-book shelf" (server tab code 2) and "Creative-education projects" (server tab code 5): the schoolbag
 * builds the tab from its tab list record, the tab lists what the backend answers, and a row opens its screen.
 * Job "Open a course's tools" (server tab code 1): the courses tab lists the class cards, and a course the server
 * blocks shows the server's message instead of opening.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolbagTabsTest extends NewariesBackendTest {

    /** Opens the schoolbag tab as MainActivity's tab 1 does and waits for its server tabs; returns its pager. */
    private static ViewPager openSchoolbag(FragmentActivity host, int tabs) throws Exception {
        SchoolBagFragment tab = new SchoolBagFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        ViewPager pager = tab.requireView().findViewById(R.id.viewPager);
        // tabs is the count the caller expects for the role it cached. If the server list gives
        // another count, the wait fails when its time limit runs out.
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == tabs);
        return pager;
    }

    private static RecyclerView listOf(Fragment page, int id) throws Exception {
        // instantiateItem can hand back a page whose view is not created yet, so the wait runs the
        // looper until it exists.
        NewariesTestSupport.waitFor(() -> page.getView() != null);
        RecyclerView list = page.requireView().findViewById(id);
        return list;
    }

    @Test
    public void theBooksTabListsMyVideoBooksAndOneOpens() throws Exception {
        NewariesTestSupport.login();
        // The cached teacher role selects the two-tab set, with books at position 1.
        PreferenceHelper.setBoolean("cache_schoolbag_teacher_role", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = openSchoolbag(host, 2);
        assertEquals("书籍", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        // On a FragmentPagerAdapter, instantiateItem returns the fragment already added for that
        // position if there is one, so this is the page the pager shows.
        Fragment books = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView list = listOf(books, R.id.common_recycleView);
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(list);
            return list.getChildCount() == 2;
        });
        assertEquals("非暴力沟通", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bookname)).getText().toString());

        list.getChildAt(0).performClick();
        // The start may come only after looper work, so the wait just peeks, leaving the intent
        // for getNextStartedActivity to take.
        NewariesTestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BookVideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b01", opened.getStringExtra("bookId"));
        // The expected link is built from the backend's base url, because the record's link is
        // resolved against an address the test doesn't fix ahead.
        assertEquals("${base}/h5/author-b01.html".replace("${base}", backend.baseUrl()), opened.getStringExtra("authorMeetUrl"));
    }

    @Test
    public void theProjectsTabListsTheClassTasksAndATaskOpensItsCourse() throws Exception {
        NewariesTestSupport.login();
        // With the role cached as student, only the projects tab is built, so the pager must hold
        // one page.
        PreferenceHelper.setBoolean("cache_schoolbag_teacher_role", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = openSchoolbag(host, 1);
        assertEquals("创造教育", pager.getAdapter().getPageTitle(0).toString());
        Fragment projects = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = listOf(projects, R.id.recyclerView);
        // the two task headers, and below the one in progress (status 1) its task, expanded
        NewariesTestSupport.waitFor(() -> {
            // A 6000-pixel height, taller than layout()'s 1920, leaves room for both headers and
            // the expanded task to bind as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return list.getChildCount() == 3;
        });
        // last() reads the newest task list request, since earlier tests in the class may have
        // sent one too.
        assertEquals("8801", NewariesTestSupport.last(backend, "/kc/task/student/list").param("classIds"));
        assertEquals("原型设计", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Child 2 is the task under the in-progress header, and its cl_1 area opens the course.
        // Its chapter ids reach the intent as one string joined by a comma and a space.
        list.getChildAt(2).findViewById(R.id.cl_1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002, 1003", opened.getStringExtra("chapterIds"));
    }

    @Test
    public void theCoursesTabListsTheClassCardsAndABlockedCourseShowsTheServersMessage() throws Exception {
        NewariesTestSupport.login();
        // The teacher role gives the two-tab set again, and this time the courses tab at position
        // 0 is used.
        PreferenceHelper.setBoolean("cache_schoolbag_teacher_role", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = openSchoolbag(host, 2);
        assertEquals("课程", pager.getAdapter().getPageTitle(0).toString());
        Fragment courses = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = listOf(courses, R.id.common_recycleView);
        NewariesTestSupport.waitFor(() -> {
            NewariesTestSupport.layout(list);
            return list.getChildCount() == 2;
        });
        assertEquals("2025春季商务技能班", ((TextView) list.getChildAt(1).findViewById(R.id.tv_classname)).getText().toString());

        // Each class card holds its own nested course list, which binds its rows only after it is
        // laid out itself.
        RecyclerView subCourses = list.getChildAt(1).findViewById(R.id.recyclerView);
        NewariesTestSupport.layout(subCourses);
        assertEquals("职场写作", ((TextView) subCourses.getChildAt(1).findViewById(R.id.tv_tite_video)).getText().toString());
        // Drains starts queued earlier, so the null check after the click covers only what the
        // click started.
        while (shadowOf(host).getNextStartedActivity() != null) { }
        subCourses.getChildAt(1).performClick();
        // String.valueOf turns a missing toast's null into the text "null", so a missing toast
        // fails as a readable mismatch.
        assertEquals("该课程已停止学习，请联系班主任", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
