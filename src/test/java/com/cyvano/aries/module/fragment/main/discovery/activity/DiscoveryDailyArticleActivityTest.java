package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.discovery.bean.ArticleCommentList;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Read a discovery article": DiscoveryDailyArticleActivity, opened as the article lists open it
 * (share_info with the article's id and link), asks discovery/discoveryDailyIsDel, then shows the
 * article's likes; a typed comment goes to discovery/discoveryHomeReply and, once answered, the
 * comment list is fetched again and shown; back on a page followed from the article returns to it rather
 * than closing the screen. A blank comment is refused before anything is sent;
 * an article the server reports deleted shows the empty page and asks for nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryDailyArticleActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheArticleAndPostsAComment() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        DiscoveryDailyArticleActivity activity = open(backend, 42);
        TextView raiseCount = activity.findViewById(R.id.tv_raise_count);
        IdeaTestSupport.waitFor(() -> "36".equals(raiseCount.getText().toString()));
        List<BackendStandIn.Request> asked = backend.requests("/discovery/discoveryDailyIsDel");
        assertEquals("42", asked.get(asked.size() - 1).param("dailyId"));

        EditText field = activity.findViewById(R.id.ev_content);
        field.setText(" 每天读一点，收获很多。 ");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
        // the loaded page already lists comments; the reply's answer empties the field and lists them again.
        // The stand-in answers every page alike, so the list may grow by further pages
        IdeaTestSupport.waitFor(() -> field.getText().length() == 0 && !comments.getData().isEmpty());
        BackendStandIn.Request sent = backend.requests("/discovery/discoveryHomeReply").get(0);
        assertEquals("每天读一点，收获很多。", sent.param("commentcontent"));
        assertEquals("42", sent.param("commentTargetId"));
        assertEquals("c501", ((ArticleCommentList.RT.ArticleComment) comments.getData().get(0)).commentId);

        WebView page = activity.findViewById(R.id.webView);
        shadowOf(page).pushEntryToHistory(backend.baseUrl() + "/article/42.html");
        shadowOf(page).pushEntryToHistory(backend.baseUrl() + "/article/42-more.html");
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesABlankComment() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        DiscoveryDailyArticleActivity activity = open(backend, 43);
        TextView raiseCount = activity.findViewById(R.id.tv_raise_count);
        IdeaTestSupport.waitFor(() -> "36".equals(raiseCount.getText().toString()));

        ((EditText) activity.findViewById(R.id.ev_content)).setText("   ");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        assertEquals(activity.getString(R.string.discuss_input_message), ShadowToast.getTextOfLatestToast());
        for (BackendStandIn.Request sent : backend.requests("/discovery/discoveryHomeReply")) {
            assertNotEquals("43", sent.param("commentTargetId"));
        }
    }

    @Test
    public void showsADeletedArticleAsGone() throws Exception {
        BackendStandIn shared = IdeaTestSupport.signIn();
        // a server that says the article was deleted
        File record = new File(folder.getRoot(), "discovery/discoveryDailyIsDel.json");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), "{\"status\":\"SUCCESS\",\"rt\":{\"status\":true}}".getBytes(StandardCharsets.UTF_8));
        BackendStandIn deleting = new BackendStandIn(folder.getRoot()).start();
        BackendConfig.apply(deleting.baseUrl());
        try {
            DiscoveryDailyArticleActivity activity = open(deleting, 44);
            View content = activity.findViewById(R.id.rl_conetnt);
            IdeaTestSupport.waitFor(() -> content.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty_view).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.recycleView).getVisibility());
            assertTrue(deleting.requests("/discovery/discoveryDailyBoutiqueRaiseCount").isEmpty());
        } finally {
            BackendConfig.apply(shared.baseUrl());
            deleting.stop();
        }
    }

    @Test
    public void keepsTheLikeButtonWhileTheLikeCountIsMissing() throws Exception {
        BackendStandIn shared = IdeaTestSupport.signIn();
        // a server that keeps the article but answers its like count with nothing
        File record = new File(folder.getRoot(), "discovery/discoveryDailyIsDel.json");
        record.getParentFile().mkdirs();
        Files.write(record.toPath(), "{\"status\":\"SUCCESS\",\"rt\":{\"status\":false}}".getBytes(StandardCharsets.UTF_8));
        BackendStandIn countless = new BackendStandIn(folder.getRoot()).start();
        BackendConfig.apply(countless.baseUrl());
        try {
            DiscoveryDailyArticleActivity activity = open(countless, 45);
            IdeaTestSupport.waitFor(() -> !countless.requests("/discovery/discoveryDailyBoutiqueRaiseCount").isEmpty());
            View like = activity.findViewById(R.id.ll_raise);
            like.performClick();
            assertFalse(activity.isFinishing());
            assertTrue(like.isEnabled());
        } finally {
            BackendConfig.apply(shared.baseUrl());
            countless.stop();
        }
    }

    /** Opens the article as the article lists do: share_info with its id and link. */
    private static DiscoveryDailyArticleActivity open(BackendStandIn backend, int id) {
        // on a device the page's WebView loads the web engine, which allows CookieSyncManager.getInstance()
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        DiscoveryShareDailyParams shareInfo = new DiscoveryShareDailyParams();
        shareInfo.dailySplendId = String.valueOf(id);
        shareInfo.id = id;
        shareInfo.shareLink = backend.baseUrl() + "/article/" + id + ".html";
        shareInfo.shareTitle = "把时间花在重要的事上";
        shareInfo.position = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryDailyArticleActivity.class)
                .putExtra("share_info", shareInfo);
        return Robolectric.buildActivity(DiscoveryDailyArticleActivity.class, intent).setup().get();
    }
}
