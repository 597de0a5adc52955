package com.cyvano.aries.edupage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.edupage.EduPageTestSupport;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.newaries.fragment.homeclub.ConversationBossListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        backend = EduPageTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theCode3ButtonOpensTheConversationList() throws Exception {
        // The FromAutoHOMEPAGE extra of 3 opens MainActivity straight onto the page with the
        // function buttons, so no tab has to be selected.
        Intent open = new Intent().putExtra("FromAutoHOMEPAGE", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Waits up to 8 s for exactly 4 bound buttons.
        RecyclerView buttons = EduPageTestSupport.awaitButtons(main, 8000);
        assertEquals(4, buttons.getAdapter().getItemCount());
        // A single jinGangBtn request shows the buttons were fetched only once while the page
        // opened.
        assertEquals(1, backend.requests("/collegeAPI/homeConf/schoolfellow/jinGangBtn").size());

        // Taps the row at position 2, the third button; tapRow drains earlier starts first, so
        // next is only what this tap opened.
        Intent next = EduPageTestSupport.tapRow(main, buttons, 2);
        assertNotNull(next);
        assertEquals(AssembleFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The page to show travels as the fragment class in a serializable extra, and its title as
        // a string extra.
        assertEquals(ConversationBossListFragment.class, next.getSerializableExtra("fragment"));
        assertEquals("校友捐赠", next.getStringExtra("title"));
    }
}
