/*
 * Builds AssembleFragmentActivity straight from an intent naming DiscoveryStudyClubFragment. It
 * checks that two review rows show under the reviews title, with the activity section's name in
 * id_module_name, and that reviewList is requested with isHome set to false. Finally it checks
 * that tapping the first review starts DiscoveryDailyArticleActivity with that review's id in its
 * share_info extra.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Symbiosis modules": the study-club module, hosted in AssembleFragmentActivity as its module
 * card opens it, shows the studyClub/activityList section and pages studyClub/reviewList; a review
 * opens as a discovery article.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryStudyClubFragmentTest {

    @Test
    public void showsActivitiesAndReviewsAndOpensAReview() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        // The empty Bundle adds no keys, so the intent carries only the fragment class and the
        // title.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), AssembleFragmentActivity.class)
                .putExtra("fragment", DiscoveryStudyClubFragment.class).putExtra("title", "共生研习社").putExtras(new Bundle());
        AssembleFragmentActivity activity = Robolectric.buildActivity(AssembleFragmentActivity.class, card).setup().get();

        RecyclerView reviews = activity.findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) reviews.getAdapter();
        // The module-name view may not exist yet when the rows arrive, so it is awaited together
        // with the two rows before its text is read.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2 && activity.findViewById(R.id.id_module_name) != null);
        assertEquals("往期回顾", ((TextView) activity.findViewById(R.id.tv_review)).getText().toString());
        assertEquals("学习活动", ((TextView) activity.findViewById(R.id.id_module_name)).getText().toString());
        // The parameter is compared as the recorded string "false", not as a boolean.
        assertEquals("false", backend.requests("/studyClub/reviewList").get(0).param("isHome"));

        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // Header views come first in adapter positions, so getHeaderLayoutCount is the first
        // review. The layout pass on the line above gives that position a view.
        reviews.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount()).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscoveryDailyArticleActivity.class.getName(), article.getComponent().getClassName());
        // The review's id reaches the article screen inside the DiscoveryShareDailyParams stored
        // under share_info, as its dailySplendId.
        assertEquals("42", ((DiscoveryShareDailyParams) article.getSerializableExtra("share_info")).dailySplendId);
    }
}
