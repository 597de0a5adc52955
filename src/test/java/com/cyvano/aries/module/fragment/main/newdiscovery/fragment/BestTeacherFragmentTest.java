/*
 * Tests the teacher tab and the teacher route against one backend started for the whole class. Its
 * base URL reaches the app through the BackendConfig system property. The first test initialises
 * Common, stores the user's id and login flag in preferences, lists the teachers and follows the
 * first one. The second test starts the route through AManager and builds
 * BestTeacherDetailActivity from the intent that call produced. findList finds the tab's list by
 * type, walking the fragment's view tree.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.TeacherListBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.BestTeacherDetailActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendStandIn;

/**
 * Job "Follow master teachers": the teacher tab lists teacher/getTeacherList; tapping a teacher's
 * follow icon asks /interaction/focusOnTeacher for the opposite state and, once the server says
 * done, shows the teacher as followed. The teacher route (bestTeacher?teacherId) shows the
 * teacher's page from teacher/getTeacherDetail.
 */
@RunWith(RobolectricTestRunner.class)
public class BestTeacherFragmentTest {

    /**
     * Shared by both tests, so requests pile up across them; the get(0) reads depend on each
     * endpoint being called by only one of the tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before any activity is built so the app's requests reach this backend; stopBackend
        // clears it so later test classes do not inherit it.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheTeachersAndFollowsOne() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        // The id stored here is the uid that getTeacherList is expected to send, as asserted
        // below.
        PreferenceHelper.setString("user_info_id", "u10001");
        PreferenceHelper.setBoolean("USER_INFO_LOGIN", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BestTeacherFragment fragment = new BestTeacherFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the tab pager shows the tab to the user
        fragment.setUserVisibleHint(true);
        RecyclerView list = findList(fragment.getView());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly two teachers, so a further page arriving would keep the condition
        // false.
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("u10001", backend.requests("/teacher/getTeacherList").get(0).param("uid"));

        // Measuring exactly at 480 by 1600 and laying out gives the list real bounds; without it
        // findViewByPosition at the header count returns no row for the first teacher.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View first = list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount());
        assertEquals("周明", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.findViewById(R.id.iv_follow).performClick();
        // The bean is the first data item, the same teacher as the clicked row; the wait polls its
        // isFollowed field, which turns 1 once the server answers, not at the tap itself.
        TeacherListBean.BestTeacherBean teacher = (TeacherListBean.BestTeacherBean) adapter.getData().get(0);
        IdeaTestSupport.waitFor(() -> teacher.isFollowed == 1);

        BackendStandIn.Request follow = backend.requests("/interaction/focusOnTeacher").get(0);
        // byConcernUid carries the teacher's id, and type 1 is the requested new state, the same
        // value isFollowed reaches above.
        assertEquals("601", follow.param("byConcernUid"));
        assertEquals("1", follow.param("type"));
    }

    @Test
    public void theTeacherRouteShowsTheTeachersPage() throws Exception {
        // The route is started from the application context, so the started intent is read from
        // the application's shadow rather than an activity's.
        AManager.getInstance().startBestTeacherActivity(RuntimeEnvironment.getApplication(), "601");
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the route's intent, the page receives the teacher id 601, which the
        // getTeacherDetail request must send.
        BestTeacherDetailActivity page = Robolectric.buildActivity(BestTeacherDetailActivity.class, route).setup().get();
        TextView title = page.findViewById(R.id.common_tv_title);
        // The title is filled from the detail answer, so waiting for it means the header data has
        // arrived before the layout below.
        IdeaTestSupport.waitFor(() -> "周明".equals(title.getText().toString()));
        RecyclerView list = page.findViewById(R.id.recycleView);
        // Laying out the decor view gives the list a height, asserted next, and creates the header
        // row at position 0.
        IdeaTestSupport.layout(page.getWindow().getDecorView());
        assertTrue(list.getHeight() > 0);
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("601", backend.requests("/teacher/getTeacherDetail").get(0).param("teacherId"));
        assertEquals("主讲： 管理学、领导力", ((TextView) header.findViewById(R.id.tv_primary)).getText().toString());
        assertEquals("12门", ((TextView) header.findViewById(R.id.tv_courseCount)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_group).getVisibility());
    }


    /**
     * Depth-first search: returns the view itself if it is a RecyclerView, otherwise the first one
     * found among its children in child order, or null when the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
