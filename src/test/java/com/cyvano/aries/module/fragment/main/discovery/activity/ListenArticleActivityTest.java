package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.CommentBean;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/**
 * Job "Listen to an article/book": ListenArticleActivity, opened as the listen list opens it (id and
 * link), loads the page that book/data/findBookById names for the book; a typed comment goes to
 * interaction/comment/saveComment as a type-15 comment on the book and, once saved, the comment
 * list is asked for again from its first page; back on a page followed from the book's page returns to it
 * rather than closing the screen. Its collect widget (CommonCollectionView) shows the
 * book's collect count and collects it (tblCollectionV2/saveCollect); collected again it is
 * uncollected, and the screen gives RESULT_OK back to the collected list that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenArticleActivityTest {

    @Test
    public void loadsTheBookPageAndPostsAComment() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        // on a device the page's WebView loads the web engine, which allows CookieSyncManager.getInstance()
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenArticleActivity.class)
                .putExtra("link", backend.baseUrl() + "/listen/77.html").putExtra("id", 77);
        ListenArticleActivity activity = Robolectric.buildActivity(ListenArticleActivity.class, intent).setup().get();

        WebView page = activity.findViewById(R.id.webView);
        IdeaTestSupport.waitFor(() -> (backend.baseUrl() + "/listen/77.html").equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("77", backend.requests("/book/data/findBookById").get(0).param("id"));

        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
        IdeaTestSupport.waitFor(() -> comments.getData().size() == 1);
        assertEquals("c702", ((CommentBean) comments.getData().get(0)).commentId);

        EditText field = activity.findViewById(R.id.ev_content);
        field.setText(" 听完很受启发。 ");
        int listed = backend.requests("/interaction/comment/replyList").size();
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        // the saved answer empties the field and asks for the list again from its first page
        IdeaTestSupport.waitFor(() -> field.getText().length() == 0 && backend.requests("/interaction/comment/replyList").size() > listed);
        BackendStandIn.Request sent = backend.requests("/interaction/comment/saveComment").get(0);
        assertEquals("听完很受启发。", sent.param("commentcontent"));
        assertEquals("77", sent.param("commentTargetId"));
        assertEquals("15", sent.param("type"));
        assertEquals("0", backend.requests("/interaction/comment/replyList").get(listed).param("pageIndex"));

        shadowOf(page).pushEntryToHistory(backend.baseUrl() + "/listen/77.html");
        shadowOf(page).pushEntryToHistory(backend.baseUrl() + "/listen/77-notes.html");
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewIntentLoadsItsOwnArticle() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenArticleActivity.class)
                .putExtra("link", backend.baseUrl() + "/listen/77.html").putExtra("id", 77);
        ActivityController<ListenArticleActivity> controller = Robolectric.buildActivity(ListenArticleActivity.class, intent).setup();
        WebView page = controller.get().findViewById(R.id.webView);
        IdeaTestSupport.waitFor(() -> (backend.baseUrl() + "/listen/77.html").equals(shadowOf(page).getLastLoadedUrl()));

        // the screen is handed another article, as a listen row opens one
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), ListenArticleActivity.class)
                .putExtra("link", backend.baseUrl() + "/listen/79.html").putExtra("id", 79));
        assertEquals(backend.baseUrl() + "/listen/79.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void collectsTheBookAndGivesItBackUncollected() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        // as the collected list (ListenListActivity) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenArticleActivity.class)
                .putExtra("link", backend.baseUrl() + "/listen/78.html").putExtra("id", 78).putExtra("sourceType", "2");
        ListenArticleActivity activity = Robolectric.buildActivity(ListenArticleActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_collection);
        IdeaTestSupport.waitFor(() -> "4".contentEquals(count.getText()));
        assertEquals("4", count.getText().toString());

        int before = backend.requests("/tblCollectionV2/saveCollect").size();
        activity.findViewById(R.id.collection_view).performClick();
        IdeaTestSupport.waitFor(() -> "5".contentEquals(count.getText()));
        assertEquals("5", count.getText().toString());
        BackendStandIn.Request sent = backend.requests("/tblCollectionV2/saveCollect").get(before);
        assertEquals("1", sent.param("isCollect"));
        assertEquals("15", sent.param("businessType"));
        assertEquals("78", sent.param("businessId"));
        assertEquals("2", sent.param("sourceType"));

        activity.findViewById(R.id.collection_view).performClick();
        IdeaTestSupport.waitFor(() -> "4".contentEquals(count.getText()));
        assertEquals("2", backend.requests("/tblCollectionV2/saveCollect").get(before + 1).param("isCollect"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
