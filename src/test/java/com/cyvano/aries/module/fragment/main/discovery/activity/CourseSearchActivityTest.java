/*
 * Drives two course search screens against a backend started for the class. Each test first
 * initialises the Common singleton with an app name and two host URLs, then builds its activity.
 * The legacy CourseSearchActivity is searched with a click on tv_search, and
 * HomeCourseSearchActivity with an IME search action. Each test waits for adapter data, then
 * checks the recorded request parameters, the row count, the second row's course name and the
 * visibility of the results area.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.CourseInfoBean;
import com.aries.common.manager.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Search courses (legacy)": a keyword typed into CourseSearchActivity goes to
 * tmCourse/searchByWord (first page, ten a page) and the found courses fill the list under a
 * header that counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before any activity is built so that both searches reach this server.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void searchesTheKeywordAndListsTheCourses() throws Exception {
        // Initialised inside each test so that neither test depends on the other having run first.
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        ((EditText) activity.findViewById(R.id.et_search)).setText("  课堂 ");
        activity.findViewById(R.id.tv_search).performClick();

        // The lambda reads getAdapter afresh on each poll and passes once the results have filled
        // it.
        IdeaTestSupport.waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        BackendStandIn.Request sent = backend.requests("/tmCourse/searchByWord").get(0);
        assertEquals("课堂", sent.param("keyWords"));
        // "0" shows that paging counts from zero, with ten courses a page.
        assertEquals("0", sent.param("pageNum"));
        assertEquals("10", sent.param("pageSize"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        // Index 1 is the second of the two returned courses; the cast follows the adapter's item
        // type.
        assertEquals("课堂管理入门", ((CourseInfoBean.CourseInfo) adapter.getData().get(1)).courseName);
        assertEquals(View.VISIBLE, list.getVisibility());
        TextView header = activity.findViewById(R.id.tv_top);
        // Only checks that the header contains the found count 2, so its wording may vary; the
        // text doubles as the failure message.
        assertTrue(header.getText().toString(), header.getText().toString().contains("2"));
    }

    @Test
    public void homeCourseSearchListsTheFoundCourses() throws Exception {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        HomeCourseSearchActivity activity = Robolectric.buildActivity(HomeCourseSearchActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.search_edit);
        box.setText("管理");
        // Triggers the search the way the keyboard's search key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_search)).getAdapter();
        IdeaTestSupport.waitFor(() -> !adapter.getData().isEmpty());
        // The home search uses another endpoint and names its keyword parameter title instead of
        // keyWords.
        assertEquals("管理", backend.requests("/course/findCourseByName").get(0).param("title"));
        assertEquals(2, adapter.getData().size());
        // Here each item is a HomeShowCourseListData, and the course name sits two beans deep.
        assertEquals("团队管理实战", ((HomeCourseDataBean.HomeShowCourseListData) adapter.getData().get(1)).getCourseBean().getBaseCourseOpenDto().getCourseName());
        // ll_content is the results area and is expected to be visible once courses are listed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
    }
}
