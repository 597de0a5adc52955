package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.fragment.LiveVoteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Vote in a live": the vote sheet (LiveVoteFragment, shown as MultiLiveRoomActivity shows it
 * with the live's id) lists classtool/businessVote/list; a vote opens its options
 * (classtool/businessVote/detail), and the checked option goes to classtool/businessVote/dovote.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoteTest {

    /**
     * Reassigned before each test; holds the list, detail and dovote requests the sheet sends.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void votesForAnOption() throws Exception {
        // An AppCompatActivity hosts the dialog fragment through its support fragment manager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveVoteFragment votes = new LiveVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", "42");
        votes.setArguments(bundle);
        votes.show(host.getSupportFragmentManager(), "LiveVote");
        // Idling runs the pending show transaction so the dialog and its RecyclerView exist.
        ShadowLooper.idleMainLooper();

        RecyclerView list = votes.getDialog().findViewById(R.id.recycler);
        // The test polls both the adapter and the fragment's mVotesList, so the first vote row is
        // bound before it is clicked.
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 1 && !votes.mVotesList.isEmpty());
        ShadowLooper.idleMainLooper();
        IdeaTestSupport.layout(list);
        // Clicking the first vote loads its detail into the same list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Three entries: the test then uses position 1 as the option row and position 2 as the row
        // holding the vote button.
        IdeaTestSupport.waitFor(() -> votes.mVotesList.size() >= 3);
        ShadowLooper.idleMainLooper();
        IdeaTestSupport.layout(list);

        // Checking the option's child layout marks "o-1" as selected.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_item_child_vote_child_ll_child).performClick();
        ShadowLooper.idleMainLooper();
        // The layout after the looper runs rebinds the rows, so position 2's button is current
        // when it is clicked.
        IdeaTestSupport.layout(list);
        View voteButton = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.list_item_child_vote_btn);
        voteButton.performClick();

        IdeaTestSupport.waitFor(() -> !backend.requests("/classtool/businessVote/dovote").isEmpty());
        BackendStandIn.Request sent = backend.requests("/classtool/businessVote/dovote").get(0);
        assertEquals("v-31", sent.param("voteId"));
        // With one option checked, optionIds carries just that id.
        assertEquals("o-1", sent.param("optionIds"));
        // businessId is the "liveId" argument given to the fragment.
        assertEquals("42", sent.param("businessId"));
        // The detail request used the same vote id that dovote later sends.
        assertEquals("v-31", backend.requests("/classtool/businessVote/detail").get(0).param("voteId"));
    }
}
