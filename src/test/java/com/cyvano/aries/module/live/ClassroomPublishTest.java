/*
 * Checks the community publish sheet of a live in three cases. A typed post is sent trimmed, with
 * the live and class ids, and the sheet closes with a success toast. An empty post shows a prompt
 * and sends nothing. The add tile of the picture grid shows an image. Each test hosts the sheet in
 * a plain AppCompatActivity, shows it through that activity's fragment manager, and idles the main
 * looper so the dialog exists before its views are read.
 */
package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.fragment.bottomsheet.ClassroomPublishBottomSheetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Post to the course community from a live": the publish sheet of a live's community tab
 * sends the typed text to edu/topic/publishMessage for the course, class and live, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomPublishTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void postsTheTextToTheCourseCommunity() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // All three tests pass the same six arguments. The checks below expect "L-9" as liveId and
        // "5" as classIds, which ties the fourth and third arguments to those request fields.
        ClassroomPublishBottomSheetFragment sheet = ClassroomPublishBottomSheetFragment.newInstance("3", "6", "5", "L-9", true, false);
        sheet.show(host.getSupportFragmentManager(), "publish");
        // show() commits its transaction asynchronously, so without idling the looper getDialog()
        // could still be null.
        ShadowLooper.idleMainLooper();
        Dialog dialog = sheet.getDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(" 今天的拆解方法很实用。 ");
        dialog.findViewById(R.id.tv_submit).performClick();

        // The sheet leaves its fragment manager once the post is handled, so isAdded turning false
        // shows the request has already been recorded.
        IdeaTestSupport.waitFor(() -> !sheet.isAdded());
        BackendStandIn.Request sent = backend.requests("/edu/topic/publishMessage").get(0);
        // The typed text had spaces at both ends, and the request is expected to carry it trimmed.
        assertEquals("今天的拆解方法很实用。", sent.param("content"));
        assertEquals("L-9", sent.param("liveId"));
        assertEquals("5", sent.param("classIds"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPostIsNotSent() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassroomPublishBottomSheetFragment sheet = ClassroomPublishBottomSheetFragment.newInstance("3", "6", "5", "L-9", true, false);
        sheet.show(host.getSupportFragmentManager(), "publish");
        ShadowLooper.idleMainLooper();
        int before = backend.requests("/edu/topic/publishMessage").size();
        sheet.getDialog().findViewById(R.id.tv_submit).performClick();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests("/edu/topic/publishMessage").size());
        // An empty post neither sends nor closes the sheet.
        assertTrue(sheet.isAdded());
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassroomPublishBottomSheetFragment sheet = ClassroomPublishBottomSheetFragment.newInstance("3", "6", "5", "L-9", true, false);
        sheet.show(host.getSupportFragmentManager(), "publish");
        ShadowLooper.idleMainLooper();
        ViewGroup grid = sheet.getDialog().findViewById(R.id.gridView);
        // The grid creates its tiles only when laid out, so the dialog's decor view is laid out
        // before waiting for the first tile.
        IdeaTestSupport.layout(sheet.getDialog().getWindow().getDecorView());
        // The tile's image can arrive after layout, so the wait covers both the tile and its
        // drawable. The test passes by not timing out.
        IdeaTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);
    }
}
