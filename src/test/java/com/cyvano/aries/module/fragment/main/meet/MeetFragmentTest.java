/*
 * Hosts MeetFragment in a FragmentActivity that is started but not resumed. The test hands
 * DiscoveryListType a CommonArticleBean with only two pushed articles, bypassing the network, and
 * checks that the first header tip's text is still empty.
 */
package com.cyvano.aries.module.fragment.main.meet;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.recommd.CommonArticleBean;
import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * MeetFragment's header shows three pushed articles (discovery/listByPushTimeDesc) in its three tips.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetFragmentTest {

    @Test
    public void twoPushedArticlesLeaveTheTipsAsTheyAre() throws Exception {
        // Signs in through IdeaTestSupport before the fragment is created.
        signIn();
        // started, not resumed: at resume the fragment registers with MainActivity, its host in the app
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().get();
        MeetFragment fragment = new MeetFragment();
        // commitNow attaches the fragment synchronously, so its views exist before
        // DiscoveryListType is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CommonArticleBean articles = new CommonArticleBean();
        articles.dailyPushAppOpenDtos = new ArrayList<>();
        for (String title : new String[]{"第一篇", "第二篇"}) {
            CommonArticleBean.DailyBoutique article = new CommonArticleBean.DailyBoutique();
            article.title = title;
            articles.dailyPushAppOpenDtos.add(article);
        }
        // Called directly with the two-article bean and an empty second argument.
        fragment.DiscoveryListType(articles, "");

        // An empty first tip shows the two articles were not written into the tips.
        assertEquals("", fragment.mTvTip1.getText().toString());
    }
}
