/*
 * Checks player covers on the screens that host them. Each test starts a screen through an
 * AManager starter that is given the application. That records the intent on the application's
 * shadow, and fired() checks and returns that intent for Robolectric to build the activity. Covers
 * are fetched from the player's receiver group by key, such as "aries_cover_ad" or
 * "aries_cover_danmu". play() advances the main looper until a condition holds. drawnText()
 * captures the text a view paints, so danmaku can be checked without reading pixels.
 */
package com.aries.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.manager.ChatManager;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.manager.AManager;
import com.aries.videoplayer.cover.AdCover;
import com.aries.videoplayer.cover.DanmuCover;
import com.aries.videoplayer.cover.WaterMarkerCover;
import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.LiveRoomActivity;
import com.cyvano.aries.module.live.activity.MultiLiveRoomActivity;
import com.cyvano.aries.module.live.activity.PlaybackActivity;
import com.cyvano.aries.module.live.adapter.LiveChatAdapter;
import com.cyvano.aries.module.live.fragment.LiveRoomChatFragment;
import com.dou361.ijkplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The player's covers on the screens that host them: the pre-roll ad countdown on the replay
 * screen, danmaku over a live in landscape, the watermark of a company live and sharing from the
 * landscape player (cutting a clip from it is VideoCutShareTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoversTest {

    /**
     * Both fields are set again before each test by setUp.
     */
    private BackendStandIn backend;
    private Application app;

    /**
     * Runs before every test, so each test starts from a fresh sign-in and the current Robolectric
     * application.
     */
    @Before
    public void setUp() throws Exception {
        backend = IdeaTestSupport.signIn();
        app = RuntimeEnvironment.getApplication();
        IdeaTestSupport.readyToPlay();
    }

    @Test
    public void theReplayCountsDownItsPreRollAdThenPlays() throws Exception {
        // Both URLs use the same backend base, matching the keys the shadow media player is given
        // below.
        String adUrl = backend.baseUrl() + "/media/ad.mp4";
        String replayUrl = backend.baseUrl() + "/media/replay.mp4";
        // The ad is 3000 ms long and the replay 60000 ms, so the replay outlasts any play()
        // window, which is capped at 20 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adUrl), new ShadowMediaPlayer.MediaInfo(3000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replayUrl), new ShadowMediaPlayer.MediaInfo(60000, 10));
        PlaybackDetailInfo.PlaybackDetail detail = new PlaybackDetailInfo.PlaybackDetail();
        detail.title = "目标管理直播回放";
        detail.videoId = "vid-88";
        detail.videoUrl = replayUrl;
        // adTag and adUrl are the only ad settings this test gives; the countdown assertions below
        // depend on them.
        detail.adTag = true;
        detail.adUrl = adUrl;
        // Given the application rather than an activity, so the intent lands on the application's
        // shadow, where fired reads it.
        AManager.getInstance().startPlaybackActivity(app, detail);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, fired(PlaybackActivity.class)).setup().get();
        AriesVideoView player = activity.findViewById(R.id.player);
        // The cover is fetched once, before playing; its view can still be read after the cover
        // leaves the group.
        AdCover adCover = player.getReceiverGroup().getReceiver("aries_cover_ad");
        TextView countdown = adCover.getCoverView().findViewById(R.id.id_ad_left);

        // Each distinct countdown text is collected while it is visible, because the label changes
        // over time. At 100 ms per step over a 3000 ms ad, each one-second label spans several
        // polls.
        List<String> shown = new ArrayList<>();
        play(() -> {
            if (countdown.getVisibility() == View.VISIBLE && !shown.contains(countdown.getText().toString())) {
                shown.add(countdown.getText().toString());
            }
            // The ad is finished once its cover is gone from the receiver group.
            return player.getReceiverGroup().getReceiver("aries_cover_ad") == null;
        });

        // Passing shown as the message prints every label seen when an assertion fails.
        assertTrue(shown.toString(), shown.contains("2秒后开始播放"));
        assertTrue(shown.toString(), shown.contains("1秒后开始播放"));
        // After the ad, the player's current URI must be the replay, not the ad.
        assertEquals(replayUrl, player.getCurrentUri().toString());
    }

    @Test
    public void aChatLineRunsOverTheLiveAsDanmakuInLandscape() throws Exception {
        AManager.getInstance().startLiveRoomActivity(app, "L-9", "", 1);
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, fired(LiveRoomActivity.class)).setup();
        LiveRoomActivity activity = controller.get();
        AriesVideoView player = activity.findViewById(R.id.player);
        // Waits for both the danmaku cover and a chat fragment that has a view, because the chat
        // list is read from that fragment's view below.
        IdeaTestSupport.waitFor(() -> player.getReceiverGroup().getReceiver("aries_cover_danmu") != null && chatTab(activity) != null);
        DanmuCover danmu = player.getReceiverGroup().getReceiver("aries_cover_danmu");
        View danmakuView = danmu.getCoverView().findViewById(R.id.id_danmu_container);

        ((EditText) activity.findViewById(com.cyvano.aries.R.id.id_chat_edit_port)).setText("老师好");
        activity.findViewById(com.cyvano.aries.R.id.id_send_chat_port).performClick();
        LiveChatAdapter chat = (LiveChatAdapter) ((RecyclerView) chatTab(activity).getView()
                .findViewById(com.cyvano.aries.R.id.id_live_chat_list)).getAdapter();
        // The sent line reaches the adapter's data asynchronously, so it is polled rather than
        // read once.
        IdeaTestSupport.waitFor(() -> chat.getData().stream().anyMatch(line -> "老师好".equals(line.content)));
        // Another 300 ms of looper time lets the danmaku view draw the line if it were going to,
        // so the portrait check that follows means something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // portrait: the comment is kept off the picture
        assertFalse(drawnText(danmakuView).contains("老师好"));

        // the user turns the phone; the screen handles the turn itself
        RuntimeEnvironment.setQualifiers("+land");
        // The player and danmakuView references taken earlier are reused after this change, so
        // they stay valid only while the activity is not recreated.
        controller.configurationChange(new Configuration(app.getResources().getConfiguration()));
        // Landscape is awaited first, so the next poll only measures danmaku drawing.
        play(player::isLandscape);
        play(() -> drawnText(danmakuView).contains("老师好"));
    }

    @Test
    public void theCompanyLiveCarriesTheWatermarkTheServerGives() throws Exception {
        ChatManager.getInstance().enSureConnect(false);
        AManager.getInstance().startMultiLiveRoomActivity(app, "c1001", "L-9", 1, "3", "5", 0);
        MultiLiveRoomActivity activity = Robolectric.buildActivity(MultiLiveRoomActivity.class, fired(MultiLiveRoomActivity.class)).setup().get();
        AriesVideoView player = activity.findViewById(R.id.player);

        // The cover is fetched again on each poll because it may not exist yet and its text
        // arrives from the server later.
        IdeaTestSupport.waitFor(() -> {
            WaterMarkerCover cover = player.getReceiverGroup().getReceiver("aries_cover_watermark");
            return cover != null && "u10001 智识学院".contentEquals(
                    ((TextView) cover.getCoverView().findViewById(R.id.tv_title2)).getText());
        });
        // backend.requests keeps each request to the path; the first one must carry the live's id.
        assertEquals("L-9", backend.requests("/column/getWmContentText").get(0).param("liveId"));
    }

    @Test
    public void theLandscapeReplaySharesToWeChatFromItsSharePanel() throws Exception {
        // A package with the name the share intent is expected to target is installed, so the
        // share can be sent to it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        String replayUrl = backend.baseUrl() + "/media/replay.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(replayUrl), new ShadowMediaPlayer.MediaInfo(60000, 10));
        PlaybackDetailInfo.PlaybackDetail detail = new PlaybackDetailInfo.PlaybackDetail();
        detail.title = "目标管理直播回放";
        detail.videoId = "vid-88";
        detail.videoUrl = replayUrl;
        detail.shareUrl = "https://m.example.com/playback/vid-88";
        AManager.getInstance().startPlaybackActivity(app, detail);
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class, fired(PlaybackActivity.class)).setup();
        AriesVideoView player = controller.get().findViewById(R.id.player);
        // Waits until playback has started before turning the screen.
        play(player::isPlaying);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(app.getResources().getConfiguration()));
        play(player::isLandscape);
        player.findViewById(R.id.ijk_layout_controller_cover_share_btn).performClick();
        // The application shadow's latest popup is taken as the share panel opened by the click.
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.ijk_popup_share_lanscape_wx).performClick();

        // The share intent is started from the activity, so it is read from the activity's shadow.
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.example.com/playback/vid-88"));
        // Choosing a target must also close the panel.
        assertFalse(panel.isShowing());
    }

    /**
     * Each call consumes the next intent started through the application, so calls must follow the
     * order of the starters. It fails unless the intent resolves to the expected class.
     */
    private Intent fired(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(),
                app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        return intent;
    }

    /**
     * Returns the first chat fragment whose view exists, and null otherwise, so it can be polled.
     */
    private static LiveRoomChatFragment chatTab(LiveRoomActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveRoomChatFragment && fragment.getView() != null) return (LiveRoomChatFragment) fragment;
        }
        return null;
    }

    /** Lets the player's clock run (100 ms steps) until done holds; at most 20 s of play. */
    private static void play(BooleanSupplier done) throws InterruptedException {
        // 200 steps of 100 ms gives 20 s of looper time. The 10 ms sleep gives background threads
        // real time, so a timeout costs at least 2 s of wall time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The condition is checked again after the loop, so one that turns true on the last step
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts the view paints, as a canvas records them. */
    private static String drawnText(View view) {
        StringBuilder texts = new StringBuilder();
        // The bitmap is at least 1×1 because createBitmap rejects a zero width or height, which an
        // unlaid-out view has.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text);
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                texts.append(text, index, count);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.append(text, start, end);
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                texts.append(text, index, count);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                texts.append(text, start, end);
            }
        };
        // draw walks the view and its children, so text painted by any child is captured too.
        view.draw(canvas);
        return texts.toString();
    }
}
