package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.fragment.ComActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Job "Browse a column's tasks, notes and moments": a schoolbag course opens ComActivity with
 * type 2 (notes) and its column; the column's lives come from column/getColumnInfoByColumnId and
 * the notes of the first one (live 41) are asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ComActivityTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void showsTheNotesOfTheColumnsFirstLive() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComActivity.class)
                .putExtra("type", 2)
                .putExtra("mSectionId", "3");
        ComActivity activity = Robolectric.buildActivity(ComActivity.class, intent).setup().get();

        assertEquals("笔记", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        IdeaTestSupport.waitFor(() -> !backend.requests("/classtool/businessNote/getMyNoteByCondition").isEmpty());
        assertEquals("3", backend.requests("/column/getColumnInfoByColumnId").get(0).param("columnId"));
        assertEquals("41", backend.requests("/classtool/businessNote/getMyNoteByCondition").get(0).param("businessId"));
    }
}
