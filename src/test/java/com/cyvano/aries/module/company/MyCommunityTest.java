package com.cyvano.aries.module.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.company.mvp.CompanyCommuityFragment;
import com.cyvano.aries.module.company.mvp.MyCommunityActivity;
import com.cyvano.aries.module.fragment.main.company.forum.TopicDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "See my posts, collections and comments": MyCommunityActivity lists my published topics
 * (forum/my/publishedtopiclist), puts their count in the first tab, and a topic opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityTest {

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
    public void myPublishedTopicsAreCountedAndOpen() throws Exception {
        // The stored id must reach the request, as the uid check below shows.
        PreferenceHelper.setString("user_info_id", "u10001");
        MyCommunityActivity mine = Robolectric.buildActivity(MyCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommunityActivity.class)).setup().get();
        TabLayout tabs = mine.findViewById(R.id.tabLayout);
        // Polls up to 20 seconds for the tab title "我的发布(2)", where 2 is the number of published
        // topics returned.
        for (long end = System.currentTimeMillis() + 20000; !"我的发布(2)".contentEquals(tabs.getTabAt(0).getText())
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("我的发布(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("u10001", backend.requests("/forum/my/publishedtopiclist").get(0).param("uid"));

        CompanyCommuityFragment published = null;
        // Skips every CompanyCommuityFragment with a different type; if several had type 1, the
        // last one found would be kept.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyCommuityFragment && f.getArguments().getInt("type") == 1) {
                published = (CompanyCommuityFragment) f;
            }
        }
        assertNotNull(published);
        RecyclerView list = published.getView().findViewById(R.id.recyclerView);
        // Measures 1080 wide exactly and up to 1920 tall, then lays out, so the RecyclerView binds
        // rows and position 0 has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Drains earlier intents, so the next read returns only the one the row click starts.
        while (shadowOf(mine).getNextStartedActivity() != null) { }
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // "2202" is the id of the first published topic in the backend's answer.
        assertEquals("2202", next.getStringExtra("topicId"));
    }
}
