package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import java.util.concurrent.Callable;

import backend.BackendStandIn;

/**
 * Job "Company showcases": the company tab lists companyShare/companyShareList from the first page;
 * more pages continue after the last company's id.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListFragmentTest {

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
    public void listsTheCompaniesAndPagesAfterTheLastOne() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CompanyListFragment fragment = new CompanyListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the tab pager shows the tab to the user
        fragment.setUserVisibleHint(true);
        RecyclerView list = findList(fragment.getView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() >= 2);
        assertEquals("", backend.requests("/companyShare/companyShareList").get(0).param("companyShareId"));

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View second = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1);
        assertEquals("明德书院", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        // the list's end came into view, which asks for the next page after company 57
        waitUntil(() -> backend.requests("/companyShare/companyShareList").size() >= 2);
        assertEquals("57", backend.requests("/companyShare/companyShareList").get(1).param("companyShareId"));
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !done.call(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
