/*
 * Opens CompanyAlbumAndVideoActivity for album al9 and waits for its choose button, then enters
 * choose mode and selects all. The two photos are deleted through the confirmation dialog. The
 * test checks the delete request's ids and uid, and that the title turns back to the album name.
 * Choosing again afterwards checks that a single select-all tap picks both photos.
 */
package com.cyvano.aries.module.fragment.main.company;

import static com.cyvano.aries.module.idea.IdeaTestSupport.signIn;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyvano.aries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Manage the study album": an album card opens CompanyAlbumAndVideoActivity with the album's
 * id; it shows the album's photos (classtool/album/listPics); choosing all of the user's own photos
 * and deleting them sends their ids to classtool/album/albumResourcesDelete.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAlbumAndVideoActivityTest {

    @Test
    public void deletesTheChosenPhotos() throws Exception {
        BackendStandIn backend = signIn();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), CompanyAlbumAndVideoActivity.class)
                .putExtra("albumId", "al9").putExtra("albumName", "春游相册").putExtra("classId", "");
        CompanyAlbumAndVideoActivity activity = Robolectric.buildActivity(CompanyAlbumAndVideoActivity.class, card).setup().get();
        TextView choose = activity.findViewById(R.id.rigth_txt);
        // The choose button is only tapped after it has become visible.
        waitFor(() -> choose.getVisibility() == View.VISIBLE);
        assertEquals("春游相册", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // rigth_txt enters choose mode and left_txt selects all, and the title then shows how many
        // photos are chosen.
        choose.performClick();
        activity.findViewById(R.id.left_txt).performClick();
        assertEquals("已选择2项", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        activity.findViewById(R.id.img_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // String.valueOf turns a missing toast into "null", so the poll never calls equals on
        // null.
        waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        BackendStandIn.Request sent = backend.requests("/classtool/album/albumResourcesDelete").get(0);
        // The chosen ids go out as one comma-joined string, in the order p91 then p92.
        assertEquals("p91,p92", sent.param("albumResourceIds"));
        assertEquals("u10001", sent.param("uid"));
        // After the delete, the title shows the album name again instead of the count.
        assertEquals("春游相册", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // choosing again after the delete: the first tap on select-all chooses all
        choose.performClick();
        // A fresh choose mode after the delete must start with nothing chosen, so one select-all
        // tap chooses both photos again.
        activity.findViewById(R.id.left_txt).performClick();
        assertEquals("已选择2项", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
