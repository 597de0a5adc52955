/*
 * Checks the teams tab that DiscoveryUiUtil builds, against the backend IdeaTestSupport.signIn
 * returns. The tab is added to a bare FragmentActivity with commitNow and marked visible. The test
 * waits until exactly two cards are listed, then lays the window out so the second card can be
 * clicked. The intent started from the host must name CompanyActivity and carry the clicked card's
 * companyId and companyName extras.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.CompanyActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Student teams/campuses": the teams tab, as the discovery pager builds it
 * (ensureFragment(TAB_ARIES_SAAS)), pages the company cards of saas/listSaasPaged from cursor 0; a
 * card opens CompanyActivity for that company.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponyAriesFragmentTest {

    @Test
    public void listsTheTeamsAndOpensOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TAB_ARIES_SAAS, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the pager shows the tab to the user
        tab.setUserVisibleHint(true);

        RecyclerView list = tab.getView().findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        // The first request is the one the tab sent on becoming visible; its pageNum must be 0.
        assertEquals("0", backend.requests("/saas/listSaasPaged").get(0).param("pageNum"));

        // Laying out the decor view gives the list a size so its card rows exist for
        // findViewByPosition.
        IdeaTestSupport.layout(host.getWindow().getDecorView());
        // Header count plus one is data index 1, the second card, whose company the extras below
        // must name.
        list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1).performClick();
        Intent company = shadowOf(host).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("c1002", company.getStringExtra("companyId"));
        assertEquals("晨光教育", company.getStringExtra("companyName"));
    }
}
