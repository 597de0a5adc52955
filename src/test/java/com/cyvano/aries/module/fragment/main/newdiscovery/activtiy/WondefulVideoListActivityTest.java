package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Recommended lists": WondefulVideoListActivity (the "more" of the wonder videos) pages
 * operation/listWonderVideo by a cursor, twenty a page, starting at lastId -1; the next page
 * continues after the last video received.
 */
@RunWith(RobolectricTestRunner.class)
public class WondefulVideoListActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheVideosAndPagesAfterTheLastOne() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WondefulVideoListActivity.class).putExtra("title", "课堂精彩");
        WondefulVideoListActivity activity = Robolectric.buildActivity(WondefulVideoListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        waitFor(list, 2);

        assertEquals("课堂精彩", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        BackendStandIn.Request first = backend.requests("/operation/listWonderVideo").get(0);
        assertEquals("20", first.param("size"));
        assertEquals("-1", first.param("lastId"));
        assertEquals("0", first.param("lastSort"));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        int asked = backend.requests("/operation/listWonderVideo").size();
        activity.getData();
        waitFor(list, 4);
        BackendStandIn.Request next = backend.requests("/operation/listWonderVideo").get(asked);
        assertEquals("38", next.param("lastId"));
        assertEquals("5", next.param("lastSort"));
    }

    /**
     * Runs the main looper until the list holds the videos, at most 20 s (the machine is shared). It looks before each
     * run, not after the last: the list asks for further pages by itself once its end shows.
     */
    private static void waitFor(RecyclerView list, int videos) throws InterruptedException {
        for (int i = 0; i < 400 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() < videos; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("videos listed", ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= videos);
    }
}
