/*
 * Checks that the first main tab, for a signed-in user, loads four function buttons from the
 * backend with the user id attached, and that tapping the first button starts the listen page with
 * the listen-article fragment and its title. A new backend is started before each test and stopped
 * after it, so the request log the assertions read holds only this test's calls.
 */
package com.cyvano.aries.edupage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.edupage.EduPageTestSupport;
import com.cyvano.aries.edupage.fragment.sub.EduHomeListenArticleFragment;
import com.cyvano.aries.module.common.activity.AssembleListenFragmentActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Use the schoolbag function buttons": MainActivity's first tab loads the buttons
 * (schoolbag/jinGangBtnV2); for a logged-in user the code-1 button opens the listen articles in
 * AssembleListenFragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolbagButtonsTest {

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
    public void theCode1ButtonOpensTheListenArticles() throws Exception {
        // The user id is written before MainActivity is built, so the button request can carry it
        // as uid, which the last check of this block reads back.
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        // The extra value 1 makes MainActivity open on the tab that holds the buttons.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("FromAutoHOMEPAGE", 1)).setup().get();
        // Waits at most 10000 ms for the button list; the count of 4 is the number of buttons in
        // the backend's reply.
        RecyclerView buttons = EduPageTestSupport.awaitButtons(main, 10000);
        assertEquals(4, buttons.getAdapter().getItemCount());
        assertEquals("u10001", backend.requests("/collegeAPI/homeConf/schoolbag/jinGangBtnV2").get(0).param("uid"));

        // tapRow clicks row 0 and hands back the Intent that click started, so a tap that starts
        // nothing fails the null check below.
        Intent next = EduPageTestSupport.tapRow(main, buttons, 0);
        assertNotNull(next);
        assertEquals(AssembleListenFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EduHomeListenArticleFragment.class, next.getSerializableExtra("fragment"));
        assertEquals("我的课程", next.getStringExtra("title"));
    }
}
