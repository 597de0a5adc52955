package com.lantalio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.config.BackendConfig;
import com.lantalio.audio.adapter.AriesSoundExpansion;
import com.lantalio.audio.adapter.CourseSoundExpansion;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.ListenProgressService;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Jobs "Pick a track from the playlist" (the audioList route: AudioListActivity with the lessons'
 * question counts from /idea/queryLessonIdeaNum; a tap plays the track) and "Record listening"
 * (ListenProgressService reports each newly played Aries sound to ariesAudio/addAudioRecord).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    private static BackendStandIn backend;
    private List<Song> songs;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        Field instance = PlayManager.class.getDeclaredField("sManager");
        instance.setAccessible(true);
        instance.set(null, null);
        songs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String url = "http://127.0.0.1/course/lesson" + i + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
            Song song = new Song();
            song.setAudioId("a" + i);
            song.setTitle("第" + i + "节");
            song.setType("2");
            song.setLessonId("l" + i);
            song.setCourseId("c1001");
            song.setCourseName("教育心理学");
            song.setPath(url);
            song.setDuration(60000);
            songs.add(song);
        }
    }

    /**
     * Retries the check up to 800 times at 25 ms, about 20 s; only AssertionError is retried, so
     * any other exception from the check ends the wait at once.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
            Thread.sleep(25);
        }
        // last is never null here, because each of the 800 passes that reaches this point has
        // failed and stored its error.
        throw last;
    }

    @Test
    public void playlistShowsQuestionCountsAndPlaysTheTappedTrack() throws Exception {
        final PlayManager playManager = PlayManager.getInstance(RuntimeEnvironment.getApplication());
        playManager.setTypeExpansion(new CourseSoundExpansion());
        playManager.setTotalList(songs);
        // A song is playing before the list opens, so the page has a current track.
        playManager.dispatch(songs.get(0), null);

        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/audioList"));
        route.putExtra("uid", "u10001");
        route.putExtra("courseId", "c1001");
        route.putExtra("recruitId", "r1");
        route.putExtra("classId", "k1");
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0));
        // visible attaches the window so the RecyclerView lays out and creates its view holders.
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class, route).setup().visible().get();
        final RecyclerView recyclerView = list.findViewById(R.id.recyleView);

        // header first, then the two lessons; lesson l1 has 3 questions
        waitFor(new Runnable() {
            @Override
            public void run() {
                // Adapter position 0 is the header, so position 1 is lesson l1, expected to show 3
                // questions.
                TextView count = recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_idea_count);
                assertEquals("3", count.getText().toString());
            }
        });
        assertEquals("c1001", backend.requests("idea/queryLessonIdeaNum").get(0).queryParams.get("courseId").get(0));

        // Position 2 is the second lesson, so the tap should switch playback to a2.
        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a2", playManager.getCurrentSong().getAudioId());
        assertEquals(PlayManager.STATE_STARTED, playManager.getMediaState());
    }

    @Test
    public void nextTrackStartsFromItsBeginning() throws Exception {
        final PlayManager playManager = PlayManager.getInstance(RuntimeEnvironment.getApplication());
        playManager.setTypeExpansion(new CourseSoundExpansion());
        playManager.setTotalList(songs);
        playManager.dispatch(songs.get(0), null);
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertEquals(PlayManager.STATE_STARTED, playManager.getMediaState());
            }
        });
        // Seeks halfway so the next track's start position can be told apart from this one.
        playManager.seekTo(30000);
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertTrue(playManager.getCurrentPosition() >= 30000);
            }
        });

        playManager.next();
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertEquals("a2", playManager.getCurrentSong().getAudioId());
                assertEquals(PlayManager.STATE_STARTED, playManager.getMediaState());
            }
        });
        // A position below 30 000 ms shows the next track did not inherit the earlier seek.
        assertTrue("starts at " + playManager.getCurrentPosition(), playManager.getCurrentPosition() < 30000);
    }

    @Test
    public void eachNewlyPlayedSoundIsRecordedOnce() throws Exception {
        for (Song song : songs) {
            song.isNeedUpNet = false;
        }
        // ListenProgressService is created after this id is stored.
        PreferenceHelper.setString("user_info_id", "u10001");
        final PlayManager playManager = PlayManager.getInstance(RuntimeEnvironment.getApplication());
        Robolectric.buildService(ListenProgressService.class).create();
        playManager.setUid("u10001");
        playManager.setTypeExpansion(new AriesSoundExpansion());
        playManager.setTotalList(songs);

        playManager.dispatch(songs.get(0), null);
        waitFor(new Runnable() {
            @Override
            public void run() {
                // The test waits for the first song's playCount to reach 1281 before pausing and
                // resuming.
                assertEquals(1281, songs.get(0).playCount);
            }
        });
        // pause and resume the same sound: no second record
        playManager.dispatch();
        playManager.dispatch();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        List<BackendStandIn.Request> sent = backend.requests("ariesAudio/addAudioRecord");
        // Exactly one record, for a1 and user u10001, is allowed across the play, pause and
        // resume.
        assertEquals(1, sent.size());
        assertEquals("a1", sent.get(0).queryParams.get("audioId").get(0));
        assertEquals("u10001", sent.get(0).queryParams.get("uid").get(0));
    }
}
