/*
 * Opens BookVideoDetailsActivity on course 502, taps its card button and drives
 * GoldwordCardBottomFragment. An empty create gives a prompt, while a filled one commits the text
 * and starts AssembleFragmentActivity with GoldwordCardFragment. The test then builds that routed
 * activity itself and waits until the card shows the book name in 《》. Finally it checks the id of
 * the first getShareDetails request.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet;

import static com.cyvano.aries.module.idea.IdeaTestSupport.fragment;
import static com.cyvano.aries.module.idea.IdeaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.video.GoldwordCardFragment;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Golden-sentence card", from the book player: its card button opens GoldwordCardBottomFragment,
 * which asks for the card's words, commits them and shows the made card (GoldwordCardFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class GoldwordCardTest {

    @Test
    public void writtenWordsBecomeACard() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.courseId = "502";
        course.recruitId = "7";
        course.courseName = "管理沟通";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookVideoDetailsActivity.class)
                .putExtra("courseInfo", course).putExtra("courseName", course.courseName);
        BookVideoDetailsActivity book = Robolectric.buildActivity(BookVideoDetailsActivity.class, intent).setup().get();

        // The click adds the bottom sheet through the activity's support fragment manager.
        book.findViewById(R.id.rl_goldword_card).performClick();
        // Runs the pending show so that fragment() finds the sheet right after the click.
        book.getSupportFragmentManager().executePendingTransactions();
        GoldwordCardBottomFragment sheet = fragment(book.getSupportFragmentManager(), GoldwordCardBottomFragment.class);
        sheet.tvCreate.performClick();
        // The empty create sends no commit, so get(0) below is the commit carrying the typed text.
        assertEquals("请输入金句卡内容", ShadowToast.getTextOfLatestToast());

        sheet.edit.setText("好好说话，先从倾听开始");
        sheet.tvCreate.performClick();
        // The commit is asynchronous. Peeking leaves the intent queued, so getNextStartedActivity
        // can still take it.
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent route = shadowOf(book).getNextStartedActivity();
        assertEquals(GoldwordCardFragment.class, route.getSerializableExtra("fragment"));
        BackendStandIn.Request commit = backend.requests("/tblUserShareFlowerCard/commit").get(0);
        assertEquals("好好说话，先从倾听开始", commit.param("flowerCardText"));
        assertEquals("502", commit.param("courseId"));

        // Robolectric only records the start, so the card screen is created here from the route.
        AssembleFragmentActivity card = Robolectric.buildActivity(AssembleFragmentActivity.class, route).setup().get();
        waitFor(() -> {
            TextView from = card.findViewById(R.id.tv_book_name);
            return from != null && "《管理沟通》".contentEquals(from.getText());
        });
        assertEquals("9301", backend.requests("/tblUserShareFlowerCard/getShareDetails").get(0).param("id"));
    }
}
