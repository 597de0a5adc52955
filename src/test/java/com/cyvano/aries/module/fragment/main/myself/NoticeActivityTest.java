/*
 * Opens NoticeActivity with a stored user id and checks the request it sends for the first page of
 * notices. It then lays out the list to read the rows drawn for the backend's notices. A second
 * test stores no user id and expects the empty view, with no request sent. The backend is started
 * once for the class and shared by both tests.
 */
package com.cyvano.aries.module.fragment.main.myself;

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
 * Job "Read supervision notices": NoticeActivity asks supervise/querySuperviseByUserId for the
 * signed-in user's first page and lists each notice with its sender and course.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * Shared by both tests, so the second test compares request counts taken before and after
     * building the activity.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Sets the base url for the app's requests before any activity is built.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        // Stopped after the property is cleared, in the same order as the other test classes use.
        backend.stop();
    }

    @Test
    public void listsTheSignedInUsersNotices() throws Exception {
        PreferenceHelper.setString("user_info_id", "u1");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Waits until the adapter holds at least two items. The rows themselves only exist as
        // child views after the measure and layout below.
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // An exact 1080 by 1920 pass creates the visible rows, so getChildAt can return the first
        // two.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        BackendStandIn.Request sent = backend.requests("/supervise/querySuperviseByUserId").get(0);
        assertEquals("u1", sent.param("uid"));
        // The first page is requested with a page size of "20".
        assertEquals("20", sent.param("size"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("王老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("《管理沟通》的学习进度提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_progress)).getText().toString());
        // Of the two rows, iv_red shows on the first and is gone on the second; the backend's
        // notice data decides which.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_red).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_red).getVisibility());
    }

    @Test
    public void withoutASignedInUserShowsTheEmptyView() {
        // An empty id counts as no signed-in user.
        PreferenceHelper.setString("user_info_id", "");
        int before = backend.requests("/supervise/querySuperviseByUserId").size();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(com.necer.R.id.empty_view).getVisibility());
        // The request count has not changed, so no request was sent without a user.
        assertEquals(before, backend.requests("/supervise/querySuperviseByUserId").size());
    }
}
