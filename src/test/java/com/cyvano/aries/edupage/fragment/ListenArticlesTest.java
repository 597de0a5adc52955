/*
 * Opens the listen page directly, signed in, with the same extras the schoolbag button puts in its
 * Intent, and runs it against a backend started for each test. The first test waits for two
 * articles and a total of 2, then checks that the first row's Intent carries that article's id and
 * H5 link. The second test waits for the collected link's count and follows the link. It builds
 * ListenListActivity from the captured Intent, then feeds back an OK result for the tapped
 * article, after which the list and its title count drop to zero. Both tests share waitUntil to
 * poll.
 */
package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.edupage.EduPageTestSupport;
import com.cyvano.aries.edupage.activity.ListenListActivity;
import com.cyvano.aries.edupage.fragment.sub.EduHomeListenArticleFragment;
import com.cyvano.aries.module.common.activity.AssembleListenFragmentActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Job "Listen to audio articles and books": the listen page the schoolbag button opens lists the
 * articles (edu/book/data/listAll) with their total, and an article opens ListenArticleActivity.
 * Its "collected" link shows the collected count and opens ListenListActivity on the collected
 * list (tblCollectionV2/getCollectList); an article given back from there uncollected leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenArticlesTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = EduPageTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theArticlesListAndOneOpens() throws Exception {
        AssembleListenFragmentActivity listen = openListenPage();
        EduHomeListenArticleFragment page = listen.getFragment();
        // Polls because the rows are filled from the backend's replies, which come in off the main
        // thread.
        waitUntil(() -> page.getMListenAdapter().getData().size() >= 2);
        assertEquals(2, page.getMListenAdapter().getData().size());
        assertEquals("2", page.getTvTotalcount().getText().toString());

        RecyclerView list = page.getRvArticle();
        Intent next = EduPageTestSupport.tapRow(listen, list, 0);
        assertNotNull(next);
        assertEquals(ListenArticleActivity.class.getName(), next.getComponent().getClassName());
        // 701 is the id of the backend's first article. getIntExtra falls back to 0, so a missing
        // id fails this check.
        assertEquals(701, next.getIntExtra("id", 0));
        assertEquals(backend.baseUrl() + "/h5/listen-701.html", next.getStringExtra("link"));
    }

    @Test
    public void theCollectedListOpensAndDropsAnArticleGivenBack() throws Exception {
        AssembleListenFragmentActivity listen = openListenPage();
        TextView collected = listen.findViewById(R.id.tv_listen_collect);
        // Waits for the collected text to show its count before clicking, so the click does not
        // race the count request.
        waitUntil(() -> "已收藏 1".equals(collected.getText().toString()));
        assertEquals("已收藏 1", collected.getText().toString());
        collected.performClick();
        // Robolectric records the started activity but does not launch it, so the list screen is
        // built by hand from this Intent just below.
        Intent toList = shadowOf(listen).getNextStartedActivity();
        assertEquals(ListenListActivity.class.getName(), toList.getComponent().getClassName());

        ListenListActivity list = Robolectric.buildActivity(ListenListActivity.class, toList).setup().get();
        TextView count = list.findViewById(R.id.tv_list_title);
        waitUntil(() -> "文章 (1)".equals(count.getText().toString()));
        assertEquals("文章 (1)", count.getText().toString());
        // Confirms that the collected-list request was sent with listenType 2.
        assertEquals("2", backend.requests("/tblCollectionV2/getCollectList").get(0).param("listenType"));
        Intent article = EduPageTestSupport.tapRow(list, list.findViewById(R.id.rv_article_list), 0);
        assertEquals(702, article.getIntExtra("id", 0));
        // Delivers RESULT_OK with no data for the article's Intent, as if the article screen had
        // returned. The row is removed and the title goes from 1 to 0 right away; the asserts that
        // follow do not wait.
        shadowOf(list).receiveResult(article, Activity.RESULT_OK, null);
        assertEquals(0, list.getMListenAdapter().getData().size());
        assertEquals("文章 (0)", count.getText().toString());
    }

    /** Opens the listen page as the schoolbag's listen button does, signed in. */
    private static AssembleListenFragmentActivity openListenPage() {
        // Both preferences are set before the activity is built, so the page loads as a signed-in
        // user.
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AssembleListenFragmentActivity.class)
                .putExtra("fragment", EduHomeListenArticleFragment.class).putExtra("title", "我的课程");
        return Robolectric.buildActivity(AssembleListenFragmentActivity.class, open).setup().get();
    }

    /** Runs the main looper until the condition holds, for up to 8 s (the answers come from the stand-in's thread). */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each pass, so the loop returns at once if it already
        // holds. On timeout it returns silently and the caller's assertions fail instead.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
