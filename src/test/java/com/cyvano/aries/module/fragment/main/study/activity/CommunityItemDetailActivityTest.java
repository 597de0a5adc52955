/*
 * Drives CommunityItemDetailActivity and CommunityChatDetailActivity against the signed-in
 * backend, building each from the intent a caller would use. The tests cover commenting (an empty
 * comment gets a toast and sends no request), liking the post, and deleting the user's own shared
 * post through a confirm dialog. They also cover closing the page with a toast when the server
 * refuses topic 78, and showing a retry footer when a later comment page fails. Sent requests are
 * checked through lastOf, which reads the newest call to a path.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import static com.cyvano.aries.module.idea.IdeaTestSupport.rows;
import static com.cyvano.aries.module.idea.IdeaTestSupport.routeTo;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "View a community post": CommunityItemDetailActivity, opened with a topicId as the community lists
 * and the H5 bridge open it, shows the post from forum/topic/detail and its comments; an empty comment is
 * refused, a comment and a like reach the forum. The chat message's deep link communityChatDetail opens
 * CommunityChatDetailActivity with the shared posts of groupMsg/courseCommunityShareDetail, where the
 * user deletes their own post.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityItemDetailActivityTest {

    @Test
    public void commentsAndLikesThePost() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // createIntent builds the launch intent for topic 77 from a plain Activity, and
        // Robolectric starts the detail screen from it.
        CommunityItemDetailActivity detail = Robolectric.buildActivity(CommunityItemDetailActivity.class,
                CommunityItemDetailActivity.createIntent(list, "77")).setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv_community_detail);
        // The wait requires the post row, exactly one adapter item, and the title reading "1条回复",
        // so every load has landed before the row is read.
        waitFor(() -> rows(rv) > 0 && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && "1条回复".equals(((TextView) detail.findViewById(R.id.common_tv_title)).getText().toString()));
        // Child 0 is the post itself. It is kept and clicked later for the like, so the test
        // relies on this row view still showing the post at that point.
        View post = rv.getChildAt(0);
        assertEquals("复盘会上先让每个人讲一个收获。", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());

        // Counting publish requests before the click lets the check below prove that the empty
        // comment sent nothing.
        int published = backend.requests("/forum/discuss/publish").size();
        detail.findViewById(R.id.tv_publish).performClick();
        assertEquals("评论为空", ShadowToast.getTextOfLatestToast());
        assertEquals(published, backend.requests("/forum/discuss/publish").size());

        EditText comment = detail.findViewById(R.id.et_comment);
        comment.setText("我们下周就试试");
        detail.findViewById(R.id.tv_publish).performClick();
        // The comment box empties once the comment has been handled, so the test waits on its
        // length before reading the request.
        waitFor(() -> comment.getText().length() == 0);
        BackendStandIn.Request sent = lastOf(backend, "/forum/discuss/publish");
        assertEquals("77", sent.param("topicId"));
        assertEquals("我们下周就试试", sent.param("content"));

        post.findViewById(R.id.tv_like).performClick();
        // The wait ends when the post's like count reads 2; the dolike request must carry the post
        // id and isEnabled 1.
        waitFor(() -> "2".equals(((TextView) post.findViewById(R.id.tv_like)).getText().toString()));
        BackendStandIn.Request like = lastOf(backend, "/forum/operation/dolike");
        assertEquals("77", like.param("targetId"));
        assertEquals("1", like.param("isEnabled"));
    }

    @Test
    public void chatDeepLinkListsTheSharedPostsAndDeletesOwn() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The deep link for message m5 is started from the chat activity, and the shared-posts
        // screen is built from routeTo for it. The request checked below shows that m5 arrived as
        // mainId.
        AManager.getInstance().startCommunityChatDetailActivity(chat, "m5");
        CommunityChatDetailActivity shared = Robolectric.buildActivity(CommunityChatDetailActivity.class,
                routeTo(chat, CommunityChatDetailActivity.class)).setup().get();
        RecyclerView rv = shared.findViewById(R.id.common_recycleView);
        // rows counts the list's laid-out rows: three are expected before the delete and two after
        // it.
        waitFor(() -> rows(rv) == 3);
        assertEquals("m5", lastOf(backend, "/groupMsg/courseCommunityShareDetail").param("mainId"));

        // Row 1 is the user's own post, whose delete button is pressed next.
        View own = rv.getChildAt(1);
        assertEquals("本周的作业大家都交了吗？", ((TextView) own.findViewById(R.id.tv_content)).getText().toString());
        own.findViewById(R.id.tv_delete).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // tv_exit in the latest dialog confirms the delete; the toast and the row count then show
        // that the removal went through.
        dialog.findViewById(R.id.tv_exit).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(rv));
        // The removed post's id, 81, is sent to forum/topic/remove as targetId.
        assertEquals("81", lastOf(backend, "/forum/topic/remove").param("targetId"));
    }

    @Test
    public void aPostTheServerRefusesClosesThePage() throws Exception {
        IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityItemDetailActivity detail = Robolectric.buildActivity(CommunityItemDetailActivity.class,
                CommunityItemDetailActivity.createIntent(list, "78")).setup().get();
        // The page finishes itself, so the test waits on isFinishing before reading the toast.
        waitFor(detail::isFinishing);
        assertEquals("该动态已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentPageThatFailsOffersARetry() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityItemDetailActivity detail = Robolectric.buildActivity(CommunityItemDetailActivity.class,
                CommunityItemDetailActivity.createIntent(list, "79")).setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv_community_detail);
        // the first page names a next one (forum/discuss/listoftopic@pageNum=3301), which the server fails
        waitFor(() -> rows(rv) > 0 && backend.requests("/forum/discuss/listoftopic").size() == 2);
        // Each poll first calls rows to lay the list out, then reads the view at the last adapter
        // position, the load-more footer, whose second child holds the status text.
        waitFor(() -> {
            rows(rv);
            View footer = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
            return "加载失败，请点我重试".equals(((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString());
        });
        // The failed request is the last one recorded, and it carries the page number that the
        // first page named.
        assertEquals("3301", lastOf(backend, "/forum/discuss/listoftopic").param("pageNum"));
    }

    /**
     * Returns the newest recorded request for a path. If the path was never requested, get(-1)
     * throws IndexOutOfBoundsException and the test fails there.
     */
    private static BackendStandIn.Request lastOf(BackendStandIn backend, String path) {
        java.util.List<BackendStandIn.Request> sent = backend.requests(path);
        return sent.get(sent.size() - 1);
    }
}
