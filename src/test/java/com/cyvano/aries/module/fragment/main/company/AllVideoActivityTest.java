/*
 * Two tests share a sign-in and the company id 88 stored in preferences. opensAFlagsVideos loads
 * the categories and flags in AllVideoActivity, refreshes them, then opens a flag's videos and
 * checks the request parameters. tabsNameEachCategory checks the tab titles of
 * NewAllVideoActivity. NAME_ASCENDING keeps opensAFlagsVideos first, because its get(0) and size
 * checks count requests from the start of the run.
 */
package com.cyvano.aries.module.fragment.main.company;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvano.aries.R;
import com.google.android.material.tabs.TabLayout;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.BackendStandIn;

/**
 * Job "Browse company video categories": AllVideoActivity lists the company's course categories
 * (dailyCourse/countCourseByType) and the first one's course flags; a flag opens
 * VideoCategoryListActivity, which lists that flag's videos (dailyCourse/queryCourseByFlagId).
 */
@RunWith(RobolectricTestRunner.class)
// tabsNameEachCategory's pages query flag videos too, so it runs after opensAFlagsVideos
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AllVideoActivityTest {

    @Test
    public void opensAFlagsVideos() throws Exception {
        BackendStandIn backend = signIn();
        // This stored company id is what the flag video request sends as companyId, checked below
        // as "88".
        PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", 88);
        AllVideoActivity activity = Robolectric.buildActivity(AllVideoActivity.class).setup().get();
        RecyclerView flags = activity.findViewById(R.id.recyclerView_book);
        // One flag row appears once the first category's flags (typeId t1) have loaded.
        waitFor(() -> flags.getAdapter().getItemCount() == 1);
        assertEquals("t1", backend.requests("/dailyCourse/queryCourseFlagByTypeId").get(0).param("typeId"));
        layout(flags);
        assertEquals("会议管理", ((TextView) flags.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // a pull to refresh reloads the category chosen on load, with no tap on it
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so reflection fetches the activity's refresh listener and calls it
        // directly instead of simulating a swipe.
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // The second request comes from the refresh; it still asks typeId t1, because no category
        // was tapped.
        waitFor(() -> backend.requests("/dailyCourse/queryCourseFlagByTypeId").size() == 2);
        assertEquals("t1", backend.requests("/dailyCourse/queryCourseFlagByTypeId").get(1).param("typeId"));

        // The flag's click starts VideoCategoryListActivity; its intent is used to build that
        // screen.
        flags.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        VideoCategoryListActivity videos = Robolectric.buildActivity(VideoCategoryListActivity.class, opened).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        layout(list);
        // Index 0 holds only while no earlier test has queried flag videos, which the fixed method
        // order ensures.
        BackendStandIn.Request sent = backend.requests("/dailyCourse/queryCourseByFlagId").get(0);
        assertEquals("88", sent.param("companyId"));
        assertEquals("f11", sent.param("flagId"));
        assertEquals("会议管理", ((TextView) videos.findViewById(R.id.title_text)).getText().toString());
        assertEquals("高效会议的五个步骤", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void tabsNameEachCategory() throws Exception {
        signIn();
        PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", 88);
        // The tabs appear asynchronously, one for each category the backend returns.
        NewAllVideoActivity activity = Robolectric.buildActivity(NewAllVideoActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("管理技能", tabs.getTabAt(0).getText().toString());
        assertEquals("职场沟通", tabs.getTabAt(1).getText().toString());
    }
}
