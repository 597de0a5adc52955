/*
 * Hosts one organization survey page for company "c1001" in a bare FragmentActivity. Once it is
 * marked visible, it waits for the list to fill, checks the first row's title, and checks that the
 * first survey request asked for that company from page index 0.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeOrganizeSurveyListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Fill in an org survey": the organization's survey page lists the company's surveys from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeOrganizeSurveyListFragmentTest extends NewariesBackendTest {

    @Test
    public void listsTheCompanySurveys() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The company id passes through newInstance, which is the only way the page learns which
        // company to list.
        HomeOrganizeSurveyListFragment page = HomeOrganizeSurveyListFragment.newInstance("c1001");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the organization pager shows it as its current page
        page.setUserVisibleHint(true);

        RecyclerView list = page.requireView().findViewById(R.id.common_recycleView);
        // At least two rows are expected; polling continues until the response has been bound.
        NewariesTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // A layout pass creates the view holders; without it the first row's holder would be null.
        NewariesTestSupport.layout(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("2025年第一季度培训满意度调查", title.getText().toString());

        List<BackendStandIn.Request> sent = backend.requests("/survey/listForCompany");
        assertEquals("c1001", sent.get(0).param("companyId"));
        // Paging is expected to start at index 0, not 1.
        assertEquals("0", sent.get(0).param("pageIndex"));
    }
}
