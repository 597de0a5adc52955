package com.cyvano.aries.module.fragment.main.company;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Read company news": NewsListActivity asks news/listpage for the first page of the user's
 * organization and lists the news titles.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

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
    public void listsTheOrganizationsNews() throws Exception {
        // Stored as an int, but the request is expected to carry it as the string "88".
        PreferenceHelper.setInt("USER_INFO_COMPANY_SAAS_ID", 88);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // RecyclerView only creates child views during layout, so without this pass getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        BackendStandIn.Request sent = backend.requests("/news/listpage").get(0);
        assertEquals("88", sent.param("companyId"));
        assertEquals("1", sent.param("pageIndex"));
        assertEquals("新闻快讯", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("春季学期开学典礼举行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("企业学习月活动报名", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }
}
