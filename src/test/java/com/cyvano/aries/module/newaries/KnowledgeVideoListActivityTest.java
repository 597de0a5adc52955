/*
 * Opens the knowledge video feed, waits until the adapter holds the two videos the backend
 * returns, and checks the first row's intro and like count. It then checks that the first page
 * request started at page 0 with a page size of 15.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.KnowledgeVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Knowledge video feed": the feed lists the day's knowledge videos, paged by the server's cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeVideoListActivityTest extends NewariesBackendTest {

    @Test
    public void listsTheKnowledgeVideos() throws Exception {
        NewariesTestSupport.login();
        KnowledgeVideoListActivity activity = Robolectric.buildActivity(KnowledgeVideoListActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // The adapter's data size is polled, since the list exists before the response arrives.
        NewariesTestSupport.waitFor(() -> list.getAdapter() != null && activity.mAdapter.getData().size() == 2);
        // A layout pass is needed before the first row's holder can be read.
        NewariesTestSupport.layout(list);
        TextView intro = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_intro);
        assertEquals("经营者必修的一课", intro.getText().toString());
        TextView likes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_digg_count);
        // The like count is shown as the number's plain text, "12".
        assertEquals("12", likes.getText().toString());

        List<BackendStandIn.Request> sent = backend.requests("/edu/staff/todayKnowledgementPaged");
        // Paging starts at 0; both values are sent as strings.
        assertEquals("0", sent.get(0).param("pageNum"));
        assertEquals("15", sent.get(0).param("pageSize"));
    }
}
