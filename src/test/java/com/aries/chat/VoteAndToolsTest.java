package com.aries.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.activity.CardBagActivity;
import com.aries.chat.activity.CardBagPageActivity;
import com.aries.chat.activity.CcCreateVoteActivity;
import com.aries.chat.activity.CreateVoteActivity;
import com.aries.chat.activity.VoteListTabActivity;
import com.aries.chat.activity.VoteResultActivity;
import com.aries.chat.adapter.VoteImgRecycleAdapter;
import com.aries.chat.fragment.RollCallDialogFragment;
import com.aries.chat.fragment.RollCallSuccessDialogFragment;
import com.aries.chat.model.ClassroomDetail;
import com.aries.chat.service.ChatPresenter;
import com.aries.chat.service.ScanPresenter;
import com.aries.chat.service.bean.ParseQRCodeBean;
import com.aries.chat.view.ChoosePicDialog;
import com.aries.chat.view.CreateVoteDialog;
import com.aries.chat.view.ImgItemTouchHelperCallBack;
import com.aries.chat.view.QuickVotingDialog;
import com.aries.chat.view.SwipeMenuLayout;
import com.aries.common.service.OnResultListener;
import com.lantalio.net.netr.bean.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Votes, roll call, vote cards and the chat service calls other screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteAndToolsTest extends ChatTestSupport {

    /**
     * Group 30001 and the signed-in user u10001 are passed as extras; the screen reads them from
     * the intent rather than from a route.
     */
    private CreateVoteActivity openCreateVote() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVoteActivity.class)
                .putExtra("groupIds", "30001").putExtra("uuid", "u10001").putExtra("user_name", "林晓雨");
        return start(CreateVoteActivity.class, intent);
    }

    /**
     * Sets row i's option field to texts[i], in order; the container must already hold at least as
     * many rows as texts are given, or getChildAt returns null.
     */
    private static void fillOptions(CreateVoteActivity activity, String... texts) {
        LinearLayout options = activity.findViewById(R.id.options_container_layout);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.option_edittext)).setText(texts[i]);
        }
    }

    /**
     * ShadowDialog keeps every dialog ever shown, dismissed ones included, so isShowing picks one
     * still open; the first match is returned, and an AssertionError is thrown when none is open.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return dialog;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void publishesACustomVote() throws Exception {
        CreateVoteActivity activity = openCreateVote();
        ((EditText) activity.findViewById(R.id.question_title_et)).setText("周末去哪");
        fillOptions(activity, "博物馆", "植物园");
        activity.findViewById(R.id.tvAtOnceSend).performClick();
        waitFor(activity::isFinishing);
        // The title goes out as typed, and isPublish is 1 because the send-now control was used.
        assertEquals(Collections.singletonList("周末去哪"), param("classtool/vote/createCustom", "title"));
        assertEquals(Collections.singletonList("1"), param("classtool/vote/createCustom", "isPublish"));
    }

    @Test
    public void savesAClassroomVoteForLater() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CcCreateVoteActivity.class)
                .putExtra("groupIds", "30001").putExtra("uuid", "u10001").putExtra("user_name", "林晓雨");
        CcCreateVoteActivity activity = start(CcCreateVoteActivity.class, intent);
        ((EditText) activity.findViewById(R.id.question_title_et)).setText("  课堂小测：选哪个方案  ");
        LinearLayout options = activity.findViewById(R.id.options_container_layout);
        ((EditText) options.getChildAt(0).findViewById(R.id.option_edittext)).setText("方案A");
        ((EditText) options.getChildAt(1).findViewById(R.id.option_edittext)).setText("方案B");
        // The send-later control saves the vote without publishing it, so isPublish below is 0.
        activity.findViewById(R.id.tvLaterOnSend).performClick();
        waitFor(activity::isFinishing);
        // The spaces around the typed title are trimmed before it is sent.
        assertEquals(Collections.singletonList("课堂小测：选哪个方案"), param("classtool/vote/createCustom", "title"));
        assertEquals(Collections.singletonList("0"), param("classtool/vote/createCustom", "isPublish"));
        assertEquals(Collections.singletonList("30001"), param("classtool/vote/createCustom", "groupId"));
    }

    @Test
    public void editsASavedVoteAndKeepsItsPictures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVoteActivity.class)
                .putExtra("groupIds", "30001").putExtra("uuid", "u10001").putExtra("voteid", "89").putExtra("vote_create_type", 1);
        CreateVoteActivity activity = start(CreateVoteActivity.class, intent);
        // the saved vote is filled into the form a moment after it arrives
        waitFor(() -> {
            // idleFor moves the main looper's clock forward 300 ms on each poll, so work posted
            // with a delay runs; waitFor's own idle runs only work already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            EditText title = activity.findViewById(R.id.question_title_et);
            return title != null && "春游去哪".equals(title.getText().toString());
        });
        activity.findViewById(R.id.tvAtOnceSend).performClick();
        waitFor(() -> !backend.requests("classtool/vote/update").isEmpty());
        String imgs = param("classtool/vote/update", "imgs").get(0);
        // imgs is sent as a JSON array string, and the saved picture must appear in it as its full
        // http URL ending in /img/cover.png, not as a local path.
        assertTrue(imgs, imgs.startsWith("[\"http") && imgs.endsWith("/img/cover.png\"]"));
    }

    @Test
    public void aVoteWithoutATitleIsNotSent() throws Exception {
        CreateVoteActivity activity = openCreateVote();
        fillOptions(activity, "博物馆", "植物园");
        activity.findViewById(R.id.tvAtOnceSend).performClick();
        // One main-looper pass lets the click's work run; the screen must still be open afterwards
        // and no create request recorded.
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertTrue(backend.requests("classtool/vote/createCustom").isEmpty());
    }

    /** With a third option the option rows swipe; a plain tap on a row's blank edge, which no child takes, reaches the row's click listener. */
    @Test
    public void aTapOnASwipeableOptionRowClicksIt() throws Exception {
        CreateVoteActivity activity = openCreateVote();
        // Adding a third option is what makes the rows swipeable, as the next assertion checks.
        activity.findViewById(R.id.add_option_layout).performClick();
        SwipeMenuLayout row = ((LinearLayout) activity.findViewById(R.id.options_container_layout)).getChildAt(0).findViewById(R.id.swipe_menu_layout);
        assertTrue(row.isSwipeEnable());
        AtomicReference<View> clicked = new AtomicReference<>();
        // The row's own listener is replaced with one that records the clicked view, so the test
        // sees exactly which view received the click.
        row.setOnClickListener(clicked::set);
        // Idling lets pending layout run before the row's height is read for the touch point.
        shadowOf(Looper.getMainLooper()).idle();
        // Down and up are sent at the same point, x 2 on the row's vertical middle, 50 ms apart,
        // so the row sees a tap without any movement.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, row.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 2, row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(row, clicked.get());
    }

    @Test
    public void aPictureDraggedOntoTheNextTakesItsPlace() throws Exception {
        // The storage permission is granted up front, so choosing the album is not held up by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateVoteActivity activity = openCreateVote();
        RecyclerView grid = activity.findViewById(R.id.recycle_vote_img);
        // The cell at position 0 opens the picture chooser; the two picked pictures then land
        // after it, at positions 1 and 2.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_image).performClick();
        shown(ChoosePicDialog.class).findViewById(R.id.btn_choose_album).performClick();
        // Two URIs in the ClipData stand for a multi-picture album choice; the clip label is left
        // empty.
        ClipData picked = ClipData.newRawUri("", Uri.parse("file:///sdcard/DCIM/a.png"));
        picked.addItem(new ClipData.Item(Uri.parse("file:///sdcard/DCIM/b.png")));
        Intent album = new Intent();
        album.setClipData(picked);
        // The result is delivered for the exact intent the screen started for a result, as the
        // album would return it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, album);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // No real drag gesture is made; the screen's drag callback is taken from its field and
        // asked to move the item directly.
        ImgItemTouchHelperCallBack drag = ReflectionHelpers.getField(activity, "imgItemTouchHelperCallBack");
        assertTrue(drag.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(2)));
        // After moving position 1 onto 2, b.png precedes a.png, and the adapter stores plain file
        // paths without the file scheme.
        assertEquals(Arrays.asList("/sdcard/DCIM/b.png", "/sdcard/DCIM/a.png"),
                ((VoteImgRecycleAdapter) grid.getAdapter()).getData().subList(1, 3));
    }

    @Test
    public void createsAQuickVoteFromTheVoteList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteListTabActivity.class)
                .putExtra("groupIds", "30001").putExtra("isVoteType", 1);
        start(VoteListTabActivity.class, intent);
        shown(CreateVoteDialog.class).findViewById(R.id.tvFastVote).performClick();
        Dialog quick = shown(QuickVotingDialog.class);
        // The quick-vote dialog starts with 4 as its number, and that same 4 is sent as num.
        assertEquals("4", ((TextView) quick.findViewById(R.id.num)).getText().toString());
        ((EditText) quick.findViewById(R.id.et_title_input)).setText("今天的内容听懂了吗");
        quick.findViewById(R.id.btn_post_data).performClick();
        waitFor(() -> !backend.requests("classtool/vote/createQuick").isEmpty());
        assertEquals(Collections.singletonList("4"), param("classtool/vote/createQuick", "num"));
        assertEquals(Collections.singletonList("30001"), param("classtool/vote/createQuick", "groupId"));
    }

    @Test
    public void listsTheGroupsVotesAndVotesForAChosenOption() throws Exception {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VoteListTabActivity.class).putExtra("groupIds", "30001");
        VoteListTabActivity tab = start(VoteListTabActivity.class, list);
        // The list must show the group's saved vote titled 周末去哪 before the result screen is
        // opened.
        waitFor(() -> GroupScreensTest.texts(tab.getWindow().getDecorView()).contains("周末去哪"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteResultActivity.class)
                .putExtra("voteid", "88").putExtra("groupIds", "30001");
        VoteResultActivity activity = start(VoteResultActivity.class, intent);
        LinearLayout options = activity.findViewById(R.id.options_container);
        // Vote 88 comes back with two options, one row for each.
        waitFor(() -> options.getChildCount() == 2);
        View vote = activity.findViewById(R.id.tv_do_vote);
        vote.performClick();
        // Voting with no option chosen only shows a toast; the next line checks that no dovote
        // request was sent.
        assertEquals("投票选项不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("classtool/vote/dovote").isEmpty());

        // Choosing the second row sends its option id, o2, as optionIds.
        options.getChildAt(1).performClick();
        vote.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Collections.singletonList("o2"), param("classtool/vote/dovote", "optionIds"));
    }

    @Test
    public void rollsCallAndShowsWhoWasCalled() throws Exception {
        // A bare FragmentActivity is enough to host the dialog fragment; no intent is needed.
        FragmentActivity activity = start(FragmentActivity.class, null);
        RollCallDialogFragment dialog = new RollCallDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("uid", "u10001");
        args.putString("groupId", "30001");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "rollcall");
        // the members must be in, not only asked for, before the roll starts
        waitFor(() -> ReflectionHelpers.getField(dialog.getDialog().findViewById(R.id.roll_call_view), "users") != null);
        View start = dialog.getDialog().findViewById(R.id.iv_btn);
        // The start control is tapped twice, a little over a second apart, to start the roll and
        // then stop it.
        start.performClick();
        Thread.sleep(1100);
        start.performClick();
        // The result is shown as a second dialog fragment tagged success, whose text must contain
        // the called member's name.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("success") instanceof RollCallSuccessDialogFragment);
        assertEquals(Collections.singletonList("30001"), param("classTools/randomRollCall/startRollCall", "groupId"));
        RollCallSuccessDialogFragment success = (RollCallSuccessDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("success");
        assertTrue(GroupScreensTest.texts(success.getDialog().getWindow().getDecorView()).contains("陈思远"));
    }

    @Test
    public void opensAVoteCardFromTheBag() throws Exception {
        CardBagActivity activity = start(CardBagActivity.class, null);
        RecyclerView cards = activity.findViewById(R.id.recycle);
        // The card list is measured and laid out by hand at 720 by 1280, so view holders exist to
        // be found by adapter position.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 1280);
        // The bag holds six cards.
        assertEquals(6, cards.getAdapter().getItemCount());
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardBagPageActivity.class.getName(), started.getComponent().getClassName());
        // The page screen gets the tapped card's position, 2, as extra_index.
        assertEquals(2, started.getIntExtra("extra_index", -1));
    }

    @Test
    public void resolvesAScannedCode() throws Exception {
        AtomicReference<BaseEntity<ParseQRCodeBean>> result = new AtomicReference<>();
        // The presenter sends the scanned URL to scan/parseQRCode and hands the parsed answer to
        // the listener on completion.
        new ScanPresenter().updateCutVideoContent("https://qr.example/g/30001", result::set);
        waitFor(() -> result.get() != null);
        // A group QR code resolves to the ADD_GROUP command.
        assertEquals("ADD_GROUP", result.get().getRt().cmd);
        assertEquals(Collections.singletonList("https://qr.example/g/30001"), param("scan/parseQRCode", "url"));
    }

    @Test
    public void loadsTheClassroomDetailForTheClassroomCentre() throws Exception {
        AtomicReference<BaseEntity<ClassroomDetail>> result = new AtomicReference<>();
        // The presenter is built with a null activity; the call still reaches classRoom/detail,
        // and its result comes back through the listener.
        new ChatPresenter((FragmentActivity) null).classRoomDetail("u10001", "7001", result::set);
        waitFor(() -> result.get() != null);
        // The classroom's open settings report server type 1.
        assertEquals(1, result.get().getRt().getTblClassRoomOpenDto().getServerType());
        assertEquals(Collections.singletonList("7001"), param("classRoom/detail", "classRoomId"));
    }
}
