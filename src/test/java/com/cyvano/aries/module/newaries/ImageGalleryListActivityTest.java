/*
 * Two cover flows. The gallery screen loads the stock covers and opens a full-screen viewer at the
 * tapped cover. The schoolbag cover screen takes an album photo, sends it to crop, uploads the
 * cropped file and saves the uploaded url as the user's back image. The crop step is played by the
 * test: it writes the file to TakePhoto.tempUri and answers with an empty Intent.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.newaries.activity.ImageGalleryListActivity;
import com.cyvano.aries.module.newaries.activity.UpdateSchoolbagBgActivity;
import com.cyvano.aries.module.newaries.utils.TakePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import java.util.ArrayList;

/**
 * Job "Change the schoolbag cover": the gallery lists the stock covers, and a tap shows them full-screen from the tapped one;
 * a photo from the album is cropped, uploaded, and its url saved as the cover.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryListActivityTest extends NewariesBackendTest {

    @Test
    public void listsTheStockCoversAndOpensTheTappedOne() throws Exception {
        NewariesTestSupport.login();
        // as UpdateSchoolbagBgActivity opens it
        Intent intent = ImageGalleryListActivity.Companion.creatIntent(RuntimeEnvironment.getApplication());
        ImageGalleryListActivity activity = Robolectric.buildActivity(ImageGalleryListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // The adapter's data, not the view count, shows when all three covers have arrived.
        NewariesTestSupport.waitFor(() -> activity.mAdapter.getData().size() == 3);
        assertFalse(backend.requests("/schoolBag/data/queryStudyBackImg").isEmpty());
        NewariesTestSupport.layout(list);

        // Tapping row 1 must open the viewer at index 1 with the full list of urls, not just the
        // tapped one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassPhotoImageActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> urls = viewer.getStringArrayListExtra("imgurls");
        assertEquals(3, urls.size());
        // The urls are built from the backend's base url, so the check stays correct whatever port
        // it runs on.
        assertEquals(backend.baseUrl() + "/img/cover.png?n=2", urls.get(1));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void aCroppedPhotoIsUploadedAndSavedAsTheCover() throws Exception {
        NewariesTestSupport.login();
        // Storage permission is granted ahead of time so that the album button starts the picker
        // and does not ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the schoolbag's camera icon opens it
        UpdateSchoolbagBgActivity activity = Robolectric.buildActivity(UpdateSchoolbagBgActivity.class,
                UpdateSchoolbagBgActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The upload and save counts are taken first, so the checks below look only at requests
        // made by this test.
        int uploads = backend.requests("/uploadImage").size();
        int saves = backend.requests("/updateUser").size();

        activity.findViewById(R.id.fl_album_select).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A real PNG is copied into the cache directory, so the later steps read actual image
        // bytes.
        Files.copy(Paths.get("stubs/backend/data/img/cover.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The album answers with the file's Uri, which should be passed on unchanged to the crop
        // request.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the crop screen writes its result where it was asked to, and answers without data
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TakePhoto.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The test writes the crop output to the path the activity chose, playing the crop
        // screen's part.
        Files.copy(photo.toPath(), Paths.get(TakePhoto.tempUri.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The activity finishes only after the upload and the save, so finishing is the signal to
        // check both.
        NewariesTestSupport.waitFor(activity::isFinishing);
        assertEquals("封面设置成功", ShadowToast.getTextOfLatestToast());
        // get(saves) is the first save request made after this test started.
        String cover = backend.requests("/updateUser").get(saves).param("backImage");
        // The saved cover must be a url under the backend's uploads path ending in .jpg, not the
        // local file path.
        assertTrue(cover, cover.startsWith(backend.baseUrl() + "/uploads/") && cover.endsWith(".jpg"));
        // Exactly one new upload for this one photo.
        assertEquals(uploads + 1, backend.requests("/uploadImage").size());
    }
}
