/*
 * Starts MainActivity on the tab named in its extra and finds fragments by walking every
 * FragmentManager level, because the circle pages sit inside child managers of the home tab. It
 * switches that tab's pager to "偶遇", waits until the "全部" circle page (busiType 1) has laid out
 * rows, and checks the first row's text and that a busiType 1 request was sent.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.edupage.fragment.HomeEduFragment;
import com.cyvano.aries.module.newaries.fragment.circle.CircleMeetFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Browse the knowledge circle": on MainActivity's third tab the "偶遇" sub-tab shows the circle, whose "全部"
 * page lists the posts the server returns.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCircleFragmentTest extends NewariesBackendTest {

    /**
     * Depth-first search from the given manager. It returns the first fragment of the given type
     * whose busiType argument matches; a negative busiType matches any fragment of that type.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int busiType) {
        for (Fragment f : fm.getFragments()) {
            // requireArguments throws when a fragment has no arguments, so a non-negative busiType
            // should only be used for types that always carry one.
            if (type.isInstance(f) && (busiType < 0 || f.requireArguments().getInt("busiType") == busiType)) return type.cast(f);
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched further.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type, busiType);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Test
    public void theEncountersTabListsTheCirclePosts() throws Exception {
        NewariesTestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FromAutoHOMEPAGE", 3)).setup().get();
        // The home tab and its pager adapter appear later than setup, so the lookup is repeated
        // until both exist.
        NewariesTestSupport.waitFor(() -> {
            HomeEduFragment tab = find(main.getSupportFragmentManager(), HomeEduFragment.class, -1);
            return tab != null && tab.viewPager != null && tab.viewPager.getAdapter() != null;
        });
        HomeEduFragment tab = find(main.getSupportFragmentManager(), HomeEduFragment.class, -1);
        assertEquals("偶遇", tab.viewPager.getAdapter().getPageTitle(1).toString());
        // Moving to page 1 creates the circle fragments, including the "全部" page that is searched
        // for next.
        tab.viewPager.setCurrentItem(1);

        NewariesTestSupport.waitFor(() -> {
            CircleMeetFragment all = find(main.getSupportFragmentManager(), CircleMeetFragment.class, 1);
            if (all == null || all.getView() == null) return false;
            RecyclerView list = all.requireView().findViewById(R.id.rv_daily_show);
            // The layout runs on every poll so that getChildCount reflects rows that have arrived
            // since the last check.
            NewariesTestSupport.layout(list);
            return list.getAdapter() != null && list.getChildCount() >= 2;
        });
        RecyclerView list = find(main.getSupportFragmentManager(), CircleMeetFragment.class, 1).requireView().findViewById(R.id.rv_daily_show);
        assertEquals("今天读完了《高效能人士的七个习惯》", ((TextView) list.getChildAt(0).findViewById(R.id.tv_show)).getText().toString());
        // the "关注" page (busiType 2) beside it asks at the same time, so the two requests arrive in either order
        List<String> busiTypes = new ArrayList<>();
        for (BackendStandIn.Request sent : backend.requests("/edu/interaction/dailyShowStaticData")) busiTypes.add(sent.param("busiType"));
        // contains is used instead of a fixed index because of the ordering described above; the
        // list itself is the failure message.
        assertTrue(busiTypes.toString(), busiTypes.contains("1"));
    }
}
