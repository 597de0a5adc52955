package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.config.BackendConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Browse coach, star-work and organisation headline lists" (star works): EduStarworkListFragment
 * (no in-scope caller; hosted here as a page) lists the star works (edu/teamWork/companyStartLevelWorkV2)
 * and a row opens its report page.
 */
@RunWith(RobolectricTestRunner.class)
public class StarworkListTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theStarWorksListAndOneOpensItsReport() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EduStarworkListFragment page = new EduStarworkListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        for (long end = System.currentTimeMillis() + 8000; page.mAdapter.getData().size() < 2
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, page.mAdapter.getData().size());

        page.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        page.mRecyclerView.layout(0, 0, 1080, page.mRecyclerView.getMeasuredHeight());
        while (shadowOf(host).getNextStartedActivity() != null) { }
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(backend.baseUrl() + "/h5/starwork-1.html",
                ((DiscoveryShareDailyParams) next.getSerializableExtra("share_info")).shareLink);
    }
}
