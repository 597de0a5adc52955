package com.cyvano.aries.edupage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.edupage.fragment.sub.EduHomeListenArticleFragment;
import com.cyvano.aries.module.common.activity.AssembleListenFragmentActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theCode1ButtonOpensTheListenArticles() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("FromAutoHOMEPAGE", 1)).setup().get();
        RecyclerView buttons = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            buttons = main.findViewById(R.id.rv_buttons);
            if (buttons != null && buttons.getAdapter() != null && buttons.getAdapter().getItemCount() == 4) break;
        }
        assertEquals(4, buttons.getAdapter().getItemCount());
        assertEquals("u10001", backend.requests("/collegeAPI/homeConf/schoolbag/jinGangBtnV2").get(0).param("uid"));

        buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        buttons.layout(0, 0, 1080, buttons.getMeasuredHeight());
        while (shadowOf(main).getNextStartedActivity() != null) { }
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AssembleListenFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EduHomeListenArticleFragment.class, next.getSerializableExtra("fragment"));
        assertEquals("我的课程", next.getStringExtra("title"));
    }
}
