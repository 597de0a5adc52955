package com.cyvano.aries.module.discuss;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.activity.DiscussionMarvellousActivity;
import com.cyvano.aries.module.discuss.adapter.DiscussListAdapter;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "See and mark essence comments (teacher)": DiscussionMarvellousActivity, opened on a
 * public topic by its teacher (the signed-in user is type 1 among the topic's users), lists the
 * topic's essence comments from discuss/queryEssenceComments.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionMarvellousActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theTeacherSeesTheTopicsEssenceComments() throws Exception {
        DiscussBean.DiscussListBean topic = new Gson().fromJson("{\"discussId\":801,\"courseId\":7,\"targetId\":11,"
                + "\"title\":\"你如何安排每天的第一个小时？\",\"commentCount\":2,\"classId\":\"3\",\"recruitId\":\"5\",\"scope\":\"1\","
                + "\"mUserinfos\":[{\"userId\":\"u10001\",\"type\":1}]}", DiscussBean.DiscussListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionMarvellousActivity.class)
                .putExtra("INTENT_EXTRA_DISCUSS_BEAN", topic);
        DiscussionMarvellousActivity activity = Robolectric.buildActivity(DiscussionMarvellousActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        DiscussListAdapter adapter = (DiscussListAdapter) list.getAdapter();

        // The stand-in answers every page with the same record, so the list may page on; the first row is the first page's.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() >= 1);
        assertEquals("前一晚列好清单。", adapter.getData().get(0).content);
        assertEquals("801", backend.requests("/discuss/queryEssenceComments").get(0).param("discussId"));
    }
}
