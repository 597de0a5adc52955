/*
 * Opens LearningCommunityActivity with the company-page extras and a stored user id, then polls
 * its adapter until two posts arrive. It checks the first post's praise count, which is only
 * present once the counts request has been answered. It also checks that this counts request
 * listed the show ids of both posts, joined by a comma, showing the feed loads in two steps: posts
 * first, counts after.
 */
package com.cyvano.aries.module.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.edupage.EduPageTestSupport;
import com.cyvano.aries.module.activity.activity.LearningCommunityActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Use the learning-community feed": LearningCommunityActivity, opened from the company page,
 * loads the classmates' posts (interaction/classmateStaticData), then their counts
 * (dailyShowDynamicData for the joined show ids), and shows the posts with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningCommunityTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = EduPageTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void thePostsShowWithTheirCounts() throws Exception {
        // Only the user id is stored here; the login flag the other tests set is not.
        PreferenceHelper.setString("user_info_id", "u10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LearningCommunityActivity.class)
                .putExtra("isFromCompany", true).putExtra("name", "学习社区");
        LearningCommunityActivity feed = Robolectric.buildActivity(LearningCommunityActivity.class, open).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycler);
        // The cast is unchecked because getAdapter returns a plain RecyclerView.Adapter; it
        // assumes the list uses a BaseQuickAdapter of posts.
        @SuppressWarnings("unchecked")
        List<DailyStaticInfo.DailyStatic> posts = ((BaseQuickAdapter<DailyStaticInfo.DailyStatic, ?>) list.getAdapter()).getData();
        // The data list is fetched again on each pass rather than kept, because the adapter can
        // switch to a new list when data is set.
        for (long end = System.currentTimeMillis() + 20000; posts.size() < 2 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            posts = ((BaseQuickAdapter<DailyStaticInfo.DailyStatic, ?>) list.getAdapter()).getData();
        }
        assertEquals(2, posts.size());
        // 18 is the praise count the backend gives the first post, so this confirms the counts
        // were put into the loaded posts.
        assertEquals(18, posts.get(0).getDynamic().getPraiseNum());
        // The counts request must carry the show ids of both loaded posts, joined by a comma.
        assertEquals("301,302", backend.requests("/interaction/dailyShowDynamicData").get(0).param("showIdList"));
    }
}
