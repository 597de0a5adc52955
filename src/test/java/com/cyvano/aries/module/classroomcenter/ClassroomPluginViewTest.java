package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

import backend.BackendStandIn;

/**
 * Job "Run classroom tools (teacher)": a teacher in a running classroom sees, above the in-class
 * feed, the tools the server enables (classtool/classToosRecored/listClassToolsV4) — the first three
 * and "更多功能" — and the sign-in tool opens SignInPublishTabActivity for the class group.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomPluginViewTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void theTeacherStartsASignInFromTheEnabledTools() throws Exception {
        PreferenceHelper.setString("user_info_id", "t20001");
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(true, "1")).setup().get();

        RecyclerView[] tools = new RecyclerView[1];
        IdeaTestSupport.waitFor(() -> (tools[0] = toolGrid(classroom)) != null && "计分板".equals(name(tools[0], 2)));
        assertEquals(4, tools[0].getAdapter().getItemCount());
        assertEquals("发起签到", name(tools[0], 0));
        assertEquals("投票", name(tools[0], 1));
        assertEquals("更多功能", name(tools[0], 3));
        assertEquals("7001", backend.requests("/classtool/classToosRecored/listClassToolsV4").get(0).param("classRoomId"));

        tools[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sign = shadowOf(classroom).getNextStartedActivity();
        assertEquals(SignInPublishTabActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("30001", sign.getStringExtra("groupId"));
    }

    private static RecyclerView toolGrid(ClassroomActivity classroom) {
        ClassroomProcessFragment feed = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomProcessFragment.class);
        if (feed == null || feed.getView() == null) return null;
        RecyclerView grid = feed.getView().findViewById(R.id.class_plugin_view).findViewById(R.id.recyclerView);
        IdeaTestSupport.layout(grid);
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_menu_name)).getText().toString();
    }
}
