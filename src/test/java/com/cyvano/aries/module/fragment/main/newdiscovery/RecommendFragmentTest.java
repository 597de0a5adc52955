/*
 * Builds the recommendation tab through DiscoveryUiUtil.ensureFragment from a sort made by
 * showTab, and hosts it in a bare FragmentActivity. The tests wait until the section data has
 * arrived, lay the list out, and find each section's view at the adapter's header count plus the
 * section's index. From there they tap entries and "more" links and check the intents those taps
 * start. The second test also builds the two company list screens from the captured intents and
 * checks their first page requests and row taps. The third test stores another user id to get a
 * refused page and puts the original id back afterwards.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.RecommendMenuBean;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.CompanyActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.RecommendCompanyCourseListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.RecommendCompanyLabListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.ArticleFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Browse discovery recommendations": the recommendation tab, as the club pager builds it
 * (ensureFragment(TUIJIAN) with the tabs' sort), asks each shown section's data (the menu of
 * discovery/discoveryBtn, symbiotic learning, founder talks, management theory) and, once all
 * have answered, lists the sections in the sort's order, each through its own adapter (the menu's
 * entries, the course section's courses); a menu entry whose red-dot id is new shows the menu's
 * red dot, and a tap on an entry opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /**
     * Five sections: the menu, three article sections and course section type 10.
     */
    @Test
    public void listsTheSectionsInTheSortsOrder() throws Exception {
        // The user stored by signIn is u10001.
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = showTab(host, RecommendFragment.SECTION_MENU, RecommendFragment.SECTION_SYMBIOTIC_STUDY,
                RecommendFragment.SECTION_TEACHER_HUA_TALK, RecommendFragment.SECTION_TEACHER_HUA_THEORY, 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // each menu entry's red dot is its own request, answered in any order
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 5 && adapter.getData().get(0) instanceof RecommendMenuBean
                && ((RecommendMenuBean) adapter.getData().get(0)).jingang.get(0).redVisible
                && ((RecommendMenuBean) adapter.getData().get(0)).jingang.get(1).redVisible);
        // The menu's request carries the user. Its two entries each send their own red-dot
        // request.
        assertEquals("u10001", backend.requests("/discovery/discoveryBtn").get(0).param("uid"));
        assertEquals(2, backend.requests("/discovery/discoveryBtnRedDot").size());
        // The course section asks listOfType with typeId "1".
        assertEquals("1", backend.requests("/tmCourse/listOfType").get(0).param("typeId"));
        int[] types = new int[5];
        // Reads each item's section type in adapter order. The expected sequence below follows the
        // order of the types given to showTab.
        for (int i = 0; i < 5; i++) types[i] = ((BaseRecommdBean) adapter.getData().get(i)).type;
        assertEquals("[30, 31, 32, 41, 10]", Arrays.toString(types));

        // Lays the list out so that sections up to first + 4 have views for findViewByPosition.
        IdeaTestSupport.layout(list, 4000);
        // Adapter positions start after the header views. With one header, for example, the menu
        // is at 1 and the course section at 5.
        int first = adapter.getHeaderLayoutCount();
        View menu = list.getLayoutManager().findViewByPosition(first);
        // The menu section holds its entries in its own nested RecyclerView.
        RecyclerView entries = menu.findViewById(R.id.rv_section);
        assertEquals("每日精选", text(entries.getChildAt(0), R.id.title));
        assertEquals("直播活动", text(entries.getChildAt(1), R.id.title));
        // The menu's point shows because both entries came back with redVisible set.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.point).getVisibility());
        // A section title is "栏目" plus its type, so this second section is type 31.
        assertEquals("栏目31", text(list.getLayoutManager().findViewByPosition(first + 1), R.id.tv_title));
        // first + 4 is the fifth section, the course section built from type 10.
        RecyclerView courses = list.getLayoutManager().findViewByPosition(first + 4).findViewById(R.id.rv_section);
        assertEquals("高效团队管理", text(courses.getChildAt(0), R.id.id_course_name));
        assertEquals("财务基础入门", text(courses.getChildAt(1), R.id.id_course_name));

        entries.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AssembleFragmentActivity.class.getName(), opened.getComponent().getClassName());
        // The entry opens AssembleFragmentActivity with ArticleFragment as its fragment and the
        // entry's title.
        assertEquals(ArticleFragment.class, opened.getSerializableExtra("fragment"));
        assertEquals("每日精选", opened.getStringExtra("title"));

        // A section's "more" opens its full list: the course section's is the course-flag list under its title.
        list.getLayoutManager().findViewByPosition(first + 4).findViewById(R.id.tv_more).performClick();
        Uri more = shadowOf(host).getNextStartedActivity().getData();
        assertEquals("/courseFlagList", more.getPath());
        // The query title is the section name that showTab gave type 10.
        assertEquals("栏目10", more.getQueryParameter("title"));
    }

    /**
     * Job "Recommended lists": the company-lab and company-course sections (saas/listAdvSaas, adv/listAdvOrgCourse)
     * open their full lists from their "more" under the section's title; each list pages its own endpoint from an
     * empty cursor, and a lab opens the company's page, a course the company course's study route.
     */
    @Test
    public void theCompanySectionsOpenTheirFullLists() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the two company sections: types 17 and 18, named "栏目17" and "栏目18".
        RecyclerView list = showTab(host, 17, 18);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Two sections means both have answered and been added.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        IdeaTestSupport.layout(list, 4000);
        int first = adapter.getHeaderLayoutCount();
        list.getLayoutManager().findViewByPosition(first).findViewById(R.id.tv_more).performClick();
        Intent labs = shadowOf(host).getNextStartedActivity();
        // Both "more" taps are made before either intent is checked, while the list is still laid
        // out.
        list.getLayoutManager().findViewByPosition(first + 1).findViewById(R.id.tv_more).performClick();
        Intent courses = shadowOf(host).getNextStartedActivity();
        assertEquals(RecommendCompanyLabListActivity.class.getName(), labs.getComponent().getClassName());
        assertEquals("栏目17", labs.getStringExtra("title"));
        assertEquals(RecommendCompanyCourseListActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals("栏目18", courses.getStringExtra("title"));

        // Counted before the screen is built, so get(askedLabs) reads this screen's first request.
        int askedLabs = backend.requests("/saas/listAdvSaasAll").size();
        RecommendCompanyLabListActivity labList = Robolectric.buildActivity(RecommendCompanyLabListActivity.class, labs).setup().get();
        RecyclerView labRows = labList.findViewById(R.id.common_recycleView);
        // Waits for both the laid-out rows and the two data items; either one alone can come
        // first.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(labRows) >= 2 && ((BaseQuickAdapter<?, ?>) labRows.getAdapter()).getData().size() == 2);
        // The first page is requested with an empty pageNum, which is the empty cursor, and a
        // pageSize of "10".
        assertEquals("", backend.requests("/saas/listAdvSaasAll").get(askedLabs).param("pageNum"));
        assertEquals("10", backend.requests("/saas/listAdvSaasAll").get(askedLabs).param("pageSize"));
        // Header count plus one is the second lab row.
        View lab = labRows.getLayoutManager().findViewByPosition(((BaseQuickAdapter<?, ?>) labRows.getAdapter()).getHeaderLayoutCount() + 1);
        assertEquals("读书会与公开课", text(lab, R.id.tv_desc));
        lab.performClick();
        Intent company = shadowOf(labList).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        // The lab's company id and name travel to CompanyActivity as string extras.
        assertEquals("57", company.getStringExtra("companyId"));
        assertEquals("明德书院", company.getStringExtra("companyName"));

        int askedCourses = backend.requests("/adv/listAdvOrgCourseAll").size();
        RecommendCompanyCourseListActivity courseList = Robolectric.buildActivity(RecommendCompanyCourseListActivity.class, courses).setup().get();
        RecyclerView courseRows = courseList.findViewById(R.id.common_recycleView);
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(courseRows) >= 2 && ((BaseQuickAdapter<?, ?>) courseRows.getAdapter()).getData().size() == 2);
        // The course list sends the user, while the lab list's checked parameters are only the
        // paging ones.
        assertEquals("u10001", backend.requests("/adv/listAdvOrgCourseAll").get(askedCourses).param("uid"));
        assertEquals("", backend.requests("/adv/listAdvOrgCourseAll").get(askedCourses).param("pageNum"));
        // At the header count itself is the first course row.
        View course = courseRows.getLayoutManager().findViewByPosition(((BaseQuickAdapter<?, ?>) courseRows.getAdapter()).getHeaderLayoutCount());
        assertEquals("12课时  学员300人", text(course, R.id.tv_count));
        course.performClick();
        Uri study = shadowOf(courseList).getNextStartedActivity().getData();
        assertEquals("/compnaycourseStudy", study.getPath());
        // The route carries the course id as a query parameter.
        assertEquals("9101", study.getQueryParameter("courseId"));
    }

    /** A course page the server refuses ends the load: the list shows its error view, from which it reloads. */
    @Test
    public void aRefusedCoursePageShowsTheErrorView() throws Exception {
        // The signed-in uid is saved here so the finally block can store it again.
        BackendStandIn backend = IdeaTestSupport.signIn();
        String uid = UserManager.getInstance().getUid();
        // the stand-in refuses the course pages of user u10002
        PreferenceHelper.setString("user_info_id", "u10002");
        // The cache is cleared each time the id changes, so UserManager reads the id that was just
        // stored.
        UserManager.getInstance().clearCache();
        try {
            int asked = backend.requests("/adv/listAdvOrgCourseAll").size();
            RecommendCompanyCourseListActivity courseList = Robolectric.buildActivity(RecommendCompanyCourseListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RecommendCompanyCourseListActivity.class).putExtra("title", "栏目18")).setup().get();
            View error = courseList.findViewById(R.id.common_error_view);
            // The error view appears once the refused page ends the load.
            IdeaTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("u10002", backend.requests("/adv/listAdvOrgCourseAll").get(asked).param("uid"));
            // The refresh indicator has stopped after the failure.
            assertFalse(((SwipeRefreshLayout) courseList.findViewById(R.id.common_swipeRefreshLayout)).isRefreshing());
        } finally {
            // Restored even when an assertion fails, so other tests still see the signIn user.
            PreferenceHelper.setString("user_info_id", uid);
            UserManager.getInstance().clearCache();
        }
    }

    /**
     * Reads a TextView's text inside a row; it throws if the id is missing from that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Shows the recommendations tab in the host, as the discovery page makes it, with one displayed section a type. */
    private static RecyclerView showTab(FragmentActivity host, int... types) {
        // For showTab(host, 17, 18) the sort holds two displayed sections, "栏目17" of type 17 and
        // "栏目18" of type 18, in that order.
        List<DiscoverySort.SortBean> sort = new ArrayList<>();
        for (int type : types) {
            DiscoverySort.SortBean section = new DiscoverySort.SortBean();
            section.journalType = type;
            section.journalName = "栏目" + type;
            // Every section is marked as displayed.
            section.display = true;
            sort.add(section);
        }
        // Built the same way as the discovery page's tab, from the TUIJIAN key and the sort.
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TUIJIAN, sort);
        // commitNow makes the tab's view exist before the next line looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab's list is its common_recycleView.
        return tab.getView().findViewById(R.id.common_recycleView);
    }
}
