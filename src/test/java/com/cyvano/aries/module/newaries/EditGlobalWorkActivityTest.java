package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Global project work with OCR": a team member's written answer to a project task is submitted; the screen closes once the server took it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGlobalWorkActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = NewariesTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        NewariesTestSupport.stopBackend(backend);
    }

    private static EditGlobalWorkActivity open() {
        // as the H5 bridge's goCommitTeamworkV2 opens it
        Intent intent = EditGlobalWorkActivity.createIntent(RuntimeEnvironment.getApplication(),
                "市场调研报告", "gw1", "cl1", "bz1", "3", "0", "sq1", "", "cr1");
        return Robolectric.buildActivity(EditGlobalWorkActivity.class, intent).setup().get();
    }

    @Test
    public void submitsTheWrittenAnswer() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();

        ((EditText) activity.findViewById(com.dordenex.college.R.id.et_content)).setText("目标客户是中小企业");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        BackendStandIn.Request sent = backend.requests("/classWork/V2105/teamW/doMyWork").get(0);
        assertEquals("gw1", sent.param("workId"));
        assertEquals("sq1", sent.param("squadId"));
        assertEquals("目标客户是中小企业", sent.param("comment"));
    }

    @Test
    public void refusesAnEmptyAnswer() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        int sentBefore = backend.requests("/classWork/V2105/teamW/doMyWork").size();

        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, backend.requests("/classWork/V2105/teamW/doMyWork").size());
    }
}
