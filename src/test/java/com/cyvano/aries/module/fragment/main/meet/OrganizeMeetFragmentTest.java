package com.cyvano.aries.module.fragment.main.meet;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Browse the community feed": OrganizeMeetFragment, a page of the organization home, asks the
 * feed's posts (edu/interaction/dailyShowStaticData), then their likes and comments
 * (interaction/dailyShowDynamicData) and lists the posts with their authors; following a poster
 * updates the rows in place.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizeMeetFragmentTest {

    @Test
    public void listsTheFeedsPosts() throws Exception {
        BackendStandIn backend = signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrganizeMeetFragment fragment = new OrganizeMeetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView feed = fragment.getView().findViewById(R.id.rv_daily_show);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size() == 2);
        assertEquals("u10001", backend.requests("/edu/interaction/dailyShowStaticData").get(0).param("uid"));
        assertEquals("301,302", backend.requests("/interaction/dailyShowDynamicData").get(0).param("showIdList"));
        layout(feed);
        assertEquals("陈晓", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("今天读完了《高效能人士的七个习惯》", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_show)).getText().toString());

        // following the poster rebinds the row; the next layout must not find two rows with one stable id
        feed.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        layout(feed);
        assertEquals("陈晓", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** Liking two posts before the first answer arrives updates each post's own row and frees its like button. */
    @Test
    public void likingTwoPostsUpdatesEachRow() throws Exception {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrganizeMeetFragment fragment = new OrganizeMeetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView feed = fragment.getView().findViewById(R.id.rv_daily_show);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        layout(feed);
        View first = feed.getChildAt(0).findViewById(R.id.ll_like);

        first.performClick();
        feed.getChildAt(1).findViewById(R.id.ll_like).performClick();
        waitFor(() -> praiseNum(adapter, 0) == 19 && praiseNum(adapter, 1) == 10);

        assertTrue(first.isEnabled());
        assertEquals("19", ((TextView) first.findViewById(R.id.tv_like)).getText().toString());
    }

    private static int praiseNum(BaseQuickAdapter<?, ?> adapter, int position) {
        return ((DailyStaticInfo.DailyStatic) adapter.getData().get(position)).getDynamic().getPraiseNum();
    }
}
