/*
 * Opens MainActivity on its third tab, waits for the search field to show the hint the server
 * sends, and checks the two sub-tab titles of HomeEduFragment's pager. It then taps the search bar
 * and checks that the search screen receives that same hint. The backend is set up directly:
 * start() runs first, then BackendConfig.apply passes it the base URL so the app's requests go to
 * this server.
 */
package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.discovery.activity.NewSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Browse the alumni/discovery home tab": MainActivity's third tab shows the alumni and
 * encounters sub-tabs and the server's search hint (edu/discovery/searchSkipUrl); the search bar
 * opens NewSearchActivity with that hint.
 */
@RunWith(RobolectricTestRunner.class)
public class AlumniHomeTabTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        // Must run before MainActivity is built, so that every network call the tab makes goes to
        // this server's base URL.
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theSearchBarOpensTheSearchWithTheServersHint() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("FromAutoHOMEPAGE", 3)).setup().get();
        String hint = "搜索课程、书籍和活动";
        EditText search = null;
        // Polls for up to 20 s. Each pass runs pending main-looper work, sleeps 20 ms so the
        // backend's thread can answer, and looks the field up again, since the field may not exist
        // until the tab is inflated and the hint arrives later.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            search = main.findViewById(R.id.et_search);
            // Stops only on the expected hint. On timeout the loop just ends and the assertions
            // below report the failure.
            if (search != null && search.getHint() != null && hint.contentEquals(search.getHint())) break;
        }
        assertNotNull(search);
        assertEquals(hint, search.getHint().toString());
        HomeEduFragment tab = null;
        // Keeps the last HomeEduFragment among the activity's top-level fragments; if none is
        // there, tab stays null and the pager read below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeEduFragment) tab = (HomeEduFragment) f;
        }
        ViewPager tabs = tab.viewPager;
        assertEquals("校友会", tabs.getAdapter().getPageTitle(0).toString());
        assertEquals("偶遇", tabs.getAdapter().getPageTitle(1).toString());

        // Drains the activities already recorded as started, so the next read returns only what
        // the search-bar click starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.findViewById(R.id.layout_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(hint, next.getStringExtra("defaultHintStr"));
    }
}
