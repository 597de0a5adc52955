package com.cyvano.aries.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.common.activity.InformReportActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Report an article": the reason "其他" needs text; with text the report goes to
 * baseCourse/reportDaily (reason numbered from 1) and the page closes on "举报成功".
 */
@RunWith(RobolectricTestRunner.class)
public class InformReportTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn().start();
        BackendConfig.apply(backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theOtherReasonNeedsTextThenTheReportIsSent() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        // "301" is passed both as the article id and as the target id; the request's showId is
        // checked against it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InformReportActivity.class)
                .putExtra("dailySplendId", "301").putExtra("targetType", "1").putExtra("targetId", "301");
        InformReportActivity report = Robolectric.buildActivity(InformReportActivity.class, open).setup().get();
        ListView reasons = report.findViewById(R.id.List);
        // Position 5 is the sixth row, which is why the request later carries reportType "6".
        reasons.performItemClick(null, 5, 5);

        report.findViewById(R.id.submit).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        // An empty list proves the missing text stopped the submit before any network call.
        assertTrue(backend.requests("/baseCourse/reportDaily").isEmpty());

        // The activity's edit field is reached directly through its mEdit field.
        report.mEdit.setText("标题与内容不符");
        report.findViewById(R.id.submit).performClick();
        // Polls for up to 20 seconds, since the page closes only after the backend answers.
        for (long end = System.currentTimeMillis() + 20000; !report.isFinishing() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(report.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        BackendStandIn.Request sent = backend.requests("/baseCourse/reportDaily").get(0);
        assertEquals("6", sent.param("reportType"));
        assertEquals("301", sent.param("showId"));
        assertEquals("标题与内容不符", sent.param("reportContent"));
        // The uid is only checked as non-empty, not against the stored id.
        assertFalse(sent.param("uid").isEmpty());
    }
}
