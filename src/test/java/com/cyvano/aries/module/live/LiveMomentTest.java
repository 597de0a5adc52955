/*
 * Checks the moments tab of the column screen end to end. The test waits for the first live's
 * pictures, taps the photo control, and answers the picker it starts with a copied image file. It
 * then expects an upload, a post to the live's album naming the uploaded address, a short toast
 * with a custom view, and a second pictures request. Each check of recorded requests comes after
 * the wait for the step that sends them.
 */
package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.fragment.ComActivity;
import com.cyvano.aries.module.live.fragment.LiveMomentFragment;

import org.junit.Before;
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

import backend.BackendStandIn;

/**
 * Job "Post live moments": ComActivity's moments tab (LiveMomentFragment) shows the first live's
 * pictures (classtool/album/listCompanyLivePics); a picked picture is uploaded (/uploadImage) and
 * then posted to the live's album (classtool/album/batchSaveCompanyLiveAlbumResource) with its
 * uploaded address; the answer shows the "sent" toast and reloads the pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMomentTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void postsAPickedPictureToTheLivesMoments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComActivity.class)
                .putExtra("type", 3)
                .putExtra("mSectionId", "3");
        ComActivity activity = Robolectric.buildActivity(ComActivity.class, intent).setup().get();
        // The tab is the fragment in fl_my_container. The cast fails if another fragment sits
        // there.
        LiveMomentFragment moments = (LiveMomentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // mVotesList is the tab's own list of pictures, and it fills once listCompanyLivePics
        // answers.
        IdeaTestSupport.waitFor(() -> !moments.mVotesList.isEmpty());
        assertEquals("41", backend.requests("/classtool/album/listCompanyLivePics").get(0).param("liveTaskId"));

        moments.photo_view.performClick();
        // The tap starts the picker for a result. Its intent is needed so the result below is
        // routed back to the same request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.png");
        // Copies a picture into the app's cache so the result carries a file Uri the app can read.
        // REPLACE_EXISTING lets a rerun overwrite it.
        Files.copy(Paths.get("stubs/backend/data/img/cover.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The sent toast has a custom view, so waiting for a view keeps a plain text toast from
        // ending the wait.
        IdeaTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        BackendStandIn.Request posted = backend.requests("/classtool/album/batchSaveCompanyLiveAlbumResource").get(0);
        assertEquals("41", posted.param("liveTaskId"));
        assertEquals(1, backend.requests("/uploadImage").size());
        assertTrue(posted.param("data"), posted.param("data").contains(backend.baseUrl() + "/uploads/"));
        // the list reloads on its own request, sent as the toast shows
        IdeaTestSupport.waitFor(() -> backend.requests("/classtool/album/listCompanyLivePics").size() >= 2);
        // Exactly two requests: the first load and the one reload after the post.
        assertEquals(2, backend.requests("/classtool/album/listCompanyLivePics").size());
    }
}
