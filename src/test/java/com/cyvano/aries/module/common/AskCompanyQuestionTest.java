package com.cyvano.aries.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.common.activity.CommonEditActivity;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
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

import java.io.File;

import backend.BackendStandIn;

/**
 * Job "Ask a company question": CommonEditActivity, opened with the company as the question screens
 * open it, refuses a question under 5 characters; a longer one is published (forum/openqa/publish)
 * and its details open.
 */
@RunWith(RobolectricTestRunner.class)
public class AskCompanyQuestionTest {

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
    public void aQuestionOfFiveCharactersOrMoreIsPublished() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonEditActivity.class).putExtra("companyId", "c1001");
        CommonEditActivity ask = Robolectric.buildActivity(CommonEditActivity.class, open).setup().get();
        EditText content = ask.findViewById(R.id.et_content);

        // Four characters, below the five required, so the send is refused.
        content.setText("怎么报名");
        ask.findViewById(R.id.tv_send).performClick();
        assertEquals("提问题需超过5个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/forum/openqa/publish").isEmpty());

        // Ten characters, long enough to publish.
        content.setText("新员工培训怎么报名？");
        ShadowLooper.idleMainLooper(); // the send button takes one tap per frame
        ask.findViewById(R.id.tv_send).performClick();
        Intent next = null;
        // Polls for up to 20 seconds: runs main-thread work, sleeps 20 ms so the network reply can
        // arrive, then checks for a started activity.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            next = shadowOf(ask).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q901", next.getStringExtra("topicId"));
        BackendStandIn.Request sent = backend.requests("/forum/openqa/publish").get(0);
        assertEquals("c1001", sent.param("companyId"));
        assertEquals("新员工培训怎么报名？", sent.param("content"));
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonEditActivity.class).putExtra("companyId", "c1001");
        CommonEditActivity ask = Robolectric.buildActivity(CommonEditActivity.class, open).setup().get();
        ViewGroup grid = ask.findViewById(R.id.gridView);
        // The window is laid out first so the grid creates its tiles; then the test waits until
        // the first tile's image has a drawable.
        IdeaTestSupport.layout(ask.getWindow().getDecorView());
        IdeaTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);
    }

    /** Opened with a picture, the question can be sent; a picture gone by then reports the failure. */
    @Test
    public void aQuestionWhosePictureIsGoneReportsTheFailure() throws Exception {
        PreferenceHelper.setString("user_info_id", "u10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonEditActivity.class).putExtra("companyId", "c1001")
                .putExtra("img", new File("target/no-such-picture.jpg").getAbsolutePath());
        CommonEditActivity ask = Robolectric.buildActivity(CommonEditActivity.class, open).setup().get();
        ((EditText) ask.findViewById(R.id.et_content)).setText("新员工培训怎么报名？");
        // The button is enabled once text is entered, even though the picture is missing.
        assertTrue(ask.findViewById(R.id.tv_send).isEnabled());

        ShadowLooper.idleMainLooper();
        ask.findViewById(R.id.tv_send).performClick();
        // Read right after the click with no polling, so the failure toast appears within the
        // click handling.
        assertEquals("发布失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
