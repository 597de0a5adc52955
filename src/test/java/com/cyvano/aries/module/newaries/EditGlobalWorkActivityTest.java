package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.BackendStandIn;

/**
 * Job "Global project work with OCR": a team member's written answer to a project task is submitted; the screen closes once the server took it.
 * A photo's text, recognised by the server, is added to the answer; a photo over 5000 pixels is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGlobalWorkActivityTest extends NewariesBackendTest {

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
        BackendStandIn.Request sent = NewariesTestSupport.last(backend, "/classWork/V2105/teamW/doMyWork");
        assertEquals("gw1", sent.param("workId"));
        assertEquals("sq1", sent.param("squadId"));
        assertEquals("目标客户是中小企业", sent.param("comment"));
    }

    @Test
    public void cancelLeavesAnUnchangedPageWithoutAsking() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();

        activity.findViewById(com.necer.R.id.tv_cancel).performClick();

        assertTrue(activity.isFinishing());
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

    /** Taps the grid's text-recognition tile (after the add tile) and answers the picker with a PNG of the given size. */
    private static void pickPhotoToRecognise(EditGlobalWorkActivity activity, int width, int height) throws Exception {
        GridView grid = activity.findViewById(R.id.gridView);
        grid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, picker.requestCode);
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void addsTheRecognisedTextOfAPhoto() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        EditText content = activity.findViewById(com.dordenex.college.R.id.et_content);
        content.setText("调研对象：");

        pickPhotoToRecognise(activity, 640, 480);

        NewariesTestSupport.waitFor(() -> "调研对象：客户画像：华东地区中小制造企业".contentEquals(content.getText()));
        String photoUrl = backend.requests("/txOcr/createImageOcrWordTask").get(0).param("imageUrl");
        assertTrue(photoUrl, photoUrl.startsWith(backend.baseUrl()));

        // the recognised text goes into the submitted work
        activity.findViewById(com.dordenex.college.R.id.tv_send).performClick();
        NewariesTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        assertEquals("调研对象：客户画像：华东地区中小制造企业", NewariesTestSupport.last(backend, "/classWork/V2105/teamW/doMyWork").param("comment"));
    }

    @Test
    public void refusesAPhotoOver5000Pixels() throws Exception {
        NewariesTestSupport.login();
        EditGlobalWorkActivity activity = open();
        int asked = backend.requests("/txOcr/createImageOcrWordTask").size();

        pickPhotoToRecognise(activity, 5001, 10);

        assertEquals("图片过大，请选择小于5000*5000分辨率的图片。", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, backend.requests("/txOcr/createImageOcrWordTask").size());
    }
}
