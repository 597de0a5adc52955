package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.LinkDiscussActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Team link discussion": the thread of a team task loads, and the user's edited entry is sent; with no edit nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDiscussActivityTest extends NewariesBackendTest {

    @Test
    public void loadsTheThreadAndSendsTheEditedEntry() throws Exception {
        NewariesTestSupport.login();
        Intent intent = LinkDiscussActivity.createIntent(RuntimeEnvironment.getApplication(), "w1", "cl1", "1", "co1");
        LinkDiscussActivity activity = Robolectric.buildActivity(LinkDiscussActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_link_discuss);
        TextView workName = activity.findViewById(R.id.tv_content);
        NewariesTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3 && "项目复盘接龙".contentEquals(workName.getText()));
        assertEquals("已有2人参与接龙", ((TextView) activity.findViewById(R.id.tv_data)).getText().toString());

        // the user's own entry (row 1, after the header) is editable
        NewariesTestSupport.layout(list);
        EditText own = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_item);
        assertEquals("第一步：先梳理客户需求", own.getText().toString());
        own.requestFocus();
        own.setText("第一步：先梳理客户需求和预算");
        activity.findViewById(R.id.tv_send).performClick();

        NewariesTestSupport.waitFor(() -> !backend.requests("/teacherWork/doAnswerCommit").isEmpty());
        List<BackendStandIn.Request> sent = backend.requests("/teacherWork/doAnswerCommit");
        assertEquals("w1", sent.get(0).param("workId"));
        assertTrue(sent.get(0).param("commitListJson").contains("第一步：先梳理客户需求和预算"));
        assertTrue(sent.get(0).param("commitListJson").contains("cm1"));
    }

    @Test
    public void sendsNothingWhenNoEntryWasEdited() throws Exception {
        NewariesTestSupport.login();
        Intent intent = LinkDiscussActivity.createIntent(RuntimeEnvironment.getApplication(), "w1", "cl1", "1", "co1");
        LinkDiscussActivity activity = Robolectric.buildActivity(LinkDiscussActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_link_discuss);
        NewariesTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        int sentBefore = backend.requests("/teacherWork/doAnswerCommit").size();

        activity.findViewById(R.id.tv_send).performClick();

        assertEquals("暂无发送内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, backend.requests("/teacherWork/doAnswerCommit").size());
    }
}
