package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.titbits.EditTitbitsActivity;
import com.cyvano.aries.module.newaries.activity.titbits.TitbitsPublishListActivity;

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
 * Job "Publish & manage titbits": from the teacher's titbit list, a new titbit's text is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTitbitsActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = NewariesTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        NewariesTestSupport.stopBackend(backend);
    }

    /** Opens the titbit list as the teacher toolkit does and taps its publish button. */
    private static EditTitbitsActivity openEditor() {
        TitbitsPublishListActivity list = Robolectric.buildActivity(TitbitsPublishListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TitbitsPublishListActivity.class)).setup().get();
        list.findViewById(R.id.btn_publish).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(EditTitbitsActivity.class, editor).setup().get();
    }

    @Test
    public void postsANewTitbit() throws Exception {
        NewariesTestSupport.login();
        EditTitbitsActivity activity = openEditor();

        ((EditText) activity.findViewById(com.dordenex.college.R.id.et_content)).setText("今天的销售沙盘演练很精彩");
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();

        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        BackendStandIn.Request sent = backend.requests("/interaction/saveDailyShowForEdu").get(0);
        assertEquals("今天的销售沙盘演练很精彩", sent.param("showText"));
        assertEquals("1", sent.param("showType"));
    }
}
