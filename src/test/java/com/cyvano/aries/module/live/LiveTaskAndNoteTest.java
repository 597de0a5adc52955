package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.EditNoteActivity;
import com.cyvano.aries.module.live.activity.LiveHotTaskActivity;
import com.cyvano.aries.module.live.fragment.LiveTaskFragment;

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

    /**
     * Reassigned before every test by signIn; the tests read the requests the app sent from it by
     * path.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void listsThePopularAnswersOfATask() throws Exception {
        // The homeworkId extra "301" is the value the assertion at the end expects as the
        // homeworkId parameter of homework/recHomework.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHotTaskActivity.class).putExtra("homeworkId", "301");
        LiveHotTaskActivity activity = Robolectric.buildActivity(LiveHotTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_text);
        // The waited-on condition is the title rather than the list, since the title shows the
        // answer count only once the response has arrived.
        IdeaTestSupport.waitFor(() -> "热门答案(2)".equals(title.getText().toString()));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least two rows rather than exactly two, so the check still holds if the adapter holds
        // more rows than the two answers.
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertEquals("301", backend.requests("/homework/recHomework").get(0).param("homeworkId"));
    }

    @Test
    public void aSessionWithoutTasksClearsTheRowsOfTheOneBefore() throws Exception {
        // A bare FragmentActivity is enough as host; commitNow attaches the fragment
        // synchronously, so getView below is not null.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTaskFragment tasks = new LiveTaskFragment();
        Bundle args = new Bundle();
        // liveId 41, columnId 9 and classId 3 select the first session, whose task list gives two
        // rows.
        args.putString("liveId", "41");
        args.putString("columnId", "9");
        args.putString("classId", "3");
        tasks.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).commitNow();
        RecyclerView list = tasks.getView().findViewById(R.id.recyclerView);
        // The list is laid out on every poll, so getChildCount reflects the rows the adapter
        // currently holds and not a stale layout.
        IdeaTestSupport.waitFor(() -> {
            IdeaTestSupport.layout(list);
            return list.getChildCount() == 2;
        });

        // another session picked on the course page (ComActivity), one with no tasks
        tasks.setId(42, 9, "3");
        // The empty view turning visible marks the second session's (empty) answer as handled.
        IdeaTestSupport.waitFor(() -> tasks.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // Laying out again makes any leftover rows from session 41 show up as children, which the
        // last assertion would catch.
        IdeaTestSupport.layout(list);
        List<BackendStandIn.Request> sent = backend.requests("/individualWork/courseChapterHomeworkList");
        // The last request is taken because the first load for session 41 used the same path;
        // targetId "42" is the first argument of setId.
        assertEquals("42", sent.get(sent.size() - 1).param("targetId"));
        // Zero children shows the old rows were removed, not just covered by the empty view.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void leavingAChangedNoteSavesIt() throws Exception {
        // The note is prefilled from the "note" extra, and "n-77" is the id expected in the save
        // request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("note", "先听完再记")
                .putExtra("noteId", "n-77");
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_note)).setText(" 先听完再记，重点标红 ");
        // Pressing back is the step that compares the text with the original and triggers the
        // save.
        activity.findViewById(R.id.back_img).performClick();

        // The test polls for finishing rather than checking it at once, so the save request has
        // time to be recorded first.
        IdeaTestSupport.waitFor(activity::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/classtool/businessNote/editNote");
        assertEquals("n-77", sent.get(0).param("noteId"));
        // The sent content has no leading or trailing spaces, so the app trims the edited text
        // before saving.
        assertEquals("先听完再记，重点标红", sent.get(0).param("content"));
    }

    @Test
    public void leavingAnUnchangedNoteSendsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("note", "先听完再记")
                .putExtra("noteId", "n-78");
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        // Confirms the field starts equal to the extra, so leaving without edits counts as
        // unchanged.
        assertEquals("先听完再记", ((EditText) activity.findViewById(R.id.et_note)).getText().toString());
        // The count is taken just before the click, so the final assertion measures only what
        // leaving the screen sent.
        int before = backend.requests("/classtool/businessNote/editNote").size();
        activity.findViewById(R.id.back_img).performClick();

        // Checked at once without polling: with nothing to save, the activity finishes straight
        // away.
        assertTrue(activity.isFinishing());
        assertEquals(before, backend.requests("/classtool/businessNote/editNote").size());
    }
}
