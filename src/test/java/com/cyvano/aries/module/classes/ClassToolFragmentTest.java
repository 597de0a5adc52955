package com.cyvano.aries.module.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.fragment.ClassToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job "Use class-group tools": the class tool sheet opens the class group's conversation with the
 * chosen tool (here a vote) and closes; the call tools are for managers only.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassToolFragmentTest {

    @Test
    public void voteOpensTheGroupConversationWithTheVoteTool() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassToolFragment sheet = ClassToolFragment.newInstance("g12", "一班", false);
        sheet.show(host.getSupportFragmentManager(), "tools");
        host.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = sheet.getDialog();

        assertEquals(View.GONE, dialog.findViewById(R.id.iv_call).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_call_group).getVisibility());

        dialog.findViewById(R.id.iv_vote).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(host).getNextStartedActivity();
        Uri uri = started.getData();
        assertEquals("rong", uri.getScheme());
        assertEquals("/conversation/group", uri.getPath());
        assertEquals("g12", uri.getQueryParameter("targetId"));
        assertEquals("vote", uri.getQueryParameter("fromClassTool"));
        assertEquals("com.aries.chat.activity.ConversationActivity",
                host.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertFalse(sheet.isAdded());
    }
}
