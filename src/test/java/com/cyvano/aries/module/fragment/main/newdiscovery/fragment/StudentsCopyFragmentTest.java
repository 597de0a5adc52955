package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Students showcase": the students tab, as the discovery pager builds it
 * (ensureFragment(TAB_STUDENTS)), shows the study totals of staff/studydata and the first page of
 * learners' companies (saas/listXueyuanCompanyPaged) with no tag filter.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentsCopyFragmentTest {

    @Test
    public void showsTheTotalsAndTheCompanies() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TAB_STUDENTS, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView people = tab.getView().findViewById(R.id.tv_count_person_num);
        BaseQuickAdapter<?, ?> companies = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.rv_compony)).getAdapter();
        IdeaTestSupport.waitFor(() -> "5120".equals(people.getText().toString()) && companies.getData().size() == 2);
        assertEquals("86", ((TextView) tab.getView().findViewById(R.id.tv_count_compony_num)).getText().toString());
        assertEquals("0", backend.requests("/saas/listXueyuanCompanyPaged").get(0).param("pageNum"));
    }
}
