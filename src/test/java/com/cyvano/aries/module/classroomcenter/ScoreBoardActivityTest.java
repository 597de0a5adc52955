/*
 * Opens ScoreBoardActivity as t9 for classroom 7001 and group 30001, then waits for three scoring
 * rows. Tapping tv_score_switch enters scoring mode, with its label becoming "完成". A "+" is tapped
 * on the third row, and tapping the switch again sends the changes. rows and row work only with
 * laid-out children that contain tv_add. The test checks that the update holds just the changed
 * row and that the label returns to "计分".
 */
package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.activity.ScoreBoardActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Keep score": a coach's score board lists tblScoreboard/scoreboardList; in scoring mode a "+" raises a grade and "完成" sends only the changed
 * rows to tblScoreboard/updateScoreboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void aCoachRaisesAGradeAndSendsIt() throws Exception {
        PreferenceHelper.setString("user_info_id", "t9");
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class,
                ScoreBoardActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true, true, false, "7001", "30001", "sq301"))
                .setup().get();
        // Three rows must be laid out before the switch is tapped.
        IdeaTestSupport.waitFor(() -> rows(activity) == 3);

        activity.findViewById(R.id.tv_score_switch).performClick();
        assertEquals("完成", ((TextView) activity.findViewById(R.id.tv_score_switch)).getText().toString());
        // Waits again after entering scoring mode, since the list may bind its rows anew.
        IdeaTestSupport.waitFor(() -> rows(activity) == 3);
        row(activity, 2).findViewById(R.id.tv_add).performClick();
        activity.findViewById(R.id.tv_score_switch).performClick();

        IdeaTestSupport.waitFor(() -> !backend.requests("/tblScoreboard/updateScoreboard").isEmpty());
        BackendStandIn.Request sent = backend.requests("/tblScoreboard/updateScoreboard").get(0);
        // Only row sb3, the one tapped, is in the data, with grade 86 after the single "+".
        assertEquals("[{\"id\":\"sb3\",\"grade\":86}]", sent.param("data"));
        assertEquals("30001", sent.param("groupId"));
        // The label returns only after the update completes, so this is awaited and not asserted
        // at once.
        IdeaTestSupport.waitFor(() -> "计分".equals(((TextView) activity.findViewById(R.id.tv_score_switch)).getText().toString()));
    }

    private static RecyclerView list(ScoreBoardActivity activity) {
        return activity.findViewById(R.id.common_recycleView);
    }

    private static int rows(ScoreBoardActivity activity) {
        RecyclerView list = list(activity);
        // Returns 0 while the list or its adapter is missing, so waiting conditions keep polling.
        if (list == null || list.getAdapter() == null) return 0;
        IdeaTestSupport.layout(list, 4000);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without tv_add are not counted as scoring rows.
            if (list.getChildAt(i).findViewById(R.id.tv_add) != null) n++;
        }
        return n;
    }

    private static View row(ScoreBoardActivity activity, int index) {
        RecyclerView list = list(activity);
        int seen = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            // seen starts at -1 and increases only on scoring rows, so the first such row matches
            // index 0.
            if (list.getChildAt(i).findViewById(R.id.tv_add) != null && ++seen == index) return list.getChildAt(i);
        }
        // A missing row fails the test through the AssertionError.
        throw new AssertionError("no row " + index);
    }
}
