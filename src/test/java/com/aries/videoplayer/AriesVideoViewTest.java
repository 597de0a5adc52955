/*
 * Plays URLs in an AriesVideoView attached to a live activity, with the media answered by
 * Robolectric's ShadowMediaPlayer from info registered per URL. Each test records the state codes
 * the view reports to its listener, then advances the main looper's clock in 100 ms steps until
 * the awaited state appears. The tests cover a full play to completion on engine 2, a resume at a
 * given position after pause, and an error reported by engine 1.
 */
package com.aries.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;

import com.aries.videoplayer.widget.AriesVideoView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.player.IPlayer;

/**
 * Job "Play a video by URL": the app's player view plays a URL on its ijkplayer engine (the
 * stand-in plays through Android's MediaPlayer as Robolectric shadows it) and reports preparing,
 * start and completion.
 */
@RunWith(RobolectricTestRunner.class)
public class AriesVideoViewTest {

    @Test
    public void playsAUrlToTheEnd() throws Exception {
        // MMKV refuses any use until initialize has run, so this comes before the view is built.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:1/video/lesson1.mp4";
        // MediaInfo(3000, 10) means a 3000 ms clip that takes 10 ms to prepare; the shadow plays
        // the URL from this entry, so the address is not fetched.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 10));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AriesVideoView view = new AriesVideoView(activity);
        // A size of 640 by 360 gives the view a real layout.
        activity.setContentView(view, new FrameLayout.LayoutParams(640, 360));
        List<Integer> events = new ArrayList<>();
        // Keeps only the action code of each event; the bundle is ignored.
        view.addVideoEventListener((action, bundle) -> events.add(action));

        view.switchDecoderPlayer(2); // the ijkplayer engine (the default engine is ExoPlayer)
        view.startPlayByPath(url, "第一课", 0);
        // Up to 100 steps of 100 ms, 10 simulated seconds, which is enough for the 3000 ms clip;
        // the loop stops early once completion is reported.
        for (int i = 0; i < 100 && !events.contains(IPlayer.STATE_PLAYBACK_COMPLETE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        // The event list is the failure message, so a failing run shows which states did arrive.
        assertTrue(events.toString(), events.contains(IPlayer.STATE_PREPARED));
        assertTrue(events.toString(), events.contains(IPlayer.STATE_STARTED));
        assertTrue(events.toString(), events.contains(IPlayer.STATE_PLAYBACK_COMPLETE));
        // The duration comes straight from the registered MediaInfo.
        assertEquals(3000, view.getDuration());
    }

    @Test
    public void startWithAPositionOnAPausedVideoPlaysFromThatPosition() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:1/video/lesson2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 10));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AriesVideoView view = new AriesVideoView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(640, 360));
        List<Integer> events = new ArrayList<>();
        view.addVideoEventListener((action, bundle) -> events.add(action));

        view.switchDecoderPlayer(2); // the ijkplayer engine
        view.startPlayByPath(url, "第二课", 0);
        // Waits up to 50 steps, 5 simulated seconds, for playback to start before pausing.
        for (int i = 0; i < 50 && !events.contains(IPlayer.STATE_STARTED); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        view.pause();
        // start with a position is expected to seek as well as resume; one more 100 ms step then
        // runs.
        view.start(30000); // as the course pages resume at the last watched second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // A position of at least 30000 ms on the 60000 ms clip shows playback resumed from the
        // asked point rather than from where it paused.
        assertTrue(String.valueOf(view.getCurrentPosition()), view.getCurrentPosition() >= 30000);
    }

    @Test
    public void aVideoTheSystemPlayerKeepsFailingOnReportsAnError() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:1/video/lesson3.mp4";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 10);
        // Schedules MEDIA_ERROR_SERVER_DIED, with extra 0, 1 ms into playback.
        info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AriesVideoView view = new AriesVideoView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(640, 360));
        List<Integer> events = new ArrayList<>();
        view.addVideoEventListener((action, bundle) -> events.add(action));

        view.switchDecoderPlayer(1); // the system MediaPlayer engine
        view.startPlayByPath(url, "第三课", 0);
        // Stops as soon as STATE_ERROR is reported, or after 5 simulated seconds.
        for (int i = 0; i < 50 && !events.contains(IPlayer.STATE_ERROR); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        assertTrue(events.toString(), events.contains(IPlayer.STATE_ERROR));
    }
}
