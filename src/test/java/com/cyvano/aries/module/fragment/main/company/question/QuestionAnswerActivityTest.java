/*
 * Drives QuestionAnswerActivity the way a user reaches it: a QuestionDetailActivity is built for
 * topic 42, its answer button is clicked, and the intent that click started builds the answer
 * screen. One backend is started for the whole class and named through the BackendConfig system
 * property, so every request the screens send is recorded and read back by path. Before each test
 * the debounce flag is switched back on so that each click registers. The tests then check the
 * publish parameters, the first grid tile's picture, and that an empty answer is refused.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Answer a question": the 回答 button of a question opens QuestionAnswerActivity for that
 * topic; the typed answer goes to forum/discuss/publish and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        // Set before any activity is built so that every request in this class reaches this
        // server.
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping so that no later code in the same JVM resolves the address of a
        // server that no longer listens.
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    /**
     * ButterKnife drops every click after one until a runnable it posts to the main looper runs;
     * when an earlier test ends right after a click, the looper reset drops that runnable.
     */
    @Before
    public void clicksAreTakenAgain() throws Exception {
        // The field is static, so setBoolean takes null as its instance; setAccessible is needed
        // because the flag is not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private QuestionAnswerActivity openFromTheQuestion() {
        // The topic id goes in as a String extra, and the publish request is later expected to
        // echo "42".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("topicId", "42");
        QuestionDetailActivity question = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        question.findViewById(R.id.tv_disscuss).performClick();
        // Reusing the intent the detail screen started gives the answer screen exactly the extras
        // the real click supplies.
        Intent started = shadowOf(question).getNextStartedActivity();
        return Robolectric.buildActivity(QuestionAnswerActivity.class, started).setup().get();
    }

    @Test
    public void publishesTheAnswerForTheQuestion() throws Exception {
        QuestionAnswerActivity activity = openFromTheQuestion();
        ((EditText) activity.findViewById(R.id.et_content)).setText("按季度拆成可衡量的结果。");
        activity.findViewById(R.id.tv_send).performClick();

        // Waits until the screen is closing, which comes after publishing, before reading the
        // recorded request.
        IdeaTestSupport.waitFor(activity::isFinishing);
        // Takes the first publish request the server has recorded; the other tests in this class
        // send none.
        BackendStandIn.Request sent = backend.requests("/forum/discuss/publish").get(0);
        assertEquals("42", sent.param("topicId"));
        assertEquals("按季度拆成可衡量的结果。", sent.param("content"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        QuestionAnswerActivity activity = openFromTheQuestion();
        ViewGroup grid = activity.findViewById(R.id.gridView);
        // Lays out the window so the grid has a size and creates the child tiles inspected below.
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // Loading the picture is asynchronous, and this wait is the whole check: the first tile's
        // sdv image must end up holding a drawable.
        IdeaTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);
    }

    @Test
    public void anEmptyAnswerIsNotSent() {
        QuestionAnswerActivity activity = openFromTheQuestion();
        // Counts earlier publish requests instead of expecting zero, because the server is shared
        // by the whole class.
        int before = backend.requests("/forum/discuss/publish").size();
        activity.findViewById(R.id.tv_send).performClick();

        // The toast is the visible refusal; the unchanged count shows that nothing was sent, and
        // the screen stays open.
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests("/forum/discuss/publish").size());
        assertFalse(activity.isFinishing());
    }
}
