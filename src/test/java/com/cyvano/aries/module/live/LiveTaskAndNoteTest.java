package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.EditNoteActivity;
import com.cyvano.aries.module.live.activity.LiveHotTaskActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Jobs "Do live tasks and see answers" (LiveHotTaskActivity lists a task's popular answers from
 * homework/recHomework) and "Take live notes" (EditNoteActivity saves a changed note to
 * classtool/businessNote/editNote when the user leaves it).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTaskAndNoteTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsThePopularAnswersOfATask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHotTaskActivity.class).putExtra("homeworkId", "301");
        LiveHotTaskActivity activity = Robolectric.buildActivity(LiveHotTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_text);
        IdeaTestSupport.waitFor(() -> "热门答案(2)".equals(title.getText().toString()));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertEquals("301", backend.requests("/homework/recHomework").get(0).param("homeworkId"));
    }

    @Test
    public void leavingAChangedNoteSavesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("note", "先听完再记")
                .putExtra("noteId", "n-77");
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_note)).setText(" 先听完再记，重点标红 ");
        activity.findViewById(R.id.back_img).performClick();

        IdeaTestSupport.waitFor(activity::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/classtool/businessNote/editNote");
        assertEquals("n-77", sent.get(0).param("noteId"));
        assertEquals("先听完再记，重点标红", sent.get(0).param("content"));
    }

    @Test
    public void leavingAnUnchangedNoteSendsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("note", "先听完再记")
                .putExtra("noteId", "n-78");
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        assertEquals("先听完再记", ((EditText) activity.findViewById(R.id.et_note)).getText().toString());
        int before = backend.requests("/classtool/businessNote/editNote").size();
        activity.findViewById(R.id.back_img).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(before, backend.requests("/classtool/businessNote/editNote").size());
    }
}
