/*
 * Checks the live room route. Fired through AManager, it must resolve in the manifest to the live
 * room screen, and that screen must load the live, create its chat tab, and show a line sent from
 * the portrait chat box. The fired intent is taken from the application's shadow and the activity
 * is built with it, so the extras AManager set reach the screen as they would on a real start.
 */
package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.LiveRoomActivity;
import com.cyvano.aries.module.live.adapter.LiveChatAdapter;
import com.cyvano.aries.module.live.fragment.LiveRoomChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Watch a live and chat": the joinLiveRoom route opens LiveRoomActivity, which loads the
 * live (live/liveDetailForAll), joins its chat room and shows a sent chat line in the chat list
 * (the RongCloud stand-in confirms the send).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void joinsTheLiveAndChats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AManager's routes take this app's package from here, so it is set before the route is
        // fired.
        AManager.getInstance().setPackname(app);
        AManager.getInstance().startLiveRoomActivity(app, "L-9", "", 1);

        // getNextStartedActivity removes the intent from the shadow's queue, so it is read only
        // once.
        Intent fired = shadowOf(app).getNextStartedActivity();
        // MATCH_DEFAULT_ONLY resolves the way an implicit start does: the activity's intent filter
        // must include the DEFAULT category.
        assertEquals(LiveRoomActivity.class.getName(),
                app.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class, fired).setup().get();

        // the chat tab comes with the live's detail
        IdeaTestSupport.waitFor(() -> chatTab(activity) != null && chatTab(activity).getView() != null);
        // The chat tab appears only with the live's detail, so by this point the detail request
        // has been recorded.
        assertEquals("L-9", backend.requests("/live/liveDetailForAll").get(0).param("liveId"));
        RecyclerView chat = chatTab(activity).getView().findViewById(R.id.id_live_chat_list);
        ((EditText) activity.findViewById(R.id.id_chat_edit_port)).setText("老师好");
        activity.findViewById(R.id.id_send_chat_port).performClick();

        LiveChatAdapter adapter = (LiveChatAdapter) chat.getAdapter();
        // Matches by content anywhere in the list rather than at a fixed position.
        IdeaTestSupport.waitFor(() -> adapter.getData().stream().anyMatch(line -> "老师好".equals(line.content)));
    }

    /**
     * Scans only the activity's own fragments for the chat tab and returns null until the live's
     * detail has created it. A tab held by a child manager would not be found.
     */
    private static LiveRoomChatFragment chatTab(LiveRoomActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveRoomChatFragment) return (LiveRoomChatFragment) fragment;
        }
        return null;
    }
}
