/*
 * Opens StudyDetailsActivity on course 502 with the extras the classroom community passes, then
 * drives each sheet it opens and checks the requests that sheet sends. openCourse runs before each
 * test and waits until a chapter row shows the text-note button, so the chapter list has loaded.
 * The shown helpers lay out that list and scan its rows. sheet and find search the fragment
 * managers depth-first. playing reads the player's current lesson by reflection.
 */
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.fragment.main.study.video.video.HuaSpeechFragment;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoView;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.audio.bean.ChapterInfo;

import java.lang.reflect.Field;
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
        // The text-note button appears in a chapter row only once the chapters have loaded; the
        // tests reach it and its sibling buttons through shown.
        waitFor(() -> shown(R.id.tv_text_note) != null);
    }

    @Test
    public void aTextNoteNeedsContentAndReachesTheServer() throws Exception {
        shown(R.id.tv_text_note).performClick();
        TextNoteFragment sheet = sheet(TextNoteFragment.class);
        View root = sheet.getView();
        // An empty save only gives the prompt toast; get(0) below depends on it sending no
        // postTextNote request.
        root.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入文字或者图片", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.et_content)).setText("先听后问");
        root.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request note = backend.requests("/ideaNoteV2/postTextNote").get(0);
        assertEquals("先听后问", note.param("content"));
        assertEquals("502", note.param("courseId"));
        // ls11 is the lesson of the first row, from the top, whose text-note button is shown.
        assertEquals("ls11", note.param("lessonId"));
        assertEquals("2", note.param("showLimit"));
    }

    @Test
    public void aRecordedVoiceNoteIsUploadedAndPosted() throws Exception {
        // The record tap below runs with RECORD_AUDIO granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shown(R.id.tv_voice_note).performClick();
        VoiceNoteFragment sheet = sheet(VoiceNoteFragment.class);
        View root = sheet.getView();
        root.findViewById(R.id.audioRecordView).performClick();
        root.findViewById(R.id.tv_complete).performClick();
        assertEquals(1, sheet.adapter.getData().size());
        // what the microphone recorded
        Files.write(Paths.get(sheet.adapter.getData().get(0).getUri()), new byte[]{1, 2, 3});

        // The save makes one uploadAudio request and then posts the note. The regex checks that
        // voicIds is a one-element JSON array holding a word id, quoted or not.
        root.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.requests("/uploadAudio").size());
        BackendStandIn.Request note = backend.requests("/ideaNoteV2/postVoiceNote").get(0);
        assertTrue(note.param("voicIds"), note.param("voicIds").matches("\\[\"?\\w+\"?]"));
        assertEquals("ls11", note.param("lessonId"));
    }

    @Test
    public void aRatingNeedsATagAndIsSaved() throws Exception {
        // the player rates the lesson it plays
        waitFor(() -> playing() != null);
        // The star button is on the player controller, so the rating sheet works on the lesson
        // that playing() returns.
        study.findViewById(R.id.ijk_layout_controller_cover_star_btn).performClick();
        CourseAppraiseFragment sheet = sheet(CourseAppraiseFragment.class);
        // A confirm with no tag chosen gives the prompt toast and sends nothing, so get(0) below
        // is the real save.
        sheet.btn_confirm.performClick();
        assertEquals("请选择评价内容", ShadowToast.getTextOfLatestToast());

        // four stars, once the sheet has the star levels from the server
        waitFor(() -> {
            sheet.ratingBar.setRating(0);
            sheet.ratingBar.setRating(4);
            return "满意".equals(sheet.tv_title.getText().toString());
        });
        layout(sheet.recyclerView);
        // The tag at index 1 is the one sent as tags 讲解清楚.
        sheet.recyclerView.getChildAt(1).findViewById(R.id.tv_tag).performClick();
        sheet.editText.setText("案例很贴近工作");
        sheet.btn_confirm.performClick();
        waitFor(() -> find(study.getSupportFragmentManager(), CourseAppraiseSuccessFragment.class) != null);
        BackendStandIn.Request saved = backend.requests("/courseEvaluation/saveCourseEvaluation").get(0);
        assertEquals("4", saved.param("starLevel"));
        assertEquals("讲解清楚", saved.param("tags"));
        assertEquals("案例很贴近工作", saved.param("content"));
        // The expected lessonId is derived by ProgressUtil from the playing lesson, so the rating
        // must target the lesson the player holds.
        assertEquals(ProgressUtil.getLessonId(playing()), saved.param("lessonId"));
        assertEquals("502", saved.param("courseId"));
    }

    @Test
    public void aLessonsGoldenSentenceCardShowsItsText() throws Exception {
        // the lesson with a card offers it under the name the server gives cards
        waitFor(() -> shown(R.id.tv_card, "金句卡") != null);
        // The card sits in lesson ls12. Its tap routes to AssembleFragmentActivity with
        // HuaSpeechFragment as the fragment extra.
        shown(R.id.tv_card, "金句卡").performClick();
        Intent route = shadowOf(study).getNextStartedActivity();
        assertEquals(HuaSpeechFragment.class, route.getSerializableExtra("fragment"));
        // Robolectric records started activities without creating them, so the routed screen is
        // built here from the recorded intent.
        AssembleFragmentActivity card = Robolectric.buildActivity(AssembleFragmentActivity.class, route).setup().get();
        waitFor(() -> {
            TextView text = card.findViewById(com.necer.R.id.tv_content);
            return text != null && "先听懂，再回应。".contentEquals(text.getText());
        });
        BackendStandIn.Request asked = backend.requests("/baseCourse/getFlowerCard").get(0);
        assertEquals("502", asked.param("courseId"));
        assertEquals("ls12", asked.param("lessonId"));
    }

    /** The lesson the player of the screen plays, once the course's progress answer started one. */
    private ChapterInfo.CoursesBean playing() {
        // The private field mCurrentBean is read by reflection. A lookup failure becomes an
        // AssertionError, so renaming the field breaks this helper.
        try {
            Field current = MyVideoView.class.getDeclaredField("mCurrentBean");
            current.setAccessible(true);
            // The result is null until the course's progress answer starts a lesson, which is why
            // the rating test waits for a non-null value.
            return (ChapterInfo.CoursesBean) current.get(study.findViewById(R.id.rl_player));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view with this id in a chapter row, or null. */
    private View shown(int id) {
        return shown(id, null);
    }

    /** The first shown view with this id in a chapter row that reads {@code text} (any, when null), or null. */
    private View shown(int id, String text) {
        // Laying out first creates the visible rows. Rows are scanned in child order, so the
        // topmost match wins.
        layout(chapters);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            View view = chapters.getChildAt(i).findViewById(id);
            // isShown skips views hidden in their row. The text check casts to TextView, so a text
            // is only passed for text views.
            if (view != null && view.isShown() && (text == null || text.contentEquals(((TextView) view).getText()))) return view;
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
        // Pending transactions run first, so a sheet just shown by a click is already in the list.
        manager.executePendingTransactions();
        // Each fragment is tested, then its child fragments, before the next sibling; the first
        // match is returned, and null means none.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
