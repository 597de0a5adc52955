package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.live.LiveBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Reserve/watch live broadcasts": the live tab (LiveListFragment) splits
 * edu/activityLive/liveWatchList into lives on air and upcoming ones; reserving an upcoming live
 * sends activityLive/liveApply for the signed-in user and, once accepted, marks it reserved.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {

    @Test
    public void listsTheLivesAndReservesAnUpcomingOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveListFragment fragment = LiveListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the lists sit in the list's header, which exists once the list has laid out its rows
        IdeaTestSupport.waitFor(() -> host.findViewById(R.id.recycler_notice) != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) host.findViewById(R.id.recycler_notice)).getAdapter()).getData().size() == 1);
        RecyclerView onAir = host.findViewById(com.dordenex.college.R.id.recycler);
        RecyclerView upcoming = host.findViewById(R.id.recycler_notice);
        BaseQuickAdapter<?, ?> upcomingAdapter = (BaseQuickAdapter<?, ?>) upcoming.getAdapter();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) onAir.getAdapter()).getData().size());
        assertEquals("u10001", backend.requests("/edu/activityLive/liveWatchList").get(0).param("uid"));

        IdeaTestSupport.layout(host.getWindow().getDecorView());
        upcoming.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_notice).performClick();
        LiveBean live = (LiveBean) upcomingAdapter.getData().get(0);
        IdeaTestSupport.waitFor(() -> live.applyStatus == 1);
        BackendStandIn.Request sent = backend.requests("/activityLive/liveApply").get(0);
        assertEquals("lv802", sent.param("liveTaskId"));
        assertEquals("u10001", sent.param("uid"));
    }
}
