package com.cyvano.aries.module.company;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.company.mvp.CompanyBlockActivity;
import com.cyvano.aries.module.company.mvp.CompanyBlockAdapter;
import com.cyvano.aries.module.fragment.main.company.bean.TopicListBean;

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
 * Job "Browse a community board's topics": CompanyBlockActivity, opened with a board as the forum
 * screens open it, shows the board's details (forum/module/detail) and its topics
 * (forum/module/topiclist).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyBlockTest {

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
    public void theBoardShowsItsDetailsAndTopics() throws Exception {
        TopicListBean.ModuleBean board = new TopicListBean.ModuleBean();
        board.moduleId = "51";
        board.name = "读书会";
        // setup() runs create through resume, so both loads start before the wait loop.
        CompanyBlockActivity block = Robolectric.buildActivity(CompanyBlockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyBlockActivity.class).putExtra("moduleBean", board))
                .setup().get();
        RecyclerView topics = block.findViewById(R.id.recycler);
        TextView joined = block.findViewById(R.id.tv_join_count);
        // The adapter is cast to reach getData(), which holds the parsed topics.
        CompanyBlockAdapter adapter = (CompanyBlockAdapter) topics.getAdapter();
        // Waits for both conditions, because the detail and topic list answers arrive separately;
        // the cap is 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; (adapter.getData().size() < 2
                || !"30人次参加讨论".contentEquals(joined.getText())) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("30人次参加讨论", joined.getText().toString());
        // Index 0 is the first topic in the backend's answer.
        assertEquals("新人如何快速熟悉业务？", adapter.getData().get(0).content);
        assertEquals("51", backend.requests("/forum/module/topiclist").get(0).param("moduleId"));
    }
}
