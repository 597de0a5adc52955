package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.Common;
import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.audio.adapter.SoundListAdapter;
import com.lantalio.audio.bean.Song;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Listen to audio programs": the soundDetail route opens SoundDetailActivity for an audio that
 * is not in the play list (position -128); it shows the program from ariesAudio/getAudioDetail and
 * asks vedioList for the audio's play address by its mp3 id.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundDetailActivityTest {

    private static BackendStandIn backend;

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
    public void initCommon() {
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        // The route helpers below build the intents they fire, and they need this package name set
        // first.
        AManager.getInstance().setPackname(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheProgramAndFetchesItsAudio() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startSoundDetailActivity(caller, "s301", "-128");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        // Resolving through the package manager checks that the route's intent matches
        // SoundDetailActivity's declared intent filter, not just a class name.
        assertEquals(SoundDetailActivity.class.getName(),
                caller.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // Earlier tests in this class may already have sent vedioList requests. get(asked) then
        // picks the first request this activity made.
        int asked = backend.requests("/vedioList").size();
        SoundDetailActivity activity = Robolectric.buildActivity(SoundDetailActivity.class, fired).setup().get();
        TextView author = activity.findViewById(R.id.tv_author);
        IdeaTestSupport.waitFor(() -> backend.requests("/vedioList").size() > asked);
        // Index 0 is safe whatever the test order, because both detail tests ask getAudioDetail
        // for s301.
        assertEquals("s301", backend.requests("/ariesAudio/getAudioDetail").get(0).param("audioId"));
        assertEquals("作    者/ 李静", author.getText().toString());
        IdeaTestSupport.layout(activity.getWindow().getDecorView());
        // A positive height after layout shows the author line is actually visible, not just
        // filled with text.
        assertTrue(author.getHeight() > 0);
        assertEquals("v301", backend.requests("/vedioList").get(asked).param("vedios"));
    }

    /** A soundDetail link that carries only the audio id shows the program and closes the loading dialog. */
    @Test
    public void showsTheProgramOpenedWithoutAPosition() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startSoundDetailActivity(caller, "s301", "-128");
        Intent fired = shadowOf(caller).getNextStartedActivity();
        // Rebuilds the link so its query holds only audioId, dropping every other parameter the
        // route had added, including position.
        fired.setData(fired.getData().buildUpon().clearQuery().appendQueryParameter("audioId", "s301").build());

        SoundDetailActivity activity = Robolectric.buildActivity(SoundDetailActivity.class, fired).setup().get();
        TextView author = activity.findViewById(R.id.tv_author);
        IdeaTestSupport.waitFor(() -> "作    者/ 李静".equals(author.getText().toString()));
        assertFalse(activity.pd.isAdded());
    }

    /**
     * The soundList route opens SoundListActivity: it lists the first page of ariesAudio/getAudioByPage as songs
     * with the play addresses vedioList gives for their mp3 ids; a row's text icon opens the program's detail.
     */
    @Test
    public void listsTheProgramsAndARowOpensItsDetail() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startSoundListActivity(caller);
        Intent fired = shadowOf(caller).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(),
                caller.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        int asked = backend.requests("/vedioList").size();
        // setClass makes the intent explicit, so Robolectric builds SoundListActivity from it with
        // its data and extras intact.
        SoundListActivity activity = Robolectric.buildActivity(SoundListActivity.class, fired.setClass(caller, SoundListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.sound_recyclerView);
        SoundListAdapter adapter = (SoundListAdapter) list.getAdapter();
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 2);
        // The first page is requested with an empty lastId.
        assertEquals("", backend.requests("/ariesAudio/getAudioByPage").get(0).param("lastId"));
        // Both listed programs' mp3 ids go into one vedioList request, joined by a comma in list
        // order.
        assertEquals("v301,v302", backend.requests("/vedioList").get(asked).param("vedios"));
        Song second = adapter.getData().get(1);
        assertEquals("s302", second.audioId);
        assertEquals("晨光之声｜给学生写评语的小技巧", second.title);
        assertEquals(120000, second.getDuration());
        IdeaTestSupport.waitFor(() -> "已更新2期".equals(((TextView) activity.findViewById(R.id.tv_total)).getText().toString()));

        // Laid out with a height of 1600 so the second song row is created and can be clicked.
        IdeaTestSupport.layout(list, 1600);
        // Adding the header count to data index 1 gives the adapter position of the second song,
        // s302.
        list.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount() + 1).findViewById(R.id.iv_audio_text).performClick();
        Uri detail = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/soundDetail", detail.getPath());
        assertEquals("s302", detail.getQueryParameter("audioId"));
        // The position passed on is the song's data index, 1, not its adapter position.
        assertEquals("1", detail.getQueryParameter("position"));
    }
}
