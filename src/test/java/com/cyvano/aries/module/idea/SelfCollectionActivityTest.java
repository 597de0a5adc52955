package com.cyvano.aries.module.idea;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.activity.SelfCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "See my collected ideas": Mine opens SelfCollectionActivity, which lists idea/myCollectedIdea;
 * the collect icon of a row cancels the collection (idea/collectIdea, isCollect 2) and drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfCollectionActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsCollectedIdeasAndCancelsOne() throws Exception {
        // Not made visible: the list's load-more row would ask for page 2 on its first layout, and the stand-in answers every page with the same record.
        SelfCollectionActivity activity = Robolectric.buildActivity(SelfCollectionActivity.class).create().start().resume().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        IdeaTestSupport.layout(list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collection).performClick();
        com.cyvano.aries.module.idea.adapter.IdeaAdapter adapter = (com.cyvano.aries.module.idea.adapter.IdeaAdapter) list.getAdapter();
        IdeaTestSupport.waitFor(() -> adapter.getData().size() == 1);

        BackendStandIn.Request sent = backend.requests("/idea/collectIdea").get(0);
        assertEquals("501", sent.param("ideaId"));
        assertEquals("2", sent.param("isCollect"));
        assertEquals("502", adapter.getData().get(0).ideaId);
    }
}
