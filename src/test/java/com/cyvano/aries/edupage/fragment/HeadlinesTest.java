/*
 * Opens MainActivity on its third tab and searches the fragment tree for the headlines list that
 * is shown. It waits until that list's adapter has rows, then checks the row count and the
 * dynamicType the list request sent. Last, it checks that tapping the first row starts the details
 * screen with that item's show id. shownList recurses because the list sits inside child fragment
 * managers, not at the activity level.
 */
package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.edupage.EduPageTestSupport;
import com.cyvano.aries.edupage.fragment.sub.HomeHeadLinesListFragment;
import com.cyvano.aries.module.newaries.activity.home_organize.HomeHeadlinesDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Read learning headlines": on the third main tab the "头条" page loads the labels
 * (headlinesLabelForEduV2); the shown label's list loads (listHeadlinesDynamicForEdu) and an item
 * opens the headline details.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = EduPageTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Depth-first search: returns the first HomeHeadLinesListFragment that is added and has a true
     * user-visible hint, looking inside each added fragment's child manager; returns null if
     * nothing matches.
     */
    private static HomeHeadLinesListFragment shownList(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // The visible-hint test picks the page that is on screen when a pager holds several
            // list fragments at once.
            if (f instanceof HomeHeadLinesListFragment && f.getUserVisibleHint() && f.isAdded()) {
                return (HomeHeadLinesListFragment) f;
            }
            // Only added fragments are searched inside, because getChildFragmentManager throws for
            // a fragment that has no host.
            if (f.isAdded()) {
                HomeHeadLinesListFragment inner = shownList(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Test
    public void theFirstLabelsHeadlinesOpenTheirDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("FromAutoHOMEPAGE", 3)).setup().get();
        HomeHeadLinesListFragment list = null;
        // Polls for up to 20 s. mAdapter is checked for null because the fragment can be found
        // before its adapter is set up.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            list = shownList(main.getSupportFragmentManager());
            if (list != null && list.mAdapter != null && list.mAdapter.getData().size() > 0) break;
        }
        assertNotNull(list);
        assertEquals(2, list.mAdapter.getData().size());
        // Reads the first recorded call to that path; get(0) fails if the list was never requested
        // at all.
        assertEquals("5", backend.requests("/interaction/listHeadlinesDynamicForEdu").get(0).param("dynamicType"));

        RecyclerView rv = list.mRecyclerView;
        Intent next = EduPageTestSupport.tapRow(main, rv, 0);
        assertNotNull(next);
        assertEquals(HomeHeadlinesDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("showId"));
    }
}
