/*
 * Takes a clip from the replay screen all the way to a feed post. AManager starts PlaybackActivity
 * with a hand-built PlaybackDetail. The player is driven until it plays and, after a switch to
 * landscape, until it is landscape; the shortcut button then brings up VideoCutCover. The test
 * writes the clip file itself and raises the cut cover's success event by reflection, after which
 * VideoCropShareCover uploads the clip. The typed text goes out with shareCutVideoV2, and the
 * resulting intent builds ArticlePublishMeetActivity, whose send must post saveVideoDynamic with
 * the cut video's id.
 */
package com.cyvano.aries.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.manager.AManager;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.meet.edit.ArticlePublishMeetActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.PlaybackActivity;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.utils.GlobalAttrHelper;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

/**
 * Job "Clip a video and share it": a clip cut from the landscape replay (PlaybackActivity shows VideoCropShareCover
 * once the clip is taken) is uploaded (uploadVideo), shared to the feed (share/shareCutVideoV2) with the text typed
 * on the cover, and posted there from ArticlePublishMeetActivity (edu/interaction/saveVideoDynamic).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCutShareTest {

    @Test
    public void aClipIsUploadedSharedAndPostedToTheFeed() throws Exception {
        // signIn returns the backend the app is signed in against; every request checked below is
        // read from it.
        BackendStandIn backend = IdeaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        IdeaTestSupport.readyToPlay();
        // The cut limit is fetched first, and the wait holds until a positive value is stored
        // under KEY_VIDEO_CUT_MAX_SECOND, so the cut cover has a limit to work with.
        GlobalAttrHelper.getMaxCutTime();
        IdeaTestSupport.waitFor(() -> PreferenceHelper.getInt(GlobalAttrHelper.KEY_VIDEO_CUT_MAX_SECOND, 0) > 0);
        String replayUrl = backend.baseUrl() + "/media/replay.mp4";
        // Registering the URL gives the replay a 600000 ms length and a 10 ms preparation delay in
        // ShadowMediaPlayer, so the player can start without real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replayUrl), new ShadowMediaPlayer.MediaInfo(600000, 10));

        PlaybackDetailInfo.PlaybackDetail detail = new PlaybackDetailInfo.PlaybackDetail();
        detail.title = "目标管理直播回放";
        detail.videoId = "vid-88";
        detail.videoUrl = replayUrl;
        detail.cover = backend.baseUrl() + "/img/cover.png";
        // The application is passed as the context, so the started intent is read from the
        // application's shadow, not from an activity's.
        AManager.getInstance().startPlaybackActivity(app, detail);
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PlaybackActivity host = controller.get();
        AriesVideoView player = host.findViewById(R.id.player);
        play(player::isPlaying);
        // The qualifier alone changes only the resources; configurationChange delivers the
        // landscape configuration to the running activity, which is what makes isLandscape true.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(app.getResources().getConfiguration()));
        play(player::isLandscape);
        player.findViewById(com.dou361.ijkplayer.R.id.ijk_layout_controller_cover_shortcut_btn).performClick();
        VideoCutCover cut = player.getReceiverGroup().getReceiver("aries_cover_video_cut");
        View done = cut.getCoverView().findViewById(com.dou361.ijkplayer.R.id.btn_cut_ing);
        // The done button starts disabled; play() then advances the looper clock until enough has
        // been recorded for it to enable.
        assertFalse(done.isEnabled());
        // three seconds recorded: the clip may be taken
        play(done::isEnabled);
        done.performClick();
        VideoCropShareCover share = player.getReceiverGroup().getReceiver("aries_cover_crop_share");
        // Taking the clip hides the cut cover, while the share cover looked up just before waits
        // for the clip result.
        assertEquals(View.GONE, cut.getCoverView().getVisibility());

        // ffmpeg (a program this machine lacks) writes the clip; the cut cover then reports it as on its success
        File clip = new File(VideoCutCover.appCacheDir, "clip.mp4");
        // The written bytes only give the upload a body; the media info registered next lets the
        // player treat the file as a 5000 ms video.
        Files.write(clip.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(clip).toString()), new ShadowMediaPlayer.MediaInfo(5000, 10));
        Bundle result = new Bundle();
        result.putString("localVideoPath", clip.getPath());
        result.putInt("cutStartTime", 3);
        result.putInt("cutEndTime", 9);
        // notifyUiReceiverEvent cannot be called from outside BaseCover, so reflection opens it;
        // the bundle's cutStartTime 3 and cutEndTime 9 return later as the share request's cut
        // times.
        Method report = BaseCover.class.getDeclaredMethod("notifyUiReceiverEvent", int.class, Bundle.class);
        report.setAccessible(true);
        report.invoke(cut, -458, result);
        View toFeed = share.getCoverView().findViewById(R.id.iv_meet);
        // The feed button is waited on until it shows, and only then is the uploadVideo request
        // read; the file must have travelled in a field named videoFile.
        play(toFeed::isShown);
        assertEquals("videoFile", backend.requests("/uploadVideo").get(0).fileFields.get(0));

        // Tapping the content opens the editor; the confirm tap below stores the typed text.
        share.getCoverView().findViewById(R.id.tv_show_content).performClick();
        ((EditText) share.getCoverView().findViewById(R.id.tv_edit)).setText("这一段讲得透彻");
        share.getCoverView().findViewById(R.id.tv_confirm).performClick();
        // the text, once set, stays as it is
        share.getCoverView().findViewById(R.id.tv_show_content).performClick();
        // The second tap must be refused with this toast instead of reopening the editor.
        assertEquals("不可编辑", ShadowToast.getTextOfLatestToast());
        toFeed.performClick();
        // The feed click leads both to the share request and to the publish screen's intent;
        // waiting on the intent with peek keeps it queued for the next line.
        play(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent post = shadowOf(host).getNextStartedActivity();
        BackendStandIn.Request shared = backend.requests("/share/shareCutVideoV2").get(0);
        // The server-issued cutVideoId is kept so the post can be matched to the shared clip, not
        // to the source video vid-88.
        String cutVideoId = shared.param("cutVideoId");
        assertEquals("vid-88", shared.param("videoId"));
        assertEquals("3", shared.param("cutStartTime"));
        assertEquals("9", shared.param("cutEndTime"));
        assertEquals("这一段讲得透彻", shared.param("shareContent"));

        ArticlePublishMeetActivity publish = Robolectric.buildActivity(ArticlePublishMeetActivity.class, post).setup().get();
        publish.findViewById(R.id.tv_send).performClick();
        // The publish screen finishing is what the wait uses as the end of the post, before
        // saveVideoDynamic is read.
        play(publish::isFinishing);
        BackendStandIn.Request posted = backend.requests("/edu/interaction/saveVideoDynamic").get(0);
        assertEquals(cutVideoId, posted.param("videoId"));
        assertEquals("这一段讲得透彻", posted.param("showText"));
        // The description is built from the replay title set on the detail at the start.
        assertEquals("来自 《目标管理直播回放》", posted.param("videoDescribe"));
    }

    /**
     * Lets the main looper's clock run (100 ms steps, at most 20 s of it) until done holds; the backend answers on other
     * threads, so it keeps waiting (without moving the clock further) until 20 s of real time have passed.
     */
    private static void play(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Both limits apply together: the first 200 rounds move the clock 100 ms each, and later
        // rounds only run posted work while real time is under the deadline; for example, if 200
        // rounds use 3 s of real time, idle-only rounds continue for about 17 s more.
        for (int i = 0; !done.getAsBoolean() && (i < 200 || System.currentTimeMillis() < end); i++) {
            if (i < 200) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            else shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checking once more after the loop turns a timeout into a failed assertion, instead of
        // letting the caller go on.
        assertTrue("timed out", done.getAsBoolean());
    }
}
