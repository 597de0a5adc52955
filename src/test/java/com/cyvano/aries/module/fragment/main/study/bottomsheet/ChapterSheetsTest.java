package com.cyvano.aries.module.fragment.main.study.bottomsheet;

import static com.cyvano.aries.module.idea.IdeaTestSupport.layout;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * The sheets a chapter row and the player of StudyDetailsActivity open: jobs "Text note on a chapter",
 * "Voice note", "Golden-sentence card" and "Rate a course".
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterSheetsTest {

    private BackendStandIn backend;
    private StudyDetailsActivity study;
    private RecyclerView chapters;

    /** Opens course 502 (its second lesson has a golden-sentence card) as the classroom community does. */
    @Before
    public void openCourse() throws Exception {
        backend = IdeaTestSupport.signIn();
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.courseId = "502";
        course.recruitId = "7";
        course.courseName = "管理沟通";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyDetailsActivity.class)
                .putExtra("courseInfo", course).putExtra("courseName", course.courseName)
                .putExtra("hideTeacher", true).putExtra("isCoach", false);
        study = Robolectric.buildActivity(StudyDetailsActivity.class, intent).setup().get();
        chapters = study.findViewById(R.id.rv_video);
        waitFor(() -> shown(R.id.tv_text_note) != null);
    }

    @Test
    public void aTextNoteNeedsContentAndReachesTheServer() throws Exception {
        shown(R.id.tv_text_note).performClick();
        TextNoteFragment sheet = sheet(TextNoteFragment.class);
        View root = sheet.getView();
        root.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入文字或者图片", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.et_content)).setText("先听后问");
        root.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request note = backend.requests("/ideaNoteV2/postTextNote").get(0);
        assertEquals("先听后问", note.param("content"));
        assertEquals("502", note.param("courseId"));
        assertEquals("ls11", note.param("lessonId"));
        assertEquals("2", note.param("showLimit"));
    }

    @Test
    public void aRecordedVoiceNoteIsUploadedAndPosted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shown(R.id.tv_voice_note).performClick();
        VoiceNoteFragment sheet = sheet(VoiceNoteFragment.class);
        View root = sheet.getView();
        root.findViewById(R.id.audioRecordView).performClick();
        root.findViewById(R.id.tv_complete).performClick();
        assertEquals(1, sheet.adapter.getData().size());
        // what the microphone recorded
        Files.write(Paths.get(sheet.adapter.getData().get(0).getUri()), new byte[]{1, 2, 3});

        root.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.requests("/uploadAudio").size());
        BackendStandIn.Request note = backend.requests("/ideaNoteV2/postVoiceNote").get(0);
        assertTrue(note.param("voicIds"), note.param("voicIds").matches("\\[\"?\\w+\"?]"));
        assertEquals("ls11", note.param("lessonId"));
    }

    /** The first shown view with this id in a chapter row, or null. */
    private View shown(int id) {
        layout(chapters);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            View view = chapters.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** The sheet of this type shown by the screen or one of its fragments. */
    private <T extends Fragment> T sheet(Class<T> type) {
        T found = find(study.getSupportFragmentManager(), type);
        assertTrue(type.getSimpleName() + " not shown", found != null);
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        manager.executePendingTransactions();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
