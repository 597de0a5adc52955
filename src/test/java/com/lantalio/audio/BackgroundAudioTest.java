/*
 * Tests background playback through PlayManager on Robolectric's shadow media player. setUp clears
 * the PlayManager singleton through reflection and registers two 60 s course tracks with the
 * shadow player. It then builds a fresh manager with uid, course expansion and song list. Media
 * key events reach the manager as package-restricted ACTION_MEDIA_BUTTON broadcasts. The route
 * test then resolves the audioDetails URI to CircleAudioPlayActivity and checks the page shows the
 * song now playing.
 */
package com.lantalio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lantalio.audio.adapter.CourseSoundExpansion;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.AudioSPUtils;
import com.lantalio.audio.manager.PlayManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job "Play course audio in the background": PlayManager plays the course's songs on the media
 * player, the notification's media buttons reach it through the manifest's RemoteControlReceiver,
 * and the audioDetails route opens the player page on the current song.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAudioTest {

    private Application app;
    private PlayManager playManager;
    private List<Song> songs;

    @Before
    public void setUp() throws Exception {
        // PlayManager is a process-wide singleton; each test starts with a fresh one.
        Field instance = PlayManager.class.getDeclaredField("sManager");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        songs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String url = "http://127.0.0.1/course/lesson" + i + ".mp3";
            // Gives the shadow player a 60 000 ms duration and no preparation delay for this URL,
            // so playing it can reach the started state.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
            Song song = new Song();
            song.setAudioId("a" + i);
            song.setTitle("第" + i + "节 课程导论");
            song.setType("2");
            song.setChapterSort("1");
            // Chapter 1 and lesson i make up the 1.2 prefix the player page shows for the second
            // song.
            song.setLessonSort("" + i);
            song.setCourseName("教育心理学");
            song.setPath(url);
            song.setDuration(60000);
            songs.add(song);
        }
        // The manager gets its uid and expansion before its song list.
        playManager = PlayManager.getInstance(app);
        playManager.setUid("u10001");
        playManager.setTypeExpansion(new CourseSoundExpansion());
        playManager.setTotalList(songs);
    }

    /**
     * Sends an ACTION_UP key event restricted to this package, then idles the main looper so the
     * receiver handles it before the next assert.
     */
    private void mediaButton(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName());
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesAndSkipsFromTheMediaButtonsAndOpensThePlayerRoute() {
        // Dispatching a song starts it; the idle lets the shadow player reach the started state.
        playManager.dispatch(songs.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayManager.STATE_STARTED, playManager.getMediaState());
        assertTrue(playManager.isPlaying());

        // Play/pause toggles, so pressed while playing it pauses.
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(PlayManager.STATE_PAUSED, playManager.getMediaState());

        // Next moves to the second song and plays it, even from the paused state.
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("a2", playManager.getCurrentSong().getAudioId());
        assertEquals(PlayManager.STATE_STARTED, playManager.getMediaState());

        // The from parameter is empty; the page still opens on the song now playing, a2.
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("aries://com.cyvano.aries/audioDetails?from="));
        ResolveInfo resolved = app.getPackageManager().resolveActivity(route, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(resolved);
        assertEquals(CircleAudioPlayActivity.class.getName(), resolved.activityInfo.name);
        CircleAudioPlayActivity page = Robolectric.buildActivity(CircleAudioPlayActivity.class, route).setup().get();
        assertEquals("1.2 第2节 课程导论", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("教育心理学", ((TextView) page.findViewById(R.id.tv_artist)).getText().toString());
    }

    @Test
    public void pausedSongResumesWhereTheUserLeftIt() {
        playManager.dispatch(songs.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the looper clock 20 s moves the shadow player's position forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // dispatch with no song toggles to pause, which stores the progress read below.
        playManager.dispatch();
        int saved = AudioSPUtils.getAudioProgress("a1");
        // Allows up to 1 s short of the 20 s played.
        assertTrue("saved " + saved, saved >= 19000);

        // After release the manager must take the start point from the stored progress alone.
        playManager.release();
        playManager.dispatch(songs.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayManager.STATE_STARTED, playManager.getMediaState());
        // Resuming at or past the saved position shows the stored progress was used.
        assertTrue(playManager.getCurrentPosition() >= saved);
    }
}
