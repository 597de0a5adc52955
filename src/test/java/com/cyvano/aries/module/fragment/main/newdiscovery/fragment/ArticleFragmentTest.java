/*
 * Checks the discovery article tab against a local backend. IdeaTestSupport.signIn returns the
 * backend, and its recorded requests are read back. The tab that DiscoveryUiUtil builds is added
 * to a bare FragmentActivity. The test waits for the list to fill, then lays it out and clicks a
 * row. The started intent is read from the host's shadow, so the click must come after layout, or
 * there is no row view to find.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Public class & article lists": the article tab, as the discovery pager builds it
 * (ensureFragment(WENZHANG)), lists discovery/listType of type 3; an article opens in the
 * discovery article screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    @Test
    public void listsTheArticlesAndOpensOne() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.WENZHANG, null);
        // commitNow attaches the fragment at once, so getView on the next line already returns the
        // tab's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.common_recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the stand-in answers every page alike, so further pages may follow the first
        IdeaTestSupport.waitFor(() -> adapter.getData().size() >= 2);
        // get(0) is the first listType request, the one the tab sends as it first loads; its type
        // must be 3.
        assertEquals("3", backend.requests("/discovery/listType").get(0).param("type"));

        // Layout gives the RecyclerView a size so its rows are created; before it,
        // findViewByPosition finds no row.
        IdeaTestSupport.layout(host.getWindow().getDecorView());
        // Adding the header count skips any header rows, so this is the second data item at index
        // 1, which is why share_info.position is expected to be 1.
        list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscoveryDailyArticleActivity.class.getName(), article.getComponent().getClassName());
        DiscoveryShareDailyParams shareInfo = (DiscoveryShareDailyParams) article.getSerializableExtra("share_info");
        assertEquals("43", shareInfo.dailySplendId);
        assertEquals(1, shareInfo.position);
    }
}
