/*
 * Drives EditHomeworkActivity through the intent its createIntent builds from a plain host
 * activity, then checks what the screen sends and how it ends. The first test types an answer,
 * taps send and waits for the activity to finish. It then checks the result code, the toast, and
 * the workId, content and classId of the first doAnswer request recorded by the BackendStandIn
 * that signIn returns. The second test only lays out the window and waits until the first tile of
 * the picture grid has a drawable.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Answer homework": EditHomeworkActivity, opened as the homework lists open it (createIntent),
 * sends the typed answer to individualWork/doAnswer and, once the server accepts it, reports success
 * and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class EditHomeworkActivityTest {

    @Test
    public void sendsTheAnswerAndClosesWhenAccepted() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = EditHomeworkActivity.createIntent(list, "谈谈你对倾听的理解", "w1", "88", "501", "7");
        EditHomeworkActivity edit = Robolectric.buildActivity(EditHomeworkActivity.class, intent).setup().get();

        ((EditText) edit.findViewById(R.id.et_content)).setText("先听完再提问");
        edit.findViewById(R.id.tv_send).performClick();
        // Finishing marks the accepted send, so the result code, toast and request checks below
        // are only meaningful after it.
        waitFor(edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        BackendStandIn.Request sent = backend.requests("/individualWork/doAnswer").get(0);
        assertEquals("w1", sent.param("workId"));
        assertEquals("先听完再提问", sent.param("content"));
        assertEquals("88", sent.param("classId"));
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        IdeaTestSupport.signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = EditHomeworkActivity.createIntent(list, "谈谈你对倾听的理解", "w1", "88", "501", "7");
        EditHomeworkActivity edit = Robolectric.buildActivity(EditHomeworkActivity.class, intent).setup().get();
        ViewGroup grid = edit.findViewById(R.id.gridView);
        // An adapter-backed grid creates its child views during layout, so this pass must come
        // before the child count and the tile's drawable can be read.
        IdeaTestSupport.layout(edit.getWindow().getDecorView());
        waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);
    }
}
