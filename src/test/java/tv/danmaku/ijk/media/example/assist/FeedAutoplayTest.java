package tv.danmaku.ijk.media.example.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyvano.aries.module.common.activity.AssembleVideoListFragmentActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.newaries.fragment.homeclub.WaterFlowVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendStandIn;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

/**
 * Job "Autoplay in a scrolling feed with one shared player": the knowledge-video feed, opened as
 * the club page opens it, plays its first video on Wi-Fi in the one player AssistPlayerManager
 * keeps, attached inside that video's row.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAutoplayTest {

    @Test
    public void theFeedsFirstVideoPlaysInTheSharedPlayer() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        IdeaTestSupport.readyToPlay();
        String first = backend.baseUrl() + "/video/v501.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(60000, 10));

        Intent intent = new Intent(app, AssembleVideoListFragmentActivity.class);
        intent.putExtra("fragment", WaterFlowVideoFragment.class);
        intent.putExtra("title", "知识点");
        Robolectric.buildActivity(AssembleVideoListFragmentActivity.class, intent).setup();

        IdeaTestSupport.waitFor(() -> AssistPlayerManager.get().getAssistPlayerIsAttatch());
        BaseVideoView shared = AssistPlayerManager.get().getAssistPlayer();
        for (int i = 0; i < 50 && !shared.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shared.isPlaying());
        assertEquals(first, shared.getCurrentUri().toString());
    }
}
