package com.cyvano.aries.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.fragment.MultiLiveRoomAskFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/**
 * Job "Ask questions in a live": the Q&amp;A tab of a multi-live (MultiLiveRoomAskFragment) opens
 * the create sheet; the typed question goes to forum/liveqa/topic/publish for that live, and the
 * tab reloads its questions (forum/liveqa/topiclist); with nothing typed the send button takes no
 * tap. The tab is hosted as MultiLiveRoomActivity hosts it, in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAskTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = IdeaTestSupport.signIn();
    }

    @Test
    public void asksAQuestionInTheLive() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiLiveRoomAskFragment ask = new MultiLiveRoomAskFragment();
        // The live and company ids given here are the values the publish request is expected to
        // carry.
        ask.setLiveDetail(null, "c1001", "L-42");
        // commitNow attaches the fragment synchronously, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ask).commitNow();
        // Baseline of question-list requests, including any the tab made when it was added. The
        // later wait looks for at least one more.
        int listsBefore = backend.requests("/forum/liveqa/topiclist").size();

        ask.getView().findViewById(R.id.btn_save).performClick();
        // Runs the sheet's pending commit on the main looper so that looking it up by tag in the
        // child manager finds it.
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) ask.getChildFragmentManager().findFragmentByTag("createAsk");
        Dialog dialog = sheet.getDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(" 回放什么时候上线？ ");
        dialog.findViewById(R.id.tv_right).performClick();

        IdeaTestSupport.waitFor(() -> !backend.requests("/forum/liveqa/topic/publish").isEmpty());
        BackendStandIn.Request sent = backend.requests("/forum/liveqa/topic/publish").get(0);
        assertEquals("L-42", sent.param("liveId"));
        assertEquals("c1001", sent.param("companyId"));
        // The typed question had spaces at both ends, and it is expected trimmed.
        assertEquals("回放什么时候上线？", sent.param("content"));
        // The reload is awaited as a count above listsBefore, since the tab may already have asked
        // for the list once.
        IdeaTestSupport.waitFor(() -> backend.requests("/forum/liveqa/topiclist").size() > listsBefore);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiLiveRoomAskFragment ask = new MultiLiveRoomAskFragment();
        ask.setLiveDetail(null, "c1001", "L-42");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ask).commitNow();
        int sentBefore = backend.requests("/forum/liveqa/topic/publish").size();

        ask.getView().findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) ask.getChildFragmentManager().findFragmentByTag("createAsk");
        View send = sheet.getDialog().findViewById(R.id.tv_right);
        // the user's tap on the send button with nothing typed
        long now = SystemClock.uptimeMillis();
        // Sends a real down and up pair rather than calling performClick. performClick runs a
        // listener even on an unclickable view, while dispatched touches go through the view's
        // clickable check.
        send.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();

        // The send control stays unclickable while nothing is typed, which is why the tap above
        // sent nothing.
        assertFalse(send.isClickable());
        assertTrue(sheet.isAdded());
        assertEquals(sentBefore, backend.requests("/forum/liveqa/topic/publish").size());
    }
}
