/*
 * Runs one chapter download end to end under Robolectric and then manages it offline. The test
 * signs in against BackendStandIn, mounts shared storage, opens StudyDetailsActivity for course
 * 501, taps a chapter's download icon and confirms the off-Wi-Fi dialog, then compares the saved
 * file with the server's video. It then follows that same download through CourseDownloadActivity
 * and ChapterDownloadActivity into an offline StudyDetailsActivity, and finally deletes it. Every
 * later step reads the DownLoadDao row and the file the download created, so the order of steps
 * matters. The two helpers search view trees and return null until their view exists, which is why
 * they are called inside waitFor polls.
 */
package com.cyvano.aries.module.download;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyvano.aries.R;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.module.download.video.activity.ChapterDownloadActivity;
import com.cyvano.aries.module.download.video.activity.CourseDownloadActivity;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import backend.BackendStandIn;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

/**
 * Jobs "Download chapters offline" and "Manage offline downloads": the download icon of a chapter row in
 * StudyDetailsActivity's chapter list (confirmed off Wi-Fi) downloads the video from the server; the row
 * then shows it as downloaded, and Mine → downloads (CourseDownloadActivity) lists its course, whose chapters
 * (ChapterDownloadActivity) play offline and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadTest {

    @Test
    public void aDownloadedChapterIsListedPlaysOfflineAndIsDeleted() throws Exception {
        // The returned backend records every request, and the later checks on
        // isStudyCourseForDownloadMoudle read from it.
        BackendStandIn backend = IdeaTestSupport.signIn();
        // Shared storage is marked mounted and given free space before any activity starts,
        // because the download saves its file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the phone has 4 GB free on its shared storage
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Application app = RuntimeEnvironment.getApplication();
        // recruitId "7" and courseId "501" are the same keys used later to select and to check the
        // DownLoadDao row.
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.courseId = "501";
        course.recruitId = "7";
        course.courseName = "管理沟通";
        Intent intent = new Intent(app, StudyDetailsActivity.class)
                .putExtra("courseInfo", course).putExtra("courseName", course.courseName)
                .putExtra("hideTeacher", true).putExtra("isCoach", false);
        StudyDetailsActivity study = Robolectric.buildActivity(StudyDetailsActivity.class, intent).setup().get();
        RecyclerView chapters = study.findViewById(R.id.rv_video);
        // The chapter list fills asynchronously, so this polls until a laid-out row shows its
        // download icon.
        waitFor(() -> downloadIcon(chapters) != null);

        downloadIcon(chapters).performClick();
        // Tapping the icon off Wi-Fi raises a MaterialDialog; the download only starts once its
        // positive button is pressed.
        MaterialDialog offWifi = (MaterialDialog) ShadowDialog.getLatestDialog();
        offWifi.getActionButton(DialogAction.POSITIVE).performClick();
        // Each poll lays the list out again, so the rebound row can show rl_download_success once
        // the download finishes.
        waitFor(() -> {
            layout(chapters);
            View done = chapters.findViewById(R.id.rl_download_success);
            return done != null && done.isShown();
        });
        // the server's video (the player streams it too) is now a file on the phone
        File video = new File(DownLoadDao.getInstance().select(UserManager.getInstance().getUid(), "7", "501").get(0).getLocalPath());
        // Equal byte lengths show the whole server file was written to the path recorded in the
        // database, not just part of it.
        assertEquals(new File("stubs/backend/data/video/v11.mp4").length(), video.length());

        CourseDownloadActivity downloads = Robolectric.buildActivity(CourseDownloadActivity.class).setup().get();
        waitFor(() -> {
            View list = downloads.findViewById(R.id.common_recycleView);
            // The whole decor view is laid out because the list or its first row may not exist
            // yet, hence the null checks.
            layout(downloads.getWindow().getDecorView());
            TextView name = list == null ? null : list.findViewById(R.id.id_course_name);
            return name != null && name.getText().length() > 0;
        });
        TextView name = downloads.findViewById(R.id.common_recycleView).findViewById(R.id.id_course_name);
        assertEquals("管理沟通", name.getText().toString());

        // the course row opens its chapters (ChapterDownloadActivity); the chapter, not expired
        // (studyData/isStudyCourseForDownloadMoudle), plays from its file with the phone offline
        RecyclerView courses = downloads.findViewById(R.id.common_recycleView);
        // The course row's click starts ChapterDownloadActivity; the intent it fired is used to
        // build that screen here.
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChapterDownloadActivity chapterList = Robolectric.buildActivity(ChapterDownloadActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        assertEquals("管理沟通", ((TextView) chapterList.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = chapterList.findViewById(R.id.common_recycleView);
        waitFor(() -> IdeaTestSupport.rows(rows) == 1);
        // Counting earlier requests first lets get(asked) pick exactly the request this chapter
        // click sends.
        int asked = backend.requests("/studyData/isStudyCourseForDownloadMoudle").size();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chapter).performClick();
        // peek leaves the started intent in place, so getNextStartedActivity can still take it
        // below.
        waitFor(() -> shadowOf(chapterList).peekNextStartedActivity() != null);
        assertEquals("501", backend.requests("/studyData/isStudyCourseForDownloadMoudle").get(asked).param("courseId"));
        Intent play = shadowOf(chapterList).getNextStartedActivity();
        assertEquals(StudyDetailsActivity.class.getName(), play.getComponent().getClassName());
        // The play intent carries the downloaded file's path in the course's localPath.
        assertEquals(video.getPath(), ((CourseList.RT.CourseRT) play.getSerializableExtra("courseInfo")).localPath);
        // With no active network the phone is offline, so the player screen built next can only
        // play the local file.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StudyDetailsActivity offline = Robolectric.buildActivity(StudyDetailsActivity.class, play).setup().get();
        BaseVideoView[] player = new BaseVideoView[1];
        // The one-element array lets the lambda keep the found player; the poll waits until the
        // player exists and has a URI set.
        waitFor(() -> (player[0] = player(offline.getWindow().getDecorView())) != null && player[0].getCurrentUri() != null);
        assertEquals(video.getPath(), player[0].getCurrentUri().getPath());

        // edit → all → delete takes it off the list, the database and the phone
        for (int id : new int[]{R.id.tv_edit, R.id.tv_menu_all, R.id.tv_menu_delete}) {
            // Clicks edit, then select all, then delete; the delete opens a confirmation dialog,
            // which is confirmed after the loop.
            chapterList.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After confirming, the row, the database record and the file must all be gone.
        assertEquals(0, IdeaTestSupport.rows(rows));
        assertTrue(DownLoadDao.getInstance().select(UserManager.getInstance().getUid(), "7", "501").isEmpty());
        assertFalse(video.exists());
    }

    /** The first video player in a view tree. */
    private static BaseVideoView player(View view) {
        // Depth-first search that returns the view itself when it is a player, otherwise the first
        // player among its children.
        if (view instanceof BaseVideoView) return (BaseVideoView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseVideoView found = player(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Reached for leaf views and for groups with no player below them.
        return null;
    }

    /** The first shown download icon of a lesson row. */
    private static View downloadIcon(RecyclerView chapters) {
        // Laying out first makes the rows exist as children before they are searched.
        layout(chapters);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            View icon = chapters.getChildAt(i).findViewById(R.id.rl_progress_bar);
            // Rows whose icon is hidden are skipped, so only a chapter that can still be
            // downloaded is returned.
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                return icon;
            }
        }
        return null;
    }
}
