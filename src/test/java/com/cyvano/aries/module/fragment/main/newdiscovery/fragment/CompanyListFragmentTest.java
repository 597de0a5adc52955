/*
 * Tests the company tab and the company detail page against one backend started for the class; the
 * app reaches it through the BackendConfig property. showTab does the setup both tests need. It
 * initialises Common, adds a new CompanyListFragment to a bare FragmentActivity, marks it visible
 * and waits for at least two companies. Both tests count an endpoint's requests before acting,
 * because the backend keeps requests from the other test. Both also lay the list out at a fixed
 * size before looking up rows.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.CompanyDetailActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendStandIn;

/**
 * Job "Company showcases": the company tab lists companyShare/companyShareList from the first page;
 * more pages continue after the last company's id.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListFragmentTest {

    /**
     * Shared by both tests; its request lists hold every request since the class started.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before any activity is built so the app's requests go to this backend; cleared
        // afterwards so later test classes do not inherit it.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheCompaniesAndPagesAfterTheLastOne() throws Exception {
        // Counted before showTab, so index asked is the first-page request this test's tab sends.
        int asked = backend.requests("/companyShare/companyShareList").size();
        RecyclerView list = findList(showTab().getView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page is asked for with an empty companyShareId; later pages send the id of the
        // last company received.
        assertEquals("", backend.requests("/companyShare/companyShareList").get(asked).param("companyShareId"));

        // An exact 480 by 1600 measure and layout give the list bounds; without them
        // findViewByPosition finds no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Header count plus one skips header rows to the second company.
        View second = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1);
        assertEquals("明德书院", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        // the list's end came into view, which asks for the next page after company 57
        IdeaTestSupport.waitFor(() -> backend.requests("/companyShare/companyShareList").size() >= asked + 2);
        // Index asked + 1 is the next-page request, which must carry company 57 as its cursor.
        assertEquals("57", backend.requests("/companyShare/companyShareList").get(asked + 1).param("companyShareId"));
    }

    /**
     * A company row opens the companyDetail route with the company's share id and name: CompanyDetailActivity shows
     * companyShare/companyShareDetail in its header (leader, contact) and lists companyShare/queryPerceptions under
     * the company's name.
     */
    @Test
    public void aCompanyOpensItsDetailWithItsPerceptions() throws Exception {
        CompanyListFragment tab = showTab();
        RecyclerView list = findList(tab.getView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        FragmentActivity host = tab.requireActivity();
        // The second company is clicked; its id 57 is what the detail request is expected to send
        // below.
        list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1).performClick();
        Intent route = shadowOf(host).getNextStartedActivity();
        // The route intent is resolved through the package manager, so the check shows the
        // companyDetail route maps to CompanyDetailActivity.
        assertEquals(CompanyDetailActivity.class.getName(),
                host.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // Counted before the detail page is built, so index asked is its own detail request.
        int asked = backend.requests("/companyShare/companyShareDetail").size();
        // setClass makes the route intent explicit so Robolectric can build CompanyDetailActivity
        // from it, with the route's data and extras kept.
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, route.setClass(host, CompanyDetailActivity.class)).setup().get();
        RecyclerView feelings = detail.findViewById(R.id.recycleView);
        BaseQuickAdapter<?, ?> perceptions = (BaseQuickAdapter<?, ?>) feelings.getAdapter();
        // The taller 3200 px layout makes room for the header and the perception rows together.
        feelings.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        feelings.layout(0, 0, 480, 3200);
        // The header at position 0 is taken once here; the wait then checks this same view, so the
        // header data must fill the row that already exists.
        View header = feelings.getLayoutManager().findViewByPosition(0);
        // Both parts must hold at once: two perceptions listed and the header showing the company
        // name from the detail answer.
        IdeaTestSupport.waitFor(() -> perceptions.getData().size() == 2 && "明德书院".equals(((TextView) header.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("57", backend.requests("/companyShare/companyShareDetail").get(asked).param("companyShareId"));
        assertEquals("负责人：院长", ((TextView) header.findViewById(R.id.tv_leader)).getText().toString());
        assertEquals("联系我们：0571-88886666", ((TextView) header.findViewById(R.id.tv_contact)).getText().toString());

        // Measured and laid out again after the data arrived, so the perception rows now exist.
        feelings.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        feelings.layout(0, 0, 480, 3200);
        // The header count is the first perception's position; its tv_post shows the company's
        // name, under which the perceptions were asked for.
        View first = feelings.getLayoutManager().findViewByPosition(perceptions.getHeaderLayoutCount());
        assertEquals("明德书院", ((TextView) first.findViewById(R.id.tv_post)).getText().toString());
        assertEquals("3 复盘的方法", ((TextView) first.findViewById(R.id.tv_chapter)).getText().toString());
    }

    /** The company tab in a host, as the tab pager shows it; waits for its first page. */
    private static CompanyListFragment showTab() throws Exception {
        // Common is initialised here rather than in the tests, so each test that calls showTab
        // gets it.
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CompanyListFragment fragment = new CompanyListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the tab pager shows the tab to the user
        fragment.setUserVisibleHint(true);
        RecyclerView list = findList(fragment.getView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // At least two rather than exactly two, because the tab may already ask for more pages
        // once its end shows.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() >= 2);
        return fragment;
    }


    /**
     * Depth-first search returning the view itself if it is a RecyclerView, else the first one
     * among its children in child order, or null when there is none.
     */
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
