/*
 * Hosts the reading tab in a bare FragmentActivity and checks that its pager gets one page per
 * reading label the backend returns, titled in order.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.fragment.reading.HomeBookReadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "Browse the reading tab": the tab builds one page per reading label from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBookReadingFragmentTest extends NewariesBackendTest {

    @Test
    public void buildsOnePagePerReadingLabel() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeBookReadingFragment tab = new HomeBookReadingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab is marked visible the way a parent pager would mark it. The test relies on this
        // step to start loading the labels.
        tab.setUserVisibleHint(true);

        ViewPager pager = tab.requireView().findViewById(R.id.viewPager);
        // The adapter is set only after the label response arrives, so the test polls until it
        // exists.
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("书单", pager.getAdapter().getPageTitle(2).toString());
        // Exactly one label request is expected, even though the view is created and then made
        // visible in two separate steps.
        assertEquals(1, backend.requests("/tblReadBookController/readBookLabel").size());
    }
}
