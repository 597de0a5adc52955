package com.cyvano.aries.module.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.aries.common.util.RxTimerUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.study.activity.CompanyCourseStudyActivity;
import com.cyvano.aries.module.study.activity.CourseStudyActivity;
import com.lantalio.audio.CircleAudioPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import io.reactivex.disposables.Disposable;

/**
 * Jobs "Study a course" and "Study a company course": the route opens the study screen of course 9001 (which the
 * signed-in user has joined); it lists the course's chapter and lessons, plays the first lesson, and a tap on another
 * lesson plays that one; turned to full screen, the screen keeps playing and shows the clip button. A paid course the
 * user has not joined (9002) shows its price to buy and plays no lesson; a free one (9003) is joined from its button.
 * Lines without an address are left out: the first line with one plays (9471), and the line picked in the chooser is
 * the line played (9475); a lesson without video info leaves the other lessons their audio (9462).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyTest {

    private BackendStandIn backend;
    private Activity host;

    @Before
    public void signInOnWifi() throws Exception {
        backend = IdeaTestSupport.signIn();
        IdeaTestSupport.readyToPlay();
        for (String v : new String[]{"v11", "v12"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/video/" + v + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(600000, 10));
        }
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aCourseListsItsLessonsAndPlaysTheTappedOne() throws Exception {
        AManager.getInstance().startCourseStudyActivity(host, "9001");
        ActivityController<CourseStudyActivity> controller = Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup();
        playsTheTappedLesson(controller.get());
        assertEquals("9001", last(backend.requests("/tmCourse/getCourseDetails")).param("courseId"));

        // full screen: the screen handles the turn itself, so the playing view shows its landscape controls
        AriesVideoView player = controller.get().findViewById(R.id.player);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        playUntil(player::isLandscape);
        assertEquals(View.VISIBLE, player.findViewById(com.dou361.ijkplayer.R.id.ijk_layout_controller_cover_shortcut_btn).getVisibility());
    }

    @Test
    public void aCompanyCourseListsItsLessonsAndPlaysTheTappedOne() throws Exception {
        AManager.getInstance().startCompanyCourseStudyActivity(host, "9001");
        ActivityController<CompanyCourseStudyActivity> controller = Robolectric.buildActivity(CompanyCourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CompanyCourseStudyActivity.class)).setup();
        playsTheTappedLesson(controller.get());
        assertEquals("9001", last(backend.requests("/epCourse/getCourseDetails")).param("courseId"));

        // full screen: the screen handles the turn itself and its player goes landscape
        Activity screen = controller.get();
        AriesVideoView player = screen.findViewById(R.id.player);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertSame(screen, controller.get());
        playUntil(player::isLandscape);
    }

    @Test
    public void aPaidCourseNotJoinedOffersToBuyAndPlaysNoLesson() throws Exception {
        AManager.getInstance().startCourseStudyActivity(host, "9002");
        CourseStudyActivity screen = Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup().get();
        RecyclerView lessons = screen.findViewById(R.id.my_recycler_view);
        IdeaTestSupport.waitFor(() -> row(lessons, "邮件的结构") != null);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pay).getVisibility());
        assertEquals("99", ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("您尚未购买该课程", ShadowToast.getTextOfLatestToast());
        assertNull(((AriesVideoView) screen.findViewById(R.id.player)).getCurrentUri());
    }

    @Test
    public void aFreeCourseNotJoinedIsJoinedFromItsButton() throws Exception {
        AManager.getInstance().startCourseStudyActivity(host, "9003");
        Activity screen = Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup().get();
        View join = screen.findViewById(R.id.ll_add_course);
        IdeaTestSupport.waitFor(() -> join.getVisibility() == View.VISIBLE);
        int joins = backend.requests("/tmCourse/addCourseStudyV2").size();

        join.performClick();
        IdeaTestSupport.waitFor(() -> screen.findViewById(com.dordenex.college.R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals("9003", backend.requests("/tmCourse/addCourseStudyV2").get(joins).param("courseId"));
    }

    @Test
    public void aCourseSentToTheOpenScreenIsLoadedThere() throws Exception {
        AManager.getInstance().startCourseStudyActivity(host, "9001");
        ActivityController<CourseStudyActivity> controller = Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup();
        RecyclerView lessons = controller.get().findViewById(R.id.my_recycler_view);
        IdeaTestSupport.waitFor(() -> row(lessons, "表达的结构") != null);

        // the start page's course banner sends the course as an extra
        controller.newIntent(new Intent(host, CourseStudyActivity.class).putExtra("courseId", "9003"));
        IdeaTestSupport.waitFor(() -> "9003".equals(last(backend.requests("/tmCourse/getCourseDetails")).param("courseId")));
    }

    @Test
    public void closingAStudyScreenStopsItsProgressTimer() throws Exception {
        AManager.getInstance().startCourseStudyActivity(host, "9001");
        closingStopsTheProgressTimer(Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup());
        AManager.getInstance().startCompanyCourseStudyActivity(host, "9001");
        closingStopsTheProgressTimer(Robolectric.buildActivity(CompanyCourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CompanyCourseStudyActivity.class)).setup());
    }

    @Test
    public void aLessonWithoutVideoInfoLeavesTheOtherLessonsTheirAudio() throws Exception {
        // course 9462: chapter one holds a lesson with no video info, chapter two lesson v11
        AManager.getInstance().startCourseStudyActivity(host, "9462");
        switchesToAudio(Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup().get());
        AManager.getInstance().startCompanyCourseStudyActivity(host, "9462");
        switchesToAudio(Robolectric.buildActivity(CompanyCourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CompanyCourseStudyActivity.class)).setup().get());
    }

    /** Plays lesson v11, waits for the screen's audio list, then switches to audio: the audio player opens. */
    private static void switchesToAudio(Activity screen) throws Exception {
        AriesVideoView player = screen.findViewById(R.id.player);
        IdeaTestSupport.waitFor(() -> row(screen.findViewById(R.id.my_recycler_view), "倾听与提问") != null);
        playUntil(player::isPlaying);
        Field songs = screen.getClass().getDeclaredField("songList");
        songs.setAccessible(true);
        List<?> songList = (List<?>) songs.get(screen);
        IdeaTestSupport.waitFor(() -> !songList.isEmpty());

        screen.findViewById(R.id.iv_switch_audio).performClick();
        assertEquals(CircleAudioPlayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLessonWhoseFirstLineHasNoAddressPlaysTheLineTheChooserShows() throws Exception {
        // course 9471: line one has no address, line two plays v11
        AManager.getInstance().startCourseStudyActivity(host, "9471");
        playsTheFirstLineWithAnAddress(Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup().get());
        AManager.getInstance().startCompanyCourseStudyActivity(host, "9471");
        playsTheFirstLineWithAnAddress(Robolectric.buildActivity(CompanyCourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CompanyCourseStudyActivity.class)).setup().get());
    }

    private void playsTheFirstLineWithAnAddress(Activity screen) throws Exception {
        AriesVideoView player = screen.findViewById(R.id.player);
        IdeaTestSupport.waitFor(() -> row(screen.findViewById(R.id.my_recycler_view), "倾听与提问") != null);
        playUntil(() -> player.getCurrentUri() != null && player.isPlaying());
        assertEquals(backend.baseUrl() + "/video/v11.mp4", player.getCurrentUri().toString());
    }

    @Test
    public void theLineChosenIsTheLinePlayed() throws Exception {
        // course 9475: line one plays v11, line two has no address, line three plays v12
        AManager.getInstance().startCourseStudyActivity(host, "9475");
        playsTheChosenLine(Robolectric.buildActivity(CourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CourseStudyActivity.class)).setup().get());
        AManager.getInstance().startCompanyCourseStudyActivity(host, "9475");
        playsTheChosenLine(Robolectric.buildActivity(CompanyCourseStudyActivity.class,
                IdeaTestSupport.routeTo(host, CompanyCourseStudyActivity.class)).setup().get());
    }

    /** Picks "线路三" in the player's line chooser, which lists the two lines that have an address. */
    private void playsTheChosenLine(Activity screen) throws Exception {
        AriesVideoView player = screen.findViewById(R.id.player);
        IdeaTestSupport.waitFor(() -> row(screen.findViewById(R.id.my_recycler_view), "倾听与提问") != null);
        playUntil(() -> player.getCurrentUri() != null && player.isPlaying());
        assertEquals(backend.baseUrl() + "/video/v11.mp4", player.getCurrentUri().toString());

        player.findViewById(com.dou361.ijkplayer.R.id.ijk_layout_controller_cover_line_btn).performClick();
        RecyclerView lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.dou361.ijkplayer.R.id.ijk_popup_select_lanscape_recycleview);
        assertEquals(2, IdeaTestSupport.rows(lines));
        // each row fills the list, so the second row is scrolled in
        lines.scrollToPosition(1);
        IdeaTestSupport.rows(lines);
        TextView third = lines.findViewHolderForAdapterPosition(1).itemView.findViewById(com.dou361.ijkplayer.R.id.ijk_item_line_textview);
        assertEquals("线路三", third.getText().toString());
        third.performClick();
        playUntil(() -> player.getCurrentUri().toString().endsWith("/video/v12.mp4") && player.isPlaying());
    }

    /** Plays the screen's first lesson, which starts the timer that saves its progress, then closes the screen. */
    private static void closingStopsTheProgressTimer(ActivityController<? extends Activity> controller) throws Exception {
        AriesVideoView player = controller.get().findViewById(R.id.player);
        RecyclerView lessons = controller.get().findViewById(R.id.my_recycler_view);
        IdeaTestSupport.waitFor(() -> row(lessons, "表达的结构") != null);
        playUntil(player::isPlaying);
        assertFalse(progressTimer().isDisposed());

        controller.pause().stop().destroy();
        assertTrue(progressTimer().isDisposed());
    }

    /** The timer RxTimerUtil started last (the screens' progress timer). */
    private static Disposable progressTimer() throws Exception {
        Field timer = RxTimerUtil.class.getDeclaredField("mDisposable");
        timer.setAccessible(true);
        return (Disposable) timer.get(null);
    }

    private void playsTheTappedLesson(Activity screen) throws Exception {
        AriesVideoView player = screen.findViewById(R.id.player);
        RecyclerView lessons = screen.findViewById(R.id.my_recycler_view);
        IdeaTestSupport.waitFor(() -> row(lessons, "表达的结构") != null);
        playUntil(player::isPlaying);
        assertEquals(backend.baseUrl() + "/video/v11.mp4", player.getCurrentUri().toString());
        assertEquals("正在播放", ((TextView) row(lessons, "倾听与提问").findViewById(R.id.tv_process)).getText().toString());

        row(lessons, "表达的结构").performClick();
        playUntil(() -> player.getCurrentUri().toString().endsWith("/video/v12.mp4") && player.isPlaying());
        assertEquals("正在播放", ((TextView) row(lessons, "表达的结构").findViewById(R.id.tv_process)).getText().toString());
        assertTrue(row(lessons, "第一章 沟通的基础") != null);
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Lets the main looper's clock run (the player prepares after a delay) until the condition holds, at most 10 s of it. */
    private static void playUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The bound row of the list that shows {@code text} (a lesson's name or a chapter's title), or null. */
    private static View row(RecyclerView list, String text) {
        IdeaTestSupport.rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (int id : new int[]{R.id.tv_name, R.id.tv_title}) {
                View label = child.findViewById(id);
                if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) return child;
            }
        }
        return null;
    }
}
