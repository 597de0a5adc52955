/*
 * Opens the knowledge-coach module through AssembleFragmentActivity.startForJava, then builds the
 * activity from the intent that call started, so the screen gets the same extras a real caller
 * gives it. The first test checks that pastReviewList is requested from page 0 and shown under the
 * reviews title. It also checks that tapping the first review starts an intent for
 * DiscoveryCoachDetailFragment with that review's eventModuleId. The second test fires a
 * pull-to-refresh and checks that a second pastReviewList request is made and that the reviews
 * title stays the same.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.BackendStandIn;

/**
 * Job "Knowledge-coach activity": the coach module, opened in AssembleFragmentActivity as its
 * module card opens it, pages knowledgeCoachActivity/pastReviewList under the reviews title; a
 * review opens its detail (DiscoveryCoachDetailFragment) for the review's module id.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryCoachFragmentTest {

    @Test
    public void listsThePastReviewsAndOpensOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startForJava only starts an intent on the caller; the shadow hands that intent back on
        // the next line so the real activity can be built from it.
        AssembleFragmentActivity.Companion.startForJava(caller, "知识教练课程", DiscoveryCoachFragment.class);
        Intent card = shadowOf(caller).getNextStartedActivity();
        AssembleFragmentActivity activity = Robolectric.buildActivity(AssembleFragmentActivity.class, card).setup().get();

        RecyclerView reviews = activity.findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) reviews.getAdapter();
        // tv_review may not exist until the data arrive, so the wait checks it for null before
        // reading its text.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 1 && activity.findViewById(R.id.tv_review) != null
                && "往期回顾".equals(((TextView) activity.findViewById(R.id.tv_review)).getText().toString()));
        assertEquals("0", backend.requests("/knowledgeCoachActivity/pastReviewList").get(0).param("pageNum"));

        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // Header views take the adapter's leading positions, so getHeaderLayoutCount is the
        // position of the first review row. The layout pass just above is what lets
        // findViewByPosition return a view for it.
        reviews.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen is identified by the fragment class in the started intent's fragment
        // extra, not by the intent's component.
        assertEquals(DiscoveryCoachDetailFragment.class, detail.getSerializableExtra("fragment"));
        assertEquals("em31", detail.getStringExtra("eventModuleId"));
    }

    @Test
    public void aPullKeepsTheReviewsTitleWhenTheServerNamesThreeSections() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AssembleFragmentActivity.Companion.startForJava(caller, "知识教练课程", DiscoveryCoachFragment.class);
        AssembleFragmentActivity activity = Robolectric.buildActivity(AssembleFragmentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.common_recycleView)).getAdapter();
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 1);

        // discovery/activitySection_V2 names only three sections, so the reviews keep their own title
        SwipeRefreshLayout swipe = activity.findViewById(R.id.common_swipeRefreshLayout);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called directly, as a user's pull would call it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        // Setting refreshing first puts the spinner in the state a pull leaves it in, so the wait
        // below can see the refresh end.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // The wait ends once the fragment stops the spinner, which marks the reload as finished.
        IdeaTestSupport.waitFor(() -> !swipe.isRefreshing());
        // Two requests are expected: the first load and the refresh.
        assertEquals(2, backend.requests("/knowledgeCoachActivity/pastReviewList").size());
        assertEquals("往期回顾", ((TextView) activity.findViewById(R.id.tv_review)).getText().toString());
    }
}
