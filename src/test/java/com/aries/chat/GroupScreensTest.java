package com.aries.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.activity.ApplyForGroupActivity;
import com.aries.chat.activity.ConversationActivity;
import com.aries.chat.activity.CreateGroupActivity;
import com.aries.chat.activity.GroupInfoActivity;
import com.aries.chat.activity.GroupJoinListActivity;
import com.aries.chat.activity.GroupListActivity;
import com.aries.chat.activity.GroupManagerActivity;
import com.aries.chat.activity.GroupModuleActivity;
import com.aries.chat.activity.GroupQrcodeActivity;
import com.aries.chat.activity.UpdateGroupActivity;
import com.aries.common.manager.AManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The group screens, each opened by its route as AManager fires it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest extends ChatTestSupport {

    @Test
    public void createsAGroupWithTheTrimmedNameAndShowsItsQrCode() throws Exception {
        // The name is typed with spaces on both sides, so the single groupName checked below shows
        // that the screen trims it before sending.
        CreateGroupActivity activity = open("aries://com.cyvano.aries/createGroup", CreateGroupActivity.class);
        ((EditText) activity.findViewById(R.id.ed_class_name)).setText("  周末读书会 ");
        activity.findViewById(R.id.img_create).performClick();
        // The screen finishing is the sign that the create answer has been handled, so the request
        // and the started QR screen can be checked after this.
        waitFor(activity::isFinishing);
        assertEquals(Collections.singletonList("周末读书会"), param("chat/createGroup", "groupName"));
        Intent qr = nextStarted(GroupQrcodeActivity.class);
        // The QR screen gets the new group's id in its route's group_id_param, here 30002, not the
        // id typed by the user.
        assertEquals("30002", qr.getData().getQueryParameter("group_id_param"));
    }

    /**
     * The name has exactly sixteen characters: ten, then six more.
     */
    @Test
    public void aGroupNameOfSixteenCharactersSendsNothing() throws Exception {
        CreateGroupActivity activity = open("aries://com.cyvano.aries/createGroup", CreateGroupActivity.class);
        ((EditText) activity.findViewById(R.id.ed_class_name)).setText("一二三四五六七八九十一二三四五六");
        activity.findViewById(R.id.img_create).performClick();
        // A condition that holds at once makes waitFor idle the main looper once and return, so
        // anything the click posted has run before the backend's request list is read.
        waitFor(() -> true);
        assertTrue(backend.requests("chat/createGroup").isEmpty());
    }

    @Test
    public void showsTheGroupsQrCodeWithAWayIntoTheChat() throws Exception {
        GroupQrcodeActivity activity = open("aries://com.cyvano.aries/viewGroupQrcode?group_id_param=30001&jump_group_chat=true", GroupQrcodeActivity.class);
        // The QR screen asks scan/creategroupcode for the code image as soon as it opens.
        waitFor(() -> !backend.requests("scan/creategroupcode").isEmpty());
        assertEquals(Collections.singletonList("30001"), param("scan/creategroupcode", "groupId"));
        View enter = activity.findViewById(R.id.tv_enter_group);
        // jump_group_chat=true in the route is what makes the enter-chat control visible here.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // The chat is opened with the group id as its targetId.
        assertEquals("30001", nextStarted(ConversationActivity.class).getData().getQueryParameter("targetId"));
    }

    @Test
    public void joinsAnOpenGroupFromItsQrCodeAndEntersTheChat() throws Exception {
        ApplyForGroupActivity activity = open("aries://com.cyvano.aries/applyForGroup?group_id_param=30001", ApplyForGroupActivity.class);
        TextView name = activity.findViewById(R.id.tv_group_name);
        // the group-info answer, not only its request, must be in before the join is sent
        waitFor(() -> "产品经理训练营一群".equals(name.getText().toString()) && ReflectionHelpers.<Boolean>getField(activity, "skipVerify"));
        // Tapping the QR area sends chat/joinGroup; skipVerify, read by reflection in the wait
        // above, must already be true so the join goes straight through.
        activity.findViewById(R.id.iv_qrcode).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Collections.singletonList("30001"), param("chat/joinGroup", "groupId"));
        assertEquals("30001", nextStarted(ConversationActivity.class).getData().getQueryParameter("targetId"));
    }

    @Test
    public void theGroupInfoScreenMutesTheGroup() throws Exception {
        // classId is present in the route but left empty.
        GroupInfoActivity activity = open("aries://com.cyvano.aries/groupInfo?groupId=30001&classId=", GroupInfoActivity.class);
        TextView name = activity.findViewById(R.id.tv_group_name);
        // Both the name and the getMuted request must be in, so the mute control's state is the
        // loaded one before it is tapped.
        waitFor(() -> "产品经理训练营一群".equals(name.getText().toString()) && !backend.requests("chat/getMuted").isEmpty());
        View mute = activity.findViewById(R.id.iv_video_set);
        assertTrue(!mute.isSelected());
        mute.performClick();
        // The control turns selected only after setMuted is handled, and isMuted is sent as 1 for
        // muting.
        waitFor(mute::isSelected);
        assertEquals(Collections.singletonList("1"), param("chat/setMuted", "isMuted"));
    }

    @Test
    public void theOwnerRenamesTheGroupFromItsInfoScreen() throws Exception {
        GroupInfoActivity info = open("aries://com.cyvano.aries/groupInfo?groupId=30001&classId=", GroupInfoActivity.class);
        // Renaming is only offered to a manager, so the test waits until the info screen has
        // decided that the signed-in user is one.
        waitFor(info::isManager);
        info.findViewById(R.id.rl_group_name).performClick();
        // Robolectric records the started intent without launching it, so the rename screen is
        // built here from that same intent.
        UpdateGroupActivity activity = start(UpdateGroupActivity.class, nextStarted(UpdateGroupActivity.class));
        ((EditText) activity.findViewById(R.id.ed_class_name)).setText("产品经理训练营二群");
        activity.findViewById(R.id.rl_right_view).performClick();
        waitFor(() -> !backend.requests("chat/updateGroupInfo").isEmpty());
        assertEquals(Collections.singletonList("产品经理训练营二群"), param("chat/updateGroupInfo", "groupName"));
    }

    @Test
    public void theOwnerTurnsOnTheVideoRule() throws Exception {
        GroupManagerActivity activity = open("aries://com.cyvano.aries/groupManager?groupId=30001", GroupManagerActivity.class);
        // The manager count text showing 1人 marks the group list answer as applied to the screen,
        // not just requested.
        waitFor(() -> !backend.requests("chat/getGroupListV2").isEmpty() && "1人".contentEquals(((TextView) activity.findViewById(R.id.tv_manager_count)).getText()));
        activity.findViewById(R.id.iv_video_set).performClick();
        waitFor(() -> !backend.requests("chat/updateGroupRule").isEmpty());
        assertEquals(Collections.singletonList("1"), param("chat/updateGroupRule", "groupRules"));
        // The switch turns selected after the rule update, and groupRules is sent as 1.
        waitFor(() -> activity.findViewById(R.id.iv_video_set).isSelected());
    }

    @Test
    public void aTeacherJoinsACourseGroupFromTheCourse() throws Exception {
        // The route is fired through AManager rather than by a URI; its 601 argument comes back as
        // courseId and its 2 as courseType in the requests checked below.
        AManager.getInstance().startCourseGroupListActivity(RuntimeEnvironment.getApplication(), "课程群", "", "", "", "", "601", "2", "1");
        GroupListActivity activity = start(GroupListActivity.class, nextStarted(GroupListActivity.class));
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("产品经理训练营教研群"));
        assertEquals(Collections.singletonList("601"), param("chat/getGroupListByRole", "courseId"));
        View row = findText(activity.getWindow().getDecorView(), "产品经理训练营教研群");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // peek leaves the started intent in place, so nextStarted can still take it below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Collections.singletonList("2"), param("chat/teacherJoinGroup", "courseType"));
        assertEquals("30003", nextStarted(ConversationActivity.class).getData().getQueryParameter("targetId"));
    }

    @Test
    public void agreesToARequestToJoin() throws Exception {
        GroupJoinListActivity activity = open("aries://com.cyvano.aries/joinGroupList?groupId=30001", GroupJoinListActivity.class);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("王可"));
        // The agree control is found by its label; after the agree answer the same row shows a
        // different label, which the next wait looks for.
        TextView control = findText(activity.getWindow().getDecorView(), "同意");
        control.performClick();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("已同意"));
        // The request names the applicant by uid, u10004, not by the shown name.
        assertEquals(Collections.singletonList("u10004"), param("chat/agreeJoinGroup", "uid"));
    }

    @Test
    public void listsTheGroupApps() throws Exception {
        GroupModuleActivity activity = open("aries://com.cyvano.aries/groupModule?groupId=30001", GroupModuleActivity.class);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("课程表"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("班级相册"));
    }

    @Test
    public void opensAGroupAppThatCarriesNoShareFlag() throws Exception {
        // Group 30002 has an app whose entry carries no share flag; the tap starts an activity at
        // once, without waiting for the backend.
        GroupModuleActivity activity = open("aries://com.cyvano.aries/groupModule?groupId=30002", GroupModuleActivity.class);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("作业本"));
        findText(activity.getWindow().getDecorView(), "作业本").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app opens the web page screen, checked by its route path.
        assertEquals("/htmlactivity", started.getData().getPath());
    }

    /**
     * Collects the text of every TextView that isShown, depth first in child order; a view hidden
     * itself or by any ancestor is left out, so a hidden label never satisfies a contains check.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given one exactly, or null
     * when none does; unlike texts, it does not check whether the view is shown.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first RecyclerView met in a depth-first walk, the given view included, or null
     * when there is none.
     */
    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
