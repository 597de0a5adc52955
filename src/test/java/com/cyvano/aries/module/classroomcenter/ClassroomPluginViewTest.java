/*
 * Opens ClassroomActivity as teacher t20001 in a running classroom and finds the tool grid inside
 * the feed fragment's class_plugin_view. enterAsTeacher waits until the grid's third row carries
 * its name, then returns the grid for clicking. name reads a bound row's tv_menu_name, or null
 * while the row is unbound. One test checks the sign-in intent and its groupId. The other opens
 * the sheet of all tools from the fourth entry and taps the recording tool.
 */
package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.ralsano.common.signin.activity.SignInPublishTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Run classroom tools (teacher)": a teacher in a running classroom sees, above the in-class
 * feed, the tools the server enables (classtool/classToosRecored/listClassToolsV4) — the first three
 * and "更多功能" — and the sign-in tool opens SignInPublishTabActivity for the class group.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomPluginViewTest {

    private BackendStandIn backend;
    private ClassroomActivity classroom;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theTeacherStartsASignInFromTheEnabledTools() throws Exception {
        // Counted before entering the classroom, so get(asks) is the request sent by this entry.
        int asks = backend.requests("/classtool/classToosRecored/listClassToolsV4").size();
        RecyclerView tools = enterAsTeacher();
        // Four entries: the first three tools plus the one that opens all tools.
        assertEquals(4, tools.getAdapter().getItemCount());
        assertEquals("发起签到", name(tools, 0));
        assertEquals("投票", name(tools, 1));
        assertEquals("更多功能", name(tools, 3));
        assertEquals("7001", backend.requests("/classtool/classToosRecored/listClassToolsV4").get(asks).param("classRoomId"));

        // Position 0 is the sign-in tool, and its click starts an activity rather than opening a
        // dialog.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sign = shadowOf(classroom).getNextStartedActivity();
        assertEquals(SignInPublishTabActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("30001", sign.getStringExtra("groupId"));
    }

    /** Rule "audio push only while the class is running": with the class running (classRoom/detail status 1), the
     *  recording tool under "更多功能" asks the teacher to confirm with the recording reminder. */
    @Test
    public void recordingIsOfferedWhileTheClassRuns() throws Exception {
        // Position 3 opens the bottom sheet that holds every tool.
        enterAsTeacher().findViewHolderForAdapterPosition(3).itemView.performClick();
        // Runs pending main-thread work, so the sheet fragment is added before the lookups below.
        ShadowLooper.idleMainLooper();

        ClassroomProcessFragment feed = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomProcessFragment.class);
        // The sheet is a child fragment of the feed, so it is found through the feed's child
        // manager.
        ClassroomPluginBottomFragment sheet = IdeaTestSupport.fragment(feed.getChildFragmentManager(), ClassroomPluginBottomFragment.class);
        RecyclerView all = sheet.getDialog().findViewById(R.id.recyclerView);
        // The sheet's window is laid out so its list gets a height and binds rows; the height
        // check fails the test early if it did not.
        IdeaTestSupport.layout(sheet.getDialog().getWindow().getDecorView());
        assertTrue(all.getHeight() > 0);
        assertEquals("录音", name(all, 4));
        all.findViewHolderForAdapterPosition(4).itemView.performClick();

        // Waits until the latest dialog is an AlertDialog that is showing; only the start of its
        // message is compared.
        IdeaTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("使用手机作为收音设备时"));
    }

    /** A teacher enters the running classroom; returns the tool grid once it shows the server's tools. */
    private RecyclerView enterAsTeacher() throws Exception {
        PreferenceHelper.setString("user_info_id", "t20001");
        // Arguments true and "1" open the classroom as teacher with status 1, the running class.
        classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(true, "1")).setup().get();
        // A one-element array lets the waiting lambda hand back the grid it found.
        RecyclerView[] tools = new RecyclerView[1];
        // Waits for the third row's name, which appears only after the adapter has bound that row.
        IdeaTestSupport.waitFor(() -> (tools[0] = toolGrid(classroom)) != null && "计分板".equals(name(tools[0], 2)));
        return tools[0];
    }

    private static RecyclerView toolGrid(ClassroomActivity classroom) {
        ClassroomProcessFragment feed = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomProcessFragment.class);
        // Null until the feed fragment is attached and has a view, so the caller keeps waiting.
        if (feed == null || feed.getView() == null) return null;
        RecyclerView grid = feed.getView().findViewById(R.id.class_plugin_view).findViewById(R.id.recyclerView);
        // Laid out on every call, so findViewHolderForAdapterPosition can find bound rows.
        IdeaTestSupport.layout(grid);
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(position);
        // An unbound position yields null instead of an exception, so it can sit inside a waiting
        // condition.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_menu_name)).getText().toString();
    }
}
