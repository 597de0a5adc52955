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
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.newaries.fragment.homeclub.ConversationBossListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Use the home function buttons": MainActivity's third tab (HomeEduFragment) loads the
 * buttons from jinGangBtn; a button with code 3 and no h5Url opens ConversationBossListFragment in
 * AssembleFragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFunctionButtonsTest {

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
    public void theCode3ButtonOpensTheConversationList() throws Exception {
        Intent open = new Intent().putExtra("FromAutoHOMEPAGE", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        RecyclerView buttons = null;
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            buttons = main.findViewById(R.id.rv_buttons);
            if (buttons != null && buttons.getAdapter() != null && buttons.getAdapter().getItemCount() == 4) break;
        }
        assertEquals(4, buttons.getAdapter().getItemCount());
        assertEquals(1, backend.requests("/collegeAPI/homeConf/schoolfellow/jinGangBtn").size());

        buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        buttons.layout(0, 0, 1080, buttons.getMeasuredHeight());
        View conversation = buttons.findViewHolderForAdapterPosition(2).itemView;
        while (shadowOf(main).getNextStartedActivity() != null) { }
        conversation.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AssembleFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ConversationBossListFragment.class, next.getSerializableExtra("fragment"));
        assertEquals("校友捐赠", next.getStringExtra("title"));
    }
}
