package com.cyvano.aries.module.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.discuss.activity.DiscussListActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Comment, reply, like or delete in a topic": DiscussListActivity, opened with a topic of
 * the course's list, shows its latest comments (discuss/queryLatestComments); a typed comment
 * goes to discuss/saveComment_V3 for that topic and class. A picture picked for the comment shows in the
 * strip above the input.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussListActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsTheTopicsCommentsAndSendsOne() throws Exception {
        DiscussListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // the header row and the record's two comments
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // "801" is the topic id that open() uses by default.
        assertEquals("801", backend.requests("/discuss/queryLatestComments").get(0).param("discussId"));

        // Opens the input bar; the send view only works after the looper has idled below.
        activity.findViewById(R.id.ll_send_discuss).performClick();
        // ButterKnife takes the next click once the looper has run
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.ev_Comment)).setText(" 先把手机放远一点。 ");
        // The send view's id comes from another package's R class, not the app's own.
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        IdeaTestSupport.waitFor(() -> !backend.requests("/discuss/saveComment_V3").isEmpty());
        List<BackendStandIn.Request> sent = backend.requests("/discuss/saveComment_V3");
        assertEquals("先把手机放远一点。", sent.get(0).param("content"));
        assertEquals("801", sent.get(0).param("discussId"));
        // classId "3" is carried over from the topic bean built in open.
        assertEquals("3", sent.get(0).param("classId"));
        assertEquals("1", sent.get(0).param("type"));
    }

    @Test
    public void aReplyToACommentCarriesTheTopicsRecruitId() throws Exception {
        DiscussListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        DiscussListAdapter adapter = (DiscussListAdapter) list.getAdapter();
        // Also waits for the replies of the first comment to be set, so the reply target is ready
        // before the click.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() >= 2 && adapter.getData().get(0).mReplys != null);

        // Lays out the whole window so the list creates holders for its rows.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // Adapter position 1 is the first comment, because position 0 is the header row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_comment).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.ev_Comment)).setText("同意，先做最难的。");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        IdeaTestSupport.waitFor(() -> !backend.requests("/discuss/saveReplyOnly").isEmpty());
        BackendStandIn.Request sent = backend.requests("/discuss/saveReplyOnly").get(0);
        // "9001" is the id of the first comment in the backend's answer, and recruitId "5" comes
        // from the topic bean.
        assertEquals("9001", sent.param("commentId"));
        assertEquals("5", sent.param("recruitId"));
    }

    @Test
    public void showsAPictureAddedToTheComment() throws Exception {
        DiscussListActivity activity = open();
        activity.findViewById(R.id.ll_send_discuss).performClick();
        ShadowLooper.idleMainLooper();
        // The add-picture tap starts an activity for a result, which the test answers itself
        // below.
        activity.findViewById(R.id.iv_add_pic).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "comment.png");
        // Copies the backend's sample image into the cache dir, replacing any copy left by an
        // earlier run.
        Files.copy(Paths.get("stubs/backend/data/img/cover.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // receiveResult needs the exact intent that was started for the result, and it delivers OK
        // with the picture's file URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The grid is looked up inside the horizontal strip so that only the comment's pictures
        // are counted.
        GridView pictures = activity.findViewById(R.id.horizontalScrollView).findViewById(R.id.gridView);
        IdeaTestSupport.waitFor(() -> {
            IdeaTestSupport.layout(activity.getWindow().getDecorView());
            return pictures.getChildCount() == 1;
        });
        // A width above 0 shows the picture cell was laid out with a real size.
        assertTrue(pictures.getChildAt(0).findViewById(R.id.sdv).getWidth() > 0);
    }

    @Test
    public void aPublicTopicWithoutLatestCommentsStillAsksForItsEssenceComments() throws Exception {
        // the record of topic 802 answers queryLatestComments with no comment list at all
        open(802, "1");
        // The essence request is awaited because nothing from the latest comments is shown for
        // this topic.
        IdeaTestSupport.waitFor(() -> !backend.requests("/discuss/queryEssenceComments").isEmpty());
        assertEquals("802", backend.requests("/discuss/queryEssenceComments").get(0).param("discussId"));
    }

    /** Opens the topic as the course's topic list does. */
    private static DiscussListActivity open() {
        // Defaults to topic 801 with scope "2"; the third test uses topic 802 with scope "1".
        return open(801, "2");
    }

    /**
     * The id is inserted unquoted as a number and the scope as a string. The bean also fixes
     * courseId 7, classId "3" and recruitId "5", which the request checks rely on. It is passed
     * under INTENT_EXTRA_DISCUSS_BEAN, and setup() runs the activity through resume.
     */
    private static DiscussListActivity open(int discussId, String scope) {
        DiscussBean.DiscussListBean topic = new Gson().fromJson("{\"discussId\":" + discussId + ",\"courseId\":7,\"targetId\":11,"
                + "\"title\":\"你如何安排每天的第一个小时？\",\"commentCount\":2,\"classId\":\"3\",\"recruitId\":\"5\",\"scope\":\"" + scope + "\"}",
                DiscussBean.DiscussListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussListActivity.class)
                .putExtra("INTENT_EXTRA_DISCUSS_BEAN", topic);
        return Robolectric.buildActivity(DiscussListActivity.class, intent).setup().get();
    }
}
