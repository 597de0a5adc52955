package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.edupage.EduPageTestSupport;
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

import backend.BackendStandIn;

/**
 * Job "Listen to audio articles and books": the listen page the schoolbag button opens lists the
 * articles (edu/book/data/listAll) with their total, and an article opens ListenArticleActivity.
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
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AssembleListenFragmentActivity.class)
                .putExtra("fragment", EduHomeListenArticleFragment.class).putExtra("title", "我的课程");
        AssembleListenFragmentActivity listen = Robolectric.buildActivity(AssembleListenFragmentActivity.class, open)
                .setup().get();
        EduHomeListenArticleFragment page = listen.getFragment();
        for (long end = System.currentTimeMillis() + 8000; page.getMListenAdapter().getData().size() < 2
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, page.getMListenAdapter().getData().size());
        assertEquals("2", page.getTvTotalcount().getText().toString());

        RecyclerView list = page.getRvArticle();
        Intent next = EduPageTestSupport.tapRow(listen, list, 0);
        assertNotNull(next);
        assertEquals(ListenArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(701, next.getIntExtra("id", 0));
        assertEquals(backend.baseUrl() + "/h5/listen-701.html", next.getStringExtra("link"));
    }
}
