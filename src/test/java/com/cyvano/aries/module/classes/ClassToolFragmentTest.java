/*
 * Shows two bottom sheets directly on a bare FragmentActivity, with no backend involved. One is
 * the tool sheet from ClassToolFragment.newInstance; the other is the leader sheet built from an
 * in-memory list. After each show, executePendingTransactions runs so the dialog exists before its
 * views are looked up. The tool test follows the vote button to the chat intent it starts and to
 * the sheet's dismissal. The leader test lays the dialog out and checks the size, name and role of
 * its second row.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.fragment.ClassLeaderFragment;
import com.cyvano.aries.module.classes.fragment.ClassToolFragment;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * Job "Use class-group tools": the class tool sheet opens the class group's conversation with the
 * chosen tool (here a vote) and closes; the call tools are for managers only. The class leader
 * dialog lists the leaders with their names and roles.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassToolFragmentTest {

    @Test
    public void voteOpensTheGroupConversationWithTheVoteTool() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With the last argument false, both call buttons are expected to be GONE below, which
        // matches call tools being for managers only.
        ClassToolFragment sheet = ClassToolFragment.newInstance("g12", "一班", false);
        sheet.show(host.getSupportFragmentManager(), "tools");
        // show() only queues the transaction; without executing it here, getDialog() below would
        // still be null.
        host.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = sheet.getDialog();

        assertEquals(View.GONE, dialog.findViewById(R.id.iv_call).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_call_group).getVisibility());

        dialog.findViewById(R.id.iv_vote).performClick();
        // Runs the posted main-thread work, so the started activity is recorded and the sheet's
        // removal takes effect before the checks.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(host).getNextStartedActivity();
        Uri uri = started.getData();
        assertEquals("rong", uri.getScheme());
        assertEquals("/conversation/group", uri.getPath());
        assertEquals("g12", uri.getQueryParameter("targetId"));
        assertEquals("vote", uri.getQueryParameter("fromClassTool"));
        // Resolving through the package manager checks that the rong conversation URI is matched
        // to ConversationActivity, not merely that some intent was started.
        assertEquals("com.aries.chat.activity.ConversationActivity",
                host.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // A false isAdded shows that choosing a tool also closes the sheet.
        assertFalse(sheet.isAdded());
    }

    /**
     * Sets only the id, name and type of a leader; the type is what the role text below is checked
     * against.
     */
    private static CourseLeader.UserInfos leader(String userId, String userName, int type) {
        CourseLeader.UserInfos leader = new CourseLeader.UserInfos();
        leader.userId = userId;
        leader.userName = userName;
        leader.type = type;
        return leader;
    }

    @Test
    public void leaderDialogListsTheLeaders() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<CourseLeader.UserInfos> leaders = new ArrayList<>();
        leaders.add(leader("u21", "周敏", CourseLeader.UserInfos.TYPE_COUNSELLOR));
        leaders.add(leader("u22", "陈立", CourseLeader.UserInfos.TYPE_MONITOR));
        ClassLeaderFragment sheet = ClassLeaderFragment.newInstance(leaders);
        sheet.show(host.getSupportFragmentManager(), "leaders");
        host.getSupportFragmentManager().executePendingTransactions();
        View window = sheet.getDialog().getWindow().getDecorView();
        // The dialog window is laid out by hand so its rows get a measured height; without this,
        // the height check would see 0.
        IdeaTestSupport.layout(window);

        RecyclerView list = window.findViewById(R.id.rv_class_leader);
        // Two children are expected for the two leaders passed in, so each entry gets its own row.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1).getHeight() > 0);
        assertEquals("陈立", ((TextView) list.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString());
        // Row 1 is 陈立 with TYPE_MONITOR, so its role must be the class_monitor string. The rows
        // keep the order of the list passed in.
        assertEquals(host.getString(R.string.class_monitor),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_user_role)).getText().toString());
    }
}
