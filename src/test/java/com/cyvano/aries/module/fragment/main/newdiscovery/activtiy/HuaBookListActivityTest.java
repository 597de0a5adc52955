package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.bean.recommd.HuaBookBean;
import com.aries.common.manager.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse & search Hua books": HuaBookListActivity opened for a type makes one tab per type
 * from flowersSystem/allFlowersSystemType, selects the tab of that type, and the tab lists its
 * books from flowersSystem/listByType starting at cursor 0.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaBookListActivityTest {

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
    public void opensTheTabOfTheTypeAndListsItsBooks() throws Exception {
        // Common is configured at the start of each test, before the first activity that relies on
        // it is created.
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through startAction from a plain caller, and building the screen from the recorded
        // intent, tests the extras startAction actually puts in.
        HuaBookListActivity.startAction(caller, 5);
        Intent fired = shadowOf(caller).getNextStartedActivity();

        HuaBookListActivity activity = Robolectric.buildActivity(HuaBookListActivity.class, fired).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Pages fill asynchronously. The wait needs a pager child, a nested RecyclerView with
        // items, and a listByType request whose type param is 5.
        IdeaTestSupport.waitFor(() -> pager.getChildCount() > 0 && findList(pager) != null && listed("5") != null);
        RecyclerView books = findList(pager);
        assertEquals(2, tabs.getTabCount());
        // The screen was opened for type 5, which the assertions expect at tab index 1 of two
        // tabs. So the pager must have moved off its default item 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("管理", tabs.getTabAt(1).getText().toString());
        assertEquals("0", listed("5").param("pageNum"));

        // The list inside the pager is measured and laid out by hand at a fixed 480×1600. Without
        // that, getChildAt(0) has no row to read the title from.
        books.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 480, 1600);
        TextView title = books.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("《管理的实践：经典版》", title.getText().toString());
    }

    @Test
    public void aKeywordTypedOnReplacesTheResultsOfItsFirstLetters() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        HuaBookSearchActivity activity = Robolectric.buildActivity(HuaBookSearchActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.edit);
        box.setText("M");
        // the answer for "M" waits on the main thread until "MBA" has been sent
        for (int i = 0; i < 400 && backend.requests("/flowersSystem/listBySearch").isEmpty(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        box.setText("MBA");

        BaseQuickAdapter<?, ?> books = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        IdeaTestSupport.waitFor(() -> !books.getData().isEmpty() && ((HuaBookBean.HuaBookItem) books.getData().get(books.getData().size() - 1)).getId() == 813);
        // Entry 1 is the "MBA" request. Its pageNum 0 shows that a new keyword restarts paging
        // from cursor 0.
        assertEquals("0", backend.requests("/flowersSystem/listBySearch").get(1).param("pageNum"));
        assertEquals(1, books.getData().size());
    }

    /**
     * Returns the first listByType request whose type param matches, or null if none has arrived
     * yet. The null lets waitFor keep polling.
     */
    private static BackendStandIn.Request listed(String type) {
        for (BackendStandIn.Request r : backend.requests("/flowersSystem/listByType")) {
            if (type.equals(r.param("type"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree. A RecyclerView passed in directly is returned even when
     * empty.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                // A nested RecyclerView is accepted only when its adapter has items. Empty lists
                // are skipped, so the search continues and null means "not filled yet".
                if (found != null && found.getAdapter() != null && found.getAdapter().getItemCount() > 0) {
                    return found;
                }
            }
        }
        return null;
    }
}
