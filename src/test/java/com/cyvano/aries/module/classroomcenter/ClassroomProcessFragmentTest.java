/*
 * Opens ClassroomActivity as student s21 in a running classroom and waits until the feed
 * fragment's adapter holds one record. It then checks the selected tab, the score banner and the
 * classroom id in the list request. After laying out the window, it ticks the second option of the
 * vote and taps the vote action, then checks the dovote parameters. Finally, tapping the banner
 * must start ScoreBoardActivity.
 */
package com.cyvano.aries.module.classroomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.activity.ScoreBoardActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Follow and vote in the in-class feed": a student entering a running classroom (status "1")
 * lands on the in-class tab, whose feed (ClassroomProcessFragment) lists the tool records
 * (classtool/classToosRecored/list) under the student's score banner (tblScoreboard/getScoresV202210),
 * which opens the scoreboard; a vote there is answered with the checked option (classtool/vote/dovote).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomProcessFragmentTest {

    /**
     * Static and started once for the class by IdeaTestSupport.backend.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = IdeaTestSupport.backend();
    }

    @Test
    public void aStudentVotesInTheInClassFeed() throws Exception {
        PreferenceHelper.setString("user_info_id", "s21");
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, IdeaTestSupport.enterClassroom(false, "1")).setup().get();
        ClassroomProcessFragment[] feed = new ClassroomProcessFragment[1];
        // The lambda stores the fragment into the array, so the test can use it after the wait
        // ends.
        IdeaTestSupport.waitFor(() -> (feed[0] = IdeaTestSupport.fragment(classroom.getSupportFragmentManager(), ClassroomProcessFragment.class)) != null
                && feed[0].getMAdapter() != null && feed[0].getMAdapter().getData().size() == 1);
        // Pager index 2 is the in-class tab that a running classroom lands on.
        assertEquals(2, ((ViewPager) classroom.findViewById(R.id.viewpager)).getCurrentItem());
        TextView banner = feed[0].getView().findViewById(R.id.tv_score_info);
        // The banner becomes visible only after the scores arrive, so its text is read only after
        // this wait.
        IdeaTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("本节课你已获得 12 分，排名第 3", banner.getText().toString());
        // Reads the first recorded list request.
        assertEquals("7001", backend.requests("/classtool/classToosRecored/list").get(0).param("classroomId"));

        RecyclerView list = feed[0].getRecyclerView();
        // the feed has room on the screen
        IdeaTestSupport.layout(classroom.getWindow().getDecorView());
        // Without a height the list binds no holders, and findViewHolderForAdapterPosition below
        // would return null.
        assertTrue(list.getHeight() > 0);
        View vote = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("投票：本节课的难度如何？", ((TextView) vote.findViewById(R.id.vote_question)).getText().toString());
        RecyclerView options = vote.findViewById(R.id.recyclerView);
        // The vote's options are a nested list and need their own layout before they are clicked.
        IdeaTestSupport.layout(options);
        // Option position 1 is sent as option id o2.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        vote.findViewById(R.id.tv_vote_action).performClick();

        // The vote request is sent asynchronously, so the test waits until it is recorded.
        IdeaTestSupport.waitFor(() -> !backend.requests("/classtool/vote/dovote").isEmpty());
        BackendStandIn.Request sent = backend.requests("/classtool/vote/dovote").get(0);
        assertEquals("6001", sent.param("voteId"));
        assertEquals("o2", sent.param("optionIds"));
        assertEquals("30001", sent.param("groupId"));

        banner.performClick();
        assertEquals(ScoreBoardActivity.class.getName(), shadowOf(classroom).getNextStartedActivity().getComponent().getClassName());
    }
}
