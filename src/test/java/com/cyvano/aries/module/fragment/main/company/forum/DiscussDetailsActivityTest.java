package com.cyvano.aries.module.fragment.main.company.forum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumUserBean;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendStandIn;

/**
 * Job "Discuss a forum topic": a discussion opened from the topic page (extra "discussDetails")
 * lists its replies from forum/comment/listofdiscuss; a reply goes to forum/comment/publish, the
 * count goes up and the replies are loaded again from the first page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailsActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheRepliesAndReplies() throws Exception {
        // The publish request is expected to echo this id as uid.
        PreferenceHelper.setString("user_info_id", "u1");
        ForumDiscussBean.RecordsBean discussion = new ForumDiscussBean.RecordsBean();
        discussion.discussId = 3101;
        discussion.topicId = 2101;
        discussion.content = "每天早起读书半小时";
        // Starts at 1, so after one successful reply the header reads 1 + 1 = "全部2条评论".
        discussion.commentCount = 1;
        discussion.user = new ForumUserBean();
        discussion.user.uid = "u31";
        discussion.user.nickName = "陈晓";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailsActivity.class).putExtra("discussDetails", discussion);
        DiscussDetailsActivity activity = Robolectric.buildActivity(DiscussDetailsActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycleView);
        // the list's one reply (its count also holds the header and the load-more row)
        IdeaTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Only the first request is checked here. The first page is asked for with pageNum -1
        // rather than a page number.
        BackendStandIn.Request listed = backend.requests("/forum/comment/listofdiscuss").get(0);
        assertEquals("3101", listed.param("discussId"));
        assertEquals("-1", listed.param("pageNum"));
        // A 4000-pixel height lays out the header as child 0 and the reply as child 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("这个方法我也试过，很有效", ((TextView) list.getChildAt(1).findViewById(R.id.tv_show)).getText().toString());

        ((EditText) activity.findViewById(R.id.ev_Comment)).setText("明天开始试试");
        activity.findViewById(R.id.tv_send).performClick();
        // The second list request is the reload after publishing, so by this point the publish
        // request is recorded.
        IdeaTestSupport.waitFor(() -> backend.requests("/forum/comment/listofdiscuss").size() >= 2);
        BackendStandIn.Request sent = backend.requests("/forum/comment/publish").get(0);
        assertEquals("u1", sent.param("uid"));
        assertEquals("3101", sent.param("discussId"));
        assertEquals("明天开始试试", sent.param("content"));
        // The count lives in the header, child 0 of the list.
        assertEquals("全部2条评论", ((TextView) list.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void loadsTheRepliesPageByPage() throws Exception {
        // a stand-in of its own, so the other case still sees only its own requests
        BackendStandIn own = new BackendStandIn().start();
        BackendConfig.apply(own.baseUrl());
        try {
            PreferenceHelper.setString("user_info_id", "u1");
            ForumDiscussBean.RecordsBean discussion = new ForumDiscussBean.RecordsBean();
            discussion.discussId = 3103;
            discussion.topicId = 2101;
            discussion.content = "怎样安排一周的学习";
            // Three replies are expected, one more arriving after each scroll to the end below.
            discussion.commentCount = 3;
            discussion.user = new ForumUserBean();
            discussion.user.uid = "u31";
            discussion.user.nickName = "陈晓";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailsActivity.class).putExtra("discussDetails", discussion);
            DiscussDetailsActivity activity = Robolectric.buildActivity(DiscussDetailsActivity.class, intent).setup().get();

            RecyclerView list = activity.findViewById(R.id.recycleView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            IdeaTestSupport.waitFor(() -> adapter.getData().size() >= 1);
            // reaching the end of the list asks for the next page, each time
            IdeaTestSupport.layout(list, 4000);
            IdeaTestSupport.waitFor(() -> adapter.getData().size() >= 2);
            IdeaTestSupport.layout(list, 4000);
            IdeaTestSupport.waitFor(() -> adapter.getData().size() == 3);
            // Index 2 is the second load-more request. Its pageNum is expected to be 4112, not a
            // count of pages.
            assertEquals("4112", own.requests("/forum/comment/listofdiscuss").get(2).param("pageNum"));
        } finally {
            // Restored before stopping, so nothing is left pointing at a server that is shut down.
            BackendConfig.apply(backend.baseUrl());
            own.stop();
        }
    }
}
