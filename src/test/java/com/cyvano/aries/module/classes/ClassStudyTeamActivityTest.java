/*
 * Routes to ClassStudyTeamActivity through AManager.startClassTeam from a bare host, then builds
 * the activity from the routed intent. It checks that the list holds the two groups the backend
 * returns for cl1, with the first one named 第一小组. It also checks that the group request carried
 * that class id.
 */
package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassStudyTeamActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "View study teams": the classTeam route opens ClassStudyTeamActivity, whose list shows the
 * groups classGroup/getClassGroupList returns for the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassStudyTeamActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void listsTheClassGroups() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The class id given here must reappear as classId on getClassGroupList, which shows the
        // route carried it through to the request.
        AManager.getInstance().startClassTeam(host, "cl1", false);
        Intent route = IdeaTestSupport.routeTo(host, ClassStudyTeamActivity.class);

        ClassStudyTeamActivity activity = Robolectric.buildActivity(ClassStudyTeamActivity.class, route).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recycleView);
        // Waiting for two shown rows means position 0 has a bound view holder, so
        // findViewHolderForAdapterPosition below does not return null.
        IdeaTestSupport.waitFor(() -> IdeaTestSupport.rows(list) >= 2);
        // The adapter count equals the two rows shown, so the list holds no extra header or footer
        // item.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_team_name);
        assertEquals("第一小组", first.getText().toString());
        assertEquals("cl1", backend.requests("/classGroup/getClassGroupList").get(0).param("classId"));
    }
}
