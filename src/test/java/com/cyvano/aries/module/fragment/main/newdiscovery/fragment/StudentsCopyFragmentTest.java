package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.fragment.homeclub.HomeClubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Students showcase": the students tab, as the club page builds it from its tab list
 * (discovery/discoveryBannerSort8 lists a TAB_STUDENTS tab; ensureFragment(TAB_STUDENTS)), shows
 * the study totals of staff/studydata and the first page of learners' companies
 * (saas/listXueyuanCompanyPaged) with no tag filter; 筛选 scrolls the header away so the tag row
 * sits at the top and opens the filter popup under it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentsCopyFragmentTest {

    @Test
    public void showsTheTotalsAndTheCompanies() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeClubFragment club = new HomeClubFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, club).commitNow();
        ViewPager pager = club.getView().findViewById(R.id.viewPager);
        IdeaTestSupport.waitFor(() -> pager.getAdapter() != null);
        View screen = host.getWindow().getDecorView();
        IdeaTestSupport.layout(screen);
        StudentsCopyFragment tab = IdeaTestSupport.fragment(club.getChildFragmentManager(), StudentsCopyFragment.class);

        TextView people = tab.getView().findViewById(R.id.tv_count_person_num);
        BaseQuickAdapter<?, ?> companies = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.rv_compony)).getAdapter();
        IdeaTestSupport.waitFor(() -> "5120".equals(people.getText().toString()) && companies.getData().size() == 2);
        assertEquals("86", ((TextView) tab.getView().findViewById(R.id.tv_count_compony_num)).getText().toString());
        assertEquals("0", backend.requests("/saas/listXueyuanCompanyPaged").get(0).param("pageNum"));

        IdeaTestSupport.layout(screen);
        tab.getView().findViewById(R.id.tv_filter).performClick();
        IdeaTestSupport.layout(screen);
        View tags = tab.getView().findViewById(R.id.ll_tags);
        assertEquals(0, tab.getView().findViewById(R.id.app_bar_layout).getTop() + tags.getTop());
        assertTrue(tab.getView().findViewById(R.id.rv_compony).getHeight() > 0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
