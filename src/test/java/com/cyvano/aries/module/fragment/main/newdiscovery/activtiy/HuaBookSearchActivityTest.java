package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Browse & search Hua books", paging of a search: scrolled to its end, the search list asks
 * flowersSystem/listBySearch for the next page, and once that page is in, for the one after it. Apart from
 * HuaBookListActivityTest, whose search test reads that stand-in's search requests by their order.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaBookSearchActivityTest {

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
    public void aLaterPageLetsTheListAskForTheNextOne() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        HuaBookSearchActivity activity = Robolectric.buildActivity(HuaBookSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> books = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ((EditText) activity.findViewById(R.id.edit)).setText("Mac");
        IdeaTestSupport.waitFor(() -> books.getData().size() == 2);

        // the footer asks for the page at cursor 3 (listBySearch.json); once that page is in, it asks again
        IdeaTestSupport.waitFor(() -> {
            IdeaTestSupport.layout(list);
            return backend.requests("/flowersSystem/listBySearch").size() >= 3;
        });
        List<BackendStandIn.Request> searched = backend.requests("/flowersSystem/listBySearch");
        assertEquals("0", searched.get(0).param("pageNum"));
        assertEquals("3", searched.get(1).param("pageNum"));
        assertEquals("3", searched.get(2).param("pageNum"));
        assertEquals("Mac", searched.get(2).param("keyword"));
    }
}
