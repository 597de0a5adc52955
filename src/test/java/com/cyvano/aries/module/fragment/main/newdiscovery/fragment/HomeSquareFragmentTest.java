/*
 * Checks that the knowledge-square tab, built the same way the discovery pager builds it and
 * attached to a bare FragmentActivity, fills in the square's totals and the signed-in user's own
 * counts from the backend. It then checks that both blocks are laid out with a visible height and
 * that the user's numbers were requested with the signed-in uid.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Knowledge square": the square tab, as the discovery pager builds it
 * (ensureFragment(TAB_KNOLEAGE_SQUARE)), shows the square's totals
 * (knowledgeSquareData/getSquareData) and the signed-in user's own numbers (getMySquareData).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSquareFragmentTest {

    @Test
    public void showsTheTotalsAndMyNumbers() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab is added with commitNow rather than commit, so its view exists and getView is
        // non-null on the lines that follow.
        Fragment tab = DiscoveryUiUtil.ensureFragment(DiscoveryUiUtil.TAB_KNOLEAGE_SQUARE, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView online = tab.getView().findViewById(R.id.tv_online_title_count);
        TextView myIdeas = tab.getView().findViewById(R.id.tv_idea_count);
        // The counts arrive asynchronously, so the test polls until both the online total and the
        // user's idea count show. Only then is the idea-title count read directly, with no wait of
        // its own.
        IdeaTestSupport.waitFor(() -> "128".equals(online.getText().toString()) && "6".equals(myIdeas.getText().toString()));
        assertEquals("57", ((TextView) tab.getView().findViewById(R.id.tv_idea_title_count)).getText().toString());
        // Heights are only meaningful after a layout pass, which IdeaTestSupport.layout forces on
        // the decor view before the height checks.
        IdeaTestSupport.layout(host.getWindow().getDecorView());
        // the signed-in user's own numbers show in their block
        assertTrue(online.getHeight() > 0 && tab.getView().findViewById(R.id.ll_my_data).getHeight() > 0);
        // Reads the first getMySquareData call the backend recorded; it must carry the uid of the
        // signed-in user.
        assertEquals("u10001", backend.requests("/knowledgeSquareData/getMySquareData").get(0).param("uid"));
    }
}
