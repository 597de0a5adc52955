package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.R;
import com.cyvano.aries.edupage.EduPageTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Job "Browse coach, star-work and organisation headline lists": EduHomeCoachFragment, EduStarworkListFragment and
 * EduHeadlineListFragment have no caller, so each is hosted here as a visible page, as a pager would show it.
 */
@RunWith(RobolectricTestRunner.class)
public class EduListFragmentsTest {

    private BackendStandIn backend;
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        backend = EduPageTestSupport.startBackend();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void show(Fragment page) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
    }

    /** Shows the organisation headlines of a label, as the headline tabs make them, once the first page is in. */
    private EduHeadlineListFragment showHeadlinesOfLabel(String labelId) throws InterruptedException {
        EduHeadlineListFragment page = new EduHeadlineListFragment();
        Bundle args = new Bundle();
        args.putString("newsLabelId", labelId);
        page.setArguments(args);
        show(page);
        await(() -> page.mAdapter.getData().size() >= 2);
        return page;
    }

    /** Runs the main looper (its clock in 100 ms steps) until done holds, at most 8 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The coach page makes one tab (an H5 page) per label of edu/usercoach/labelList, in the record's order. */
    @Test
    public void theCoachLabelsBecomeTabs() throws Exception {
        EduHomeCoachFragment page = new EduHomeCoachFragment();
        show(page);
        await(() -> page.tablayout.getTabCount() == 2);
        assertEquals(2, page.tablayout.getTabCount());
        assertEquals("教练说", ((TextView) page.tablayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1)).getText().toString());
        assertEquals("带教日志", page.tablayout.getTabAt(1).getText().toString());
        assertEquals(2, page.viewpager.getAdapter().getCount());
    }

    /** The first tab, shown on opening, is read: its new-content icon (upImg) is hidden once the tabs stand. */
    @Test
    public void theFirstCoachTabShowsNoNewIcon() throws Exception {
        EduHomeCoachFragment page = new EduHomeCoachFragment();
        show(page);
        await(() -> page.tablayout.getTabCount() == 2);
        assertEquals(View.GONE, page.tablayout.getTabAt(0).getCustomView().findViewById(R.id.iv_newicon).getVisibility());
    }

    /** The star works (edu/teamWork/companyStartLevelWorkV2) are listed and a row opens its report page. */
    @Test
    public void theStarWorksListAndOneOpensItsReport() throws Exception {
        EduStarworkListFragment page = new EduStarworkListFragment();
        show(page);
        await(() -> page.mAdapter.getData().size() >= 2);
        assertEquals(2, page.mAdapter.getData().size());

        Intent next = EduPageTestSupport.tapRow(host, page.mRecyclerView, 0);
        assertNotNull(next);
        assertEquals(backend.baseUrl() + "/h5/starwork-1.html",
                ((DiscoveryShareDailyParams) next.getSerializableExtra("share_info")).shareLink);
    }

    /** The organisation headlines of a label (edu/news/listpage) are listed and a row opens its H5 page. */
    @Test
    public void theHeadlinesOfALabelListAndOneOpensItsPage() throws Exception {
        EduHeadlineListFragment page = showHeadlinesOfLabel("L7");
        assertEquals(2, page.mAdapter.getData().size());
        assertEquals("三月优秀学员名单公布", page.mAdapter.getData().get(1).getTitle());
        assertEquals("L7", backend.requests("/edu/news/listpage").get(0).param("labelId"));

        Intent next = EduPageTestSupport.tapRow(host, page.mRecyclerView, 0);
        assertNotNull(next);
        assertEquals(backend.baseUrl() + "/h5/headline-31.html",
                ((DiscoveryShareDailyParams) next.getSerializableExtra("share_info")).shareLink);
    }

    /** The date-sort switch loads the list again from its first page, sorted the other way (sortType -1 → 1). */
    @Test
    public void theSortSwitchReloadsTheHeadlinesFromTheFirstPage() throws Exception {
        EduHeadlineListFragment page = showHeadlinesOfLabel("L7");

        java.util.List<?> shown = page.mAdapter.getData();
        page.switchListSortData();
        await(() -> page.mAdapter.getData() != shown);
        assertNotSame(shown, page.mAdapter.getData());
        BackendStandIn.Request first = backend.requests("/edu/news/listpage").get(0);
        BackendStandIn.Request sorted = backend.requests("/edu/news/listpage").get(1);
        assertEquals("-1", first.param("sortType"));
        assertEquals("1", sorted.param("sortType"));
        assertEquals("1", sorted.param("pageIndex"));
        assertEquals(2, page.mAdapter.getData().size());
    }
}
