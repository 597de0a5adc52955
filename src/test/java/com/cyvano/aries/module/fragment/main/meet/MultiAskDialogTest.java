/*
 * Starts its own BackendStandIn server, passes its URL through the BackendConfig.PROPERTY system
 * property and clears it after the class. The test shows MultiAskDialog for topic "q42" over a
 * plain activity and types a reply padded with spaces. It presses the send action and waits for
 * the dialog to close, then checks the topic id and the trimmed reply on the publish request.
 */
package com.cyvano.aries.module.fragment.main.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/**
 * Job "Reply in the multi-ask popup": the popup the live ask sheet opens posts the typed reply to
 * forum/discuss/publish for its topic when the keyboard's send key is pressed, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiAskDialogTest {

    /**
     * Started once for the class; the single test reads the first publish request it received.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void sendsTheReplyForTheTopicAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with a plain Activity, the no-background dialog style and the topic id "q42" that
        // the request must carry.
        MultiAskDialog dialog = new MultiAskDialog(activity, R.style.DialogNoBackgroundColorStyle, "q42");
        // Shown first so the dialog's content view exists when editText is looked up.
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editText);
        editText.setText("  先从目标拆解开始  ");
        // IME_ACTION_SEND stands for the keyboard's send key; no button is pressed.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // The dialog closes only after sending, so its dismissal is what the test waits on.
        IdeaTestSupport.waitFor(() -> !dialog.isShowing());
        BackendStandIn.Request sent = backend.requests("/forum/discuss/publish").get(0);
        assertEquals("q42", sent.param("topicId"));
        assertEquals("先从目标拆解开始", sent.param("content"));
        assertFalse(dialog.isShowing());
    }
}
