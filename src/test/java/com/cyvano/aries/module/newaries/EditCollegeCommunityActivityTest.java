/*
 * Follows a teacher from an H5 page into a class's college community and on into the post editor,
 * then checks the published request and two behaviours of the editor. The first test posts a
 * bridge message into the H5 fragment and builds the community screen from the intent the host
 * recorded. It then taps the add button and builds the editor from the intent started for result.
 * The other two tests build the editor directly with createIntent and check its picture grid and
 * its refusal of an empty post.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.module.newaries.activity.CollegeTeacherCommunityActivity;
import com.cyvano.aries.module.newaries.activity.EditCollegeCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Publish a college community post": an H5 page opens a class's course community for its teacher
 * (bridge goStudyCourseCommunity, role 1); the add button opens the editor, whose text is published to the class.
 * A post with neither text nor pictures is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCollegeCommunityActivityTest extends NewariesBackendTest {

    @Test
    public void theTeachersPostIsPublishedToTheClass() throws Exception {
        NewariesTestSupport.login();
        // A plain FragmentActivity hosts the H5 fragment, so the screens the fragment starts are
        // recorded on the host's shadow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HtmlFragment tab = NewariesTestSupport.h5Page(host, backend.baseUrl() + "/h5/course/co88");
        // The message is JSON whose data field is itself a JSON string, hence the doubled
        // escaping; role 1 makes the add button available on the community screen.
        NewariesTestSupport.postFromPage(tab, "{\"handlerName\":\"goStudyCourseCommunity\",\"data\":\"{\\\"courseId\\\":\\\"co88\\\",\\\"courseType\\\":\\\"0\\\","
                + "\\\"classId\\\":\\\"cl8\\\",\\\"className\\\":\\\"管理一班\\\",\\\"role\\\":\\\"1\\\"}\",\"callbackId\":\"\"}");

        // getNextStartedActivity takes the intent that the bridge handler started.
        CollegeTeacherCommunityActivity community = Robolectric.buildActivity(CollegeTeacherCommunityActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        community.findViewById(R.id.iv_add).performClick();
        // The editor is started for result, so its intent is read from the for-result record
        // rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult editor = shadowOf(community).getNextStartedActivityForResult();
        // 6688 is the request code the community screen uses when it starts the editor.
        assertEquals(6688, editor.requestCode);
        EditCollegeCommunityActivity edit = Robolectric.buildActivity(EditCollegeCommunityActivity.class, editor.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("下周一交调研提纲");
        edit.findViewById(R.id.tv_send).performClick();

        // The editor closes only after the server has taken the post, so the toast and isFinishing
        // are awaited together.
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/college/teachingInteraction/publishMessage");
        // The class and course ids travel from the bridge message through the community screen
        // into the editor and then into its request.
        assertEquals("cl8", sent.param("classId"));
        assertEquals("co88", sent.param("courseId"));
        assertEquals("下周一交调研提纲", sent.param("content"));
    }

    @Test
    public void theAddTileShowsItsPicture() throws Exception {
        NewariesTestSupport.login();
        EditCollegeCommunityActivity edit = Robolectric.buildActivity(EditCollegeCommunityActivity.class, EditCollegeCommunityActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "co88", "0", "cl8", "管理一班", true)).setup().get();
        ViewGroup grid = edit.findViewById(R.id.gridView);
        // Laying out the whole window gives the grid its children, and the wait then checks that
        // the first tile's image has a drawable.
        NewariesTestSupport.layout(edit.getWindow().getDecorView());
        NewariesTestSupport.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.sdv)).getDrawable() != null);
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        NewariesTestSupport.login();
        EditCollegeCommunityActivity edit = Robolectric.buildActivity(EditCollegeCommunityActivity.class, EditCollegeCommunityActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "co88", "0", "cl8", "管理一班", true)).setup().get();
        // Counting publish requests first lets the last check show that the empty tap sent
        // nothing.
        int sentBefore = backend.requests("/college/teachingInteraction/publishMessage").size();
        edit.findViewById(R.id.tv_send).performClick();
        // The refusal appears on the tap itself, so the toast is read without waiting.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, backend.requests("/college/teachingInteraction/publishMessage").size());
    }
}
