/*
 * Each of four tests builds its own ClassroomActivity after class (status 3). Each polls until the
 * after-class fragment and its nested album or list fragment exist. The backend is one object for
 * the whole class, so the tests take counts of earlier requests before acting, and later checks
 * index from those counts or search every request. The photo test copies an image file and feeds
 * it back as the picker result, first for the photo album and then for the video album. The other
 * tests cover the replay row, the teacher's material buttons and the retry row after a failed
 * second page; photoList finds and lays out the nested photo list.
 */
package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.fragment.ClassroomAfterFragment;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.classroomcenter.fragment.WaterfallAlbumListFragment;
import com.cyvano.aries.module.classroomcenter.fragment.WaterfallAlbumVideoListFragment;
import com.cyvano.aries.module.video.VideoPlayByIdNewActivity;
import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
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
import java.util.List;

import backend.BackendStandIn;

/**
 * Job "View and upload after-class photos and videos": a classroom entered after class (status "3")
 * opens on the after-class tab, whose albums (classRoom/getBusinessAlbumListForApp) show their
 * photos (classtool/album/listPicsAndVideosForApp); a picked photo is uploaded (/uploadImage) and
 * saved into the chosen album (classtool/album/batchSaveAlbumResource), answered by "发布成功". Its replay list
 * (interactiveLive/livePlaybackList) plays a replay by id.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomAfterFragmentTest {

    /**
     * Static, so all four tests share it. Request lists keep growing across tests, which is why
     * each test reads from a saved offset or searches the whole list.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void showsTheClassPhotosAndUploadsOne() throws Exception {
        PreferenceHelper.setString("user_info_id", "s21");
        // The upload flow below runs with write-storage permission already granted to the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the class's tests share one backend: this test reads the requests it sends itself
        int albumsAsked = backend.requests("/classRoom/getBusinessAlbumListForApp").size();
        int photosAsked = backend.requests("/classtool/album/listPicsAndVideosForApp").size();
        // Each count is the index this test's first request will have. For example, if earlier
        // tests made 3 saves, the photo save here is get(3) and the video save is get(4).
        int saves = backend.requests("/classtool/album/batchSaveAlbumResource").size();
        // Status 3 is the after-class status, so the pager opens on the after-class tab whose
        // fragment is looked up below.
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(false, "3")).setup().get();

        // One-element arrays let the waitFor lambda store what it finds, since a lambda can only
        // capture effectively final locals.
        ClassroomAfterFragment[] after = new ClassroomAfterFragment[1];
        RecyclerView[] photos = new RecyclerView[1];
        // Each poll looks up the fragment again and refetches the photo list, stopping only once
        // at least two photos are bound. The assignments inside the condition keep the last values
        // found for use after the wait.
        IdeaTestSupport.waitFor(() -> (after[0] = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomAfterFragment.class)) != null
                && (photos[0] = photoList(after[0])) != null && photos[0].getAdapter().getItemCount() >= 2);
        // get(albumsAsked) is this test's own first album request, skipping any that earlier tests
        // made.
        assertEquals("7001", backend.requests("/classRoom/getBusinessAlbumListForApp").get(albumsAsked).param("classRoomId"));
        List<BackendStandIn.Request> photoPages = backend.requests("/classtool/album/listPicsAndVideosForApp");
        // Only this test's photo requests are searched, through a subList starting at photosAsked;
        // any of them may be the one for album al-7001-1.
        assertTrue(photoPages.subList(photosAsked, photoPages.size()).stream().anyMatch(r -> "al-7001-1".equals(r.param("albumId"))));

        after[0].getView().findViewById(R.id.iv_upload).performClick();
        // The upload tap opens a popup of albums, which is read back as the application's latest
        // popup window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView albums = sheet.findViewById(R.id.rv_media_select_popup);
        // The popup is laid out by hand so its album list gets a height and position 0 gets a view
        // holder.
        IdeaTestSupport.layout(sheet);
        assertTrue(albums.getHeight() > 0);
        // Position 0 is the photo album, whose id al-7001-1 the save below must carry.
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap started a picker for a result; its intent is needed to answer that same request.
        ShadowActivity.IntentForResult picker = shadowOf(classroom).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "after.png");
        // Copies an image into the app cache so the returned URI points at a real file.
        // REPLACE_EXISTING lets a later run overwrite the earlier copy.
        Files.copy(Paths.get("stubs/backend/data/img/cover.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Returns RESULT_OK with the file URI as data, as a picker would, which sets the upload
        // going.
        shadowOf(classroom).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The toast is the end of the flow, after /uploadImage and the album save.
        IdeaTestSupport.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request saved = backend.requests("/classtool/album/batchSaveAlbumResource").get(saves);
        assertEquals("al-7001-1", saved.param("albumId"));
        // The saved data must contain an address under the backend's /uploads/ path, which shows
        // the uploaded file's address was saved. The data string doubles as the failure message.
        assertTrue(saved.param("data"), saved.param("data").contains(backend.baseUrl() + "/uploads/"));

        // a video picked for the video album is uploaded by VideoUploadWorkerTask and saved there too
        after[0].getView().findViewById(R.id.iv_upload).performClick();
        // This tap opens a new popup, so it is fetched again instead of reusing the earlier view.
        albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_media_select_popup);
        IdeaTestSupport.layout(albums);
        // Position 1 is the video album, whose id is checked as al-7001-2 below.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The same image file is returned for the video album's picker; the flow is followed
        // through to its save request.
        shadowOf(classroom).receiveResult(shadowOf(classroom).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for a second save beyond the starting count and for the uploadVideo_dialog
        // fragment to be gone, so the upload has finished before get(saves + 1) is read.
        IdeaTestSupport.waitFor(() -> backend.requests("/classtool/album/batchSaveAlbumResource").size() > saves + 1
                && classroom.getSupportFragmentManager().findFragmentByTag("uploadVideo_dialog") == null);
        assertEquals("al-7001-2", backend.requests("/classtool/album/batchSaveAlbumResource").get(saves + 1).param("albumId"));
    }

    /** A replay row of the after-class tab (interactiveLive/livePlaybackList) opens VideoPlayByIdNewActivity by its video id, which plays the video's first line. */
    @Test
    public void aReplayRowPlaysItsVideoById() throws Exception {
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(false, "3")).setup().get();
        RecyclerView[] replays = new RecyclerView[1];
        // Polls until the after-class view exists and its replay list shows exactly one row,
        // keeping that list in replays[0].
        IdeaTestSupport.waitFor(() -> {
            ClassroomAfterFragment after = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomAfterFragment.class);
            return after != null && after.getView() != null
                    && IdeaTestSupport.rows(replays[0] = after.getView().findViewById(R.id.rv_video)) == 1;
        });
        // the replay list has room on the screen
        IdeaTestSupport.layout(classroom.getWindow().getDecorView());
        // A positive height shows the replay list is not collapsed on the laid-out screen.
        assertTrue(replays[0].getHeight() > 0);
        replays[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the target class of this intent is checked here; the intent is then used to build
        // the player.
        Intent play = shadowOf(classroom).getNextStartedActivity();
        assertEquals(VideoPlayByIdNewActivity.class.getName(), play.getComponent().getClassName());

        // Counted before the player starts, so get(asked) is the player's own video request.
        int asked = backend.requests("/vedioList").size();
        VideoPlayByIdNewActivity player = Robolectric.buildActivity(VideoPlayByIdNewActivity.class, play).setup().get();
        AriesVideoView video = player.findViewById(R.id.player);
        // The title 关于我们 in the player's group values shows the video reply has been applied to
        // the player.
        IdeaTestSupport.waitFor(() -> "关于我们".equals(video.getGroupValue().getString("value_ui_controller_title")));
        // v7 is the video id from the replay row, sent as the vedios parameter of /vedioList.
        assertEquals("v7", backend.requests("/vedioList").get(asked).param("vedios"));
    }

    /**
     * A teacher's after-class list (classRoom/afterClassList, isTeacher) shows an HTML material and a file with their
     * edit, data and share buttons; the data button opens the material's statistics page.
     */
    @Test
    public void aTeacherOpensAMaterialsData() throws Exception {
        // Runs as user t20001 and enters with true, so the after-class list is the teacher's one,
        // with edit, data and share buttons.
        PreferenceHelper.setString("user_info_id", "t20001");
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(true, "3")).setup().get();
        RecyclerView[] feed = new RecyclerView[1];
        IdeaTestSupport.waitFor(() -> {
            ClassroomAfterFragment after = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomAfterFragment.class);
            // Two rows are expected: the HTML material at 0 and the file at 1.
            return after != null && after.getView() != null
                    && IdeaTestSupport.rows(feed[0] = after.getView().findViewById(R.id.rv_teamwork)) == 2;
        });
        View material = feed[0].findViewHolderForAdapterPosition(0).itemView;
        View file = feed[0].findViewHolderForAdapterPosition(1).itemView;
        // Width and height are both checked for each button on both rows, so a button that is
        // present but has zero size still fails.
        for (int button : new int[]{R.id.tv_edit_questionnare, R.id.tv_data_questionnare, R.id.tv_share_questionnare}) {
            assertTrue(material.findViewById(button).getWidth() > 0 && material.findViewById(button).getHeight() > 0);
            assertTrue(file.findViewById(button).getWidth() > 0 && file.findViewById(button).getHeight() > 0);
        }
        // Drains every activity started so far, so the next getNextStartedActivity returns the one
        // the data button starts.
        while (shadowOf(classroom).getNextStartedActivity() != null) { }
        material.findViewById(R.id.tv_data_questionnare).performClick();
        Intent data = shadowOf(classroom).getNextStartedActivity();
        // The data button must open HtmlActivity, the page that shows the material's statistics.
        assertEquals(HtmlActivity.class.getName(), data.getComponent().getClassName());
    }

    /** The class video album (al-7001-2) whose second page (classtool/album/listPicsAndVideosForApp, pageIndex 2) fails marks its load-more row failed, to retry from. */
    @Test
    public void aFailedNextPageOfClassVideosOffersARetry() throws Exception {
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(false, "3")).setup().get();
        // Each poll finds the video album fragment nested in the after-class fragment's child
        // manager, lays out its list and reads its last adapter item.
        IdeaTestSupport.waitFor(() -> {
            ClassroomAfterFragment after = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomAfterFragment.class);
            WaterfallAlbumVideoListFragment album = after == null ? null : IdeaTestSupport.fragment(after.getChildFragmentManager(), WaterfallAlbumVideoListFragment.class);
            if (album == null || album.getView() == null) return false;
            RecyclerView videos = album.getView().findViewById(R.id.common_recycleView);
            IdeaTestSupport.layout(videos);
            // The last position is the load-more footer. This returns null until it has a view
            // holder, in which case the poll answers false.
            RecyclerView.ViewHolder last = videos.findViewHolderForAdapterPosition(videos.getAdapter().getItemCount() - 1);
            // The footer is expected to be a LinearLayout whose second child is the text. The
            // instanceof checks make the poll return false, instead of throwing, while the footer
            // has another shape.
            return last != null && last.itemView instanceof LinearLayout && ((LinearLayout) last.itemView).getChildAt(1) instanceof TextView
                    && "加载失败，请点我重试".contentEquals(((TextView) ((LinearLayout) last.itemView).getChildAt(1)).getText());
        });
        // No count was taken first, so every recorded request is searched for page 2 of al-7001-2.
        assertTrue(backend.requests("/classtool/album/listPicsAndVideosForApp").stream()
                .anyMatch(r -> "al-7001-2".equals(r.param("albumId")) && "2".equals(r.param("pageIndex"))));
    }

    /**
     * Returns null until the nested photo album fragment has a view, which keeps waitFor polling.
     * Otherwise it lays the list out so its items are bound before the caller counts them.
     */
    private static RecyclerView photoList(ClassroomAfterFragment after) {
        WaterfallAlbumListFragment album = IdeaTestSupport.fragment(after.getChildFragmentManager(), WaterfallAlbumListFragment.class);
        if (album == null || album.getView() == null) return null;
        RecyclerView list = album.getView().findViewById(R.id.common_recycleView);
        IdeaTestSupport.layout(list);
        return list;
    }
}
