/*
 * Plays a course preview in Robolectric and checks that a buy offer follows it. The first test
 * registers a 3000 ms fake media for the preview URL and opens the preview screen through its own
 * starter. It waits for the player to load that URL, then runs main-looper time until the try-see
 * cover joins the player's receiver group. It clicks the cover's button and checks where the
 * resulting intent goes. The second test builds the same cover alone, with no screen or player.
 * The player() helper looks up the player view.
 */
package com.aries.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.aries.videoplayer.cover.TryMaskFlexibleCover;
import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.pay.activity.GidPayActivity;
import com.dou361.ijkplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendStandIn;

/**
 * Job "Preview a paid video, then prompt to buy": the course preview screen plays the course's
 * open video; when it ends, the buy mask covers the player and its buy button opens the goods'
 * payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidPreviewTest {

    @Test
    public void theEndOfThePreviewOffersToBuyTheCourse() throws Exception {
        // signIn returns the backend whose baseUrl prefixes the media URL registered below and the
        // URL asserted later, so the two must stay built the same way.
        BackendStandIn backend = IdeaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        IdeaTestSupport.readyToPlay();
        // ShadowMediaPlayer's MediaInfo takes the duration in ms and then a preparation delay in
        // ms, so the preview lasts 3000 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/video/preview1.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 10));

        // an article's course link opens the preview
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from a bare activity only records the intent on that activity's shadow; the
        // next line builds the preview screen from exactly that intent, so the id 88 reaches it.
        CoursePreviewActivity.Companion.startAction(article, 88);
        CoursePreviewActivity activity = Robolectric.buildActivity(CoursePreviewActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        // The view is looked up on every poll because player() returns null until the id holds an
        // AriesVideoView.
        IdeaTestSupport.waitFor(() -> player(activity) != null && player(activity).getCurrentUri() != null);
        AriesVideoView player = player(activity);
        assertEquals(backend.baseUrl() + "/video/preview1.mp4", player.getCurrentUri().toString());

        // At most 100 steps of 100 ms, which is 10 s of looper time against the 3 s media; the
        // loop stops as soon as the cover is in the group.
        for (int i = 0; i < 100 && player.getReceiverGroup().getReceiver("aries_cover_try_see") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TryMaskFlexibleCover mask = player.getReceiverGroup().getReceiver("aries_cover_try_see");
        assertEquals(View.VISIBLE, mask.getCoverView().findViewById(R.id.rl_root).getVisibility());

        // The click must start an activity from the preview screen itself, because that screen's
        // shadow is read next.
        mask.getCoverView().findViewById(R.id.btn_2).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // Resolving through the package manager accepts the pay screen whether the intent names it
        // explicitly or reaches it through a filter.
        assertEquals(GidPayActivity.class.getName(),
                app.getPackageManager().resolveActivity(pay, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // goodsId is read from the intent's data URI query, so the pay intent must carry a URI and
        // not only extras.
        assertEquals("g7001", pay.getData().getQueryParameter("goodsId"));
    }

    @Test
    public void aMaskBuiltWithoutALayoutShowsTheEndOfThePreview() {
        // onReceiverBind is called by hand before show because no receiver group binds this cover;
        // the root must still become visible.
        TryMaskFlexibleCover mask = new TryMaskFlexibleCover(RuntimeEnvironment.getApplication());
        mask.onReceiverBind();
        mask.show();
        assertEquals(View.VISIBLE, mask.getCoverView().findViewById(R.id.rl_root).getVisibility());
    }

    /**
     * Returns null, rather than throwing, when the id is missing or holds another view type, so it
     * can be polled.
     */
    private static AriesVideoView player(CoursePreviewActivity activity) {
        View view = activity.findViewById(R.id.video_player);
        return view instanceof AriesVideoView ? (AriesVideoView) view : null;
    }
}
