/*
 * Runs ScoredAnswerActivity from its createIntent against the signed-in backend and checks three
 * flows: liking, opening and filtering answers; deleting one's own answer; and retrying a failed
 * later page. Loading is asynchronous, so each test first waits until the list has rows and the
 * adapter holds the expected answer count. Where needed, it also waits for the header text or a
 * toast. Requests are then checked through the per-path lists the backend records, usually by the
 * first or last entry.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.rows;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "View high-score answers": ScoredAnswerActivity, opened as the homework lists open it (createIntent),
 * shows the homework and its answers; a like goes to individualWork/like and raises the count once the
 * server accepts it, a tap opens another's answer in the H5 detail page, and the filter popup reloads the
 * list for the class only (showLimit 4).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoredAnswerActivityTest {

    @Test
    public void likesAnAnswerAndFiltersToTheClass() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ScoredAnswerActivity.createIntent(list, "w1", "88", 1, false);
        ScoredAnswerActivity answers = Robolectric.buildActivity(ScoredAnswerActivity.class, intent).setup().get();
        RecyclerView rv = answers.findViewById(R.id.rv_answer_list);
        waitFor(() -> rows(rv) > 0 && answers(rv) == 2 && "谈谈你对倾听的理解".equals(((TextView) answers.findViewById(R.id.tv_content)).getText().toString()));

        // Row 0 is the other user's answer, by 周明; row 1 is the signed-in user's own answer, which
        // the delete test relies on.
        View other = rv.getChildAt(0);
        assertEquals("周明", ((TextView) other.findViewById(R.id.tv_name)).getText().toString());
        other.findViewById(R.id.tv_like).performClick();
        // The list is laid out again on each check so the rebound row is read; the like count text
        // must reach 4.
        waitFor(() -> {
            layout(rv, 4000);
            return "4".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_like)).getText().toString());
        });
        BackendStandIn.Request like = backend.requests("/individualWork/like").get(0);
        assertEquals("a71", like.param("commentId"));
        assertEquals("1", like.param("type"));

        // Tapping the other's row starts the H5 page. Its DiscoveryShareDailyParams link carries
        // answer a71 and work w1 in the path, with course 501 as the query.
        rv.getChildAt(0).performClick();
        DiscoveryShareDailyParams page = (DiscoveryShareDailyParams) shadowOf(answers).getNextStartedActivity().getSerializableExtra("share_info");
        assertTrue(page.shareLink, page.shareLink.contains("/homeworkDetails/a71/c1001/u10001/2/w1/u20002?courseId=501"));
        assertEquals("作业详情", page.shareTitle);

        // tv_right opens the filter popup. Its second item (index 1) selects the class-only list,
        // after which the button reads 班级答案 and the last answerResult load carries showLimit 4.
        answers.findViewById(R.id.tv_right).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView items = menu.findViewById(R.id.rv_answer_menu);
        // The popup content is laid out by hand so the menu's RecyclerView gets a height and its
        // item views exist to be clicked.
        layout(menu);
        assertTrue(items.getHeight() > 0);
        items.getChildAt(1).performClick();
        waitFor(() -> rows(rv) > 0 && answers(rv) == 1);
        assertEquals("班级答案", ((TextView) answers.findViewById(R.id.tv_right)).getText().toString());
        java.util.List<BackendStandIn.Request> loads = backend.requests("/individualWork/answerResult");
        assertEquals("4", loads.get(loads.size() - 1).param("showLimit"));
    }

    @Test
    public void deletingOwnAnswerTellsTheListToReload() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ScoredAnswerActivity.createIntent(list, "w1", "88", 1, false);
        ScoredAnswerActivity answers = Robolectric.buildActivity(ScoredAnswerActivity.class, intent).setup().get();
        RecyclerView rv = answers.findViewById(R.id.rv_answer_list);
        waitFor(() -> rows(rv) > 0 && answers(rv) == 2);

        // The delete button is GONE on the other's row and used on the own row at index 1, whose
        // answer id is a72.
        View own = rv.getChildAt(1);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        // The removeAnswer request and the 删除成功 toast follow only after tv_exit on the latest
        // dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, answers(rv));
        java.util.List<BackendStandIn.Request> removed = backend.requests("/individualWork/removeAnswer");
        assertEquals("a72", removed.get(removed.size() - 1).param("commentId"));

        // Leaving after a delete sets RESULT_OK, the signal for the calling list to reload.
        answers.findViewById(R.id.common_rl_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(answers).getResultCode());
    }

    /** A later page that fails turns the load-more row into a retry line, and tapping it asks for that page again. */
    @Test
    public void aFailedLaterPageCanBeRetried() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // For work w9 the first page loads one answer and a later page fails, which shows the 网络繁忙
        // toast.
        Intent intent = ScoredAnswerActivity.createIntent(list, "w9", "88", 1, false);
        ScoredAnswerActivity answers = Robolectric.buildActivity(ScoredAnswerActivity.class, intent).setup().get();
        RecyclerView rv = answers.findViewById(R.id.rv_answer_list);
        waitFor(() -> rows(rv) > 0 && answers(rv) == 1 && "网络繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // The last child is the load-more row; its second child holds the retry text.
        View more = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals("加载失败，请点我重试", ((TextView) ((ViewGroup) more).getChildAt(1)).getText().toString());
        more.performClick();
        // Two requests for page n2 are the failed try plus the one the tap on the retry row sent.
        waitFor(() -> backend.requests("/individualWork/answerResult").stream().filter(r -> "n2".equals(r.param("pageIndex"))).count() == 2);
    }

    /** The answers the list holds (its rows less the load-more end row). */
    private static int answers(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
