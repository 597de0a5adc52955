package com.cyvano.aries.module.download;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyvano.aries.R;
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

import backend.BackendStandIn;

/**
 * Jobs "Download chapters offline" and "Manage offline downloads": the download icon of a chapter row in
 * StudyDetailsActivity's chapter list (confirmed off Wi-Fi) downloads the video from the server; the row
 * then shows it as downloaded, and Mine → downloads (CourseDownloadActivity) lists its course.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadTest {

    @Test
    public void aDownloadedChapterShowsInTheDownloadList() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the phone has 4 GB free on its shared storage
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Application app = RuntimeEnvironment.getApplication();
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.courseId = "501";
        course.recruitId = "7";
        course.courseName = "管理沟通";
        Intent intent = new Intent(app, StudyDetailsActivity.class)
                .putExtra("courseInfo", course).putExtra("courseName", course.courseName)
                .putExtra("hideTeacher", true).putExtra("isCoach", false);
        StudyDetailsActivity study = Robolectric.buildActivity(StudyDetailsActivity.class, intent).setup().get();
        RecyclerView chapters = study.findViewById(R.id.rv_video);
        waitFor(() -> downloadIcon(chapters) != null);

        downloadIcon(chapters).performClick();
        MaterialDialog offWifi = (MaterialDialog) ShadowDialog.getLatestDialog();
        offWifi.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> {
            layout(chapters);
            View done = chapters.findViewById(R.id.rl_download_success);
            return done != null && done.isShown();
        });
        assertEquals(1, backend.requests("/video/v11.mp4").size());

        CourseDownloadActivity downloads = Robolectric.buildActivity(CourseDownloadActivity.class).setup().get();
        waitFor(() -> {
            View list = downloads.findViewById(R.id.common_recycleView);
            layout(downloads.getWindow().getDecorView());
            TextView name = list == null ? null : list.findViewById(R.id.id_course_name);
            return name != null && name.getText().length() > 0;
        });
        TextView name = downloads.findViewById(R.id.common_recycleView).findViewById(R.id.id_course_name);
        assertEquals("管理沟通", name.getText().toString());
    }

    /** The first shown download icon of a lesson row. */
    private static View downloadIcon(RecyclerView chapters) {
        layout(chapters);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            View icon = chapters.getChildAt(i).findViewById(R.id.rl_progress_bar);
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                return icon;
            }
        }
        return null;
    }
}
