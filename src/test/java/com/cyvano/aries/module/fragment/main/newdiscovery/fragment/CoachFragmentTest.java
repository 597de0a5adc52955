package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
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
 * Job "Coach/teacher video lists": the company-coach tab, as the discovery pager builds it
 * (ensureFragment(TAB_COMPANY_COACH)), pages knowledgeCoach/list from index 0; a coach opens
 * their H5 page with the coach's id and role.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachFragmentTest {

    @Test
    public void listsTheCoachesAndOpensOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TAB_COMPANY_COACH, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("0", backend.requests("/knowledgeCoach/list").get(0).param("pageIndex"));

        IdeaTestSupport.layout(host.getWindow().getDecorView());
        android.view.View first = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount());
        assertEquals("周明", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertTrue(page.getData().getPath().endsWith("htmlactivity"));
        String address = ((DiscoveryShareDailyParams) page.getSerializableExtra("share_info")).shareLink;
        assertTrue(address, address.endsWith("?id=k71&roleType=1"));
    }
}
