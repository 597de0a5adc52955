/*
 * Dialog fragment for a group discussion room. It reads the finish flag and timing from its
 * arguments, then shows either a finished layout or a per-second countdown. On the first start it
 * asks the view model for the user's group and offers an enter dialog, whose choice either joins
 * the channel or dismisses the room. The view model's live data drive the member count, the invite
 * button state, the microphone icon and a noise warning dialog, while clicks here call back into
 * the same view model. The countdown timer is keyed on this fragment and is cancelled when it
 * reaches zero, when it is restarted, and in onDestroyView.
 */
package com.dordenex.tcc.widget;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.SquadListData;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.RxTimerProUtil;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.applib.util.ImageUtils;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.CloudClassroomActivity;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcDiscussionSpeakerListAdapter;
import com.dordenex.tcc.manager.CcDiscussionVM;
import com.dordenex.tcc.widget.discussion.CcInviteState;
import com.dordenex.tcc.widget.discussion.CcInviteStateManager;

import java.util.Locale;

/**
 * 讨论区对话框
 */

public class CcDiscussRoomFragment extends BaseToolsDialogFragment {

    /**
     * Scoped to this fragment in initData. The click handlers set up in initListener use it, so
     * they rely on initData having run before the first click.
     */
    private CcDiscussionVM ccDiscussionVM;
    /**
     * Lets onStart query the group only once. Later onStart calls, such as after the activity
     * returns from the background, leave the room as it is.
     */
    private boolean isFirstLayout = true;
    /**
     * Set once from the arguments. When true, the close button really dismisses the fragment and
     * no countdown or enter dialog is started.
     */
    private boolean discussionFinishState = false; //讨论是否已结束
    private CcDiscussionEnterDialog discussEnterDialog;
    /**
     * Kept so that a repeated noise signal while the warning is on screen does not stack a second
     * dialog.
     */
    private AlertDialog microphone_howling_detected_dialog;
    /**
     * Wraps tv_invite. State objects are swapped with setState, and click() is delegated to
     * whichever state is current.
     */
    private CcInviteStateManager inviteStateManager;
    private TextView tv_invite;

    @Override
    protected int getContentView() {
        return R.layout.fragment_cc_discuss;
    }

    @Override
    protected int getWidth() {
        return ConvertUtils.dp2px(548);
    }

    @Override
    protected float getHeight() {
        return 0.7f;
    }

    @Override
    protected void initView(View view) {
        view.setPadding(0, 0, 0, 0);
        common_swipeRefreshLayout.setEnabled(false);
        TextView tvWork = view.findViewById(R.id.tv_work);
        tv_invite = view.findViewById(R.id.tv_invite);
        inviteStateManager = new CcInviteStateManager(tv_invite);
        // Each icon is wrapped in a BitmapDrawable so its gravity can be set: the tag icon goes on
        // the left of the work label and the arrow on the right.
        BitmapDrawable drawableTag = new BitmapDrawable(getResources(), ImageUtils.getBitmap(R.drawable.ic_cc_discuss_tag));
        BitmapDrawable drawableList = new BitmapDrawable(getResources(), ImageUtils.getBitmap(R.mipmap.list_more_rigth));
        drawableTag.setGravity(Gravity.CENTER_HORIZONTAL);
        drawableList.setGravity(Gravity.CENTER_HORIZONTAL);
        tvWork.setCompoundDrawablesWithIntrinsicBounds(drawableTag, null, drawableList, null);
        ensureDiscussionFinishState();
        initListener();
    }

    private void ensureDiscussionFinishState() {
        // Arguments must be present. A missing key counts as a discussion that is still running.
        discussionFinishState = getArguments().getBoolean("discussionFinishState", false);
        if(discussionFinishState) {
            getView().findViewById(R.id.tv_logout).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.tv_time).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.ll_micro).setVisibility(View.GONE);
            getView().findViewById(R.id.recycler).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_count).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_finish).setVisibility(View.VISIBLE);
            // A finished discussion can no longer invite, so the invite button is put in its
            // closed state.
            inviteStateManager.setState(new CcInviteState.CcInviteCloseState(inviteStateManager, tv_invite));
        } else {
            calcDiscussionTime();
        }
    }

    private void initListener() {
        getView().findViewById(R.id.tv_logout).setOnClickListener(v -> showLogoutDiscussChannelDialog());
        // While the discussion runs, only the dialog window is hidden, so the fragment, its timer
        // and its channel state stay alive and can be shown again.
        close_img.setOnClickListener(v -> {
            //讨论未结束时不关闭，只隐藏
            if(discussionFinishState) {
                dismiss();
            } else {
                if(getDialog() != null) {
                    getDialog().hide();
                }
            }
        });
        getView().findViewById(R.id.ll_micro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the current mute state as a Boolean written by setMicroViewState,
                // so it must have been set before the first click. For example, tag true (muted)
                // gives mute false, which asks to turn the microphone on.
                boolean mute = !Boolean.parseBoolean(v.getTag().toString());
                boolean success = ccDiscussionVM.toggleLocalAudio(mute);
                // The activity is told whether the microphone is now on (!mute), and only if the
                // view model reported that the toggle succeeded.
                if(success && getActivity() != null && getActivity() instanceof CloudClassroomActivity) {
                    ((CloudClassroomActivity) getActivity()).onDiscussionMicroClick(!mute);
                }
            }
        });
        getView().findViewById(R.id.tv_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CcDiscussionWorkFragment fragment = new CcDiscussionWorkFragment();
                fragment.show(getChildFragmentManager(), "CcDiscussionWorkFragment");
            }
        });
        // The state manager handles the click first, then the view model sends the invite request.
        tv_invite.setOnClickListener(v -> {
            inviteStateManager.click();
            ccDiscussionVM.inviteTeacherJoinInDiscussion();
        });
    }

    /**
     * Updates the icon and label, and stores the mute flag in the tag that the microphone click
     * handler reads back.
     */
    private void setMicroViewState(boolean mute) {
        ((ImageView)getView().findViewById(R.id.iv_micro)).setImageResource(mute ? R.drawable.ic_cc_micro_close : R.drawable.ic_cc_micro_open);
        ((TextView)getView().findViewById(R.id.tv_micro)).setText(mute ? "麦克风已关" : "麦克风已开");
        getView().findViewById(R.id.ll_micro).setTag(mute);
    }

    /**
     * Only 1 (joined) and 0 (not joined) are mapped. Any other value leaves the current invite
     * state unchanged.
     */
    private void setInviteViewState(int inViteState) {
        if(inViteState == STATE_COACH_JOIN_IN) {
            inviteStateManager.setState(new CcInviteState.CcInviteJoinedState(inviteStateManager, tv_invite));
        } else if(inViteState == STATE_COACH_NOT_JOIN_IN) {
            inviteStateManager.setState(new CcInviteState.CcInviteNotJoinState(inviteStateManager, tv_invite));
        }
    }

    private final int STATE_COACH_JOIN_IN = 1;
    private final int STATE_COACH_NOT_JOIN_IN = 0;
    /**
     * latestDiscussTime is the total length in seconds from "longTime". loopSeconds is the number
     * of seconds left when the countdown (re)starts.
     */
    private int latestDiscussTime, loopSeconds;

    private void calcDiscussionTime() {
        Bundle arguments = getArguments();
        long startTime = arguments.getLong("startTime", 0);
        long currentTime = arguments.getLong("currentTime", 0);
        latestDiscussTime = (int) arguments.getLong("longTime", 0);
        // Start and current times are in milliseconds. Example: longTime 600, startTime 1,000,000,
        // currentTime 1,090,000 gives 90 s elapsed, so loopSeconds is 510.
        loopSeconds = (int) (latestDiscussTime - ((currentTime - startTime) / 1000));
        if(loopSeconds > 0) {
            startTimeLooper();
        } else {
            // If the time is already used up, the value is clamped to zero and drawn once, with no
            // timer started.
            loopSeconds = 0;
            setTime(loopSeconds);
        }
    }

    @Override
    protected void initData() {
        ccDiscussionVM = ViewModelProviders.of(this).get(CcDiscussionVM.class);

        RecyclerView recycler = getView().findViewById(R.id.recycler);
        // The speaker list is laid out six avatars per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        recycler.setLayoutManager(layoutManager);
        CcDiscussionSpeakerListAdapter adapter = new CcDiscussionSpeakerListAdapter();
        recycler.setAdapter(adapter);
        // The view model keeps the layout manager and adapter and updates the speaker list itself.
        ccDiscussionVM.bindLayoutManagerAndAdapter(layoutManager, adapter);

        // Later online counts replace the initial member count set in queryDiscussionInfo.
        ccDiscussionVM.squadOnlineCountLiveData.observe(this, this::setSquadMemberCount);
        ccDiscussionVM.teacherJoinInStateLiveData.observe(this, aBoolean -> setInviteViewState(aBoolean ? STATE_COACH_JOIN_IN : STATE_COACH_NOT_JOIN_IN));
        // Only true switches the button to "joining". A false value is ignored, so the next joined
        // or not-joined update replaces that state.
        ccDiscussionVM.teacherJoiningStateLiveData.observe(this, aBoolean -> {
            if(aBoolean) {
                inviteStateManager.setState(new CcInviteState.CcInviteJoiningState(inviteStateManager, tv_invite));
            }
        });
        ccDiscussionVM.audioEnableLiveData.observe(this, aBoolean -> {
            // Audio enabled means the microphone is on, so the view is told to show muted when
            // enabled is false.
            setMicroViewState(!aBoolean);
        });
        ccDiscussionVM.microphoneHowlingDetectedDialogLiveData.observe(this, aBoolean -> {
            if(aBoolean) {
                // A new dialog is built only when none exists or the previous one has closed.
                if(microphone_howling_detected_dialog == null || !microphone_howling_detected_dialog.isShowing()) {
                    microphone_howling_detected_dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("提醒")
                            .setMessage("系统检测到您的麦克风噪音比较大，建议静音？")
                            .setCancelable(false)
                            .setPositiveButton("确定", (dialog, which) -> ccDiscussionVM.toggleLocalAudio(true))
                            .setNegativeButton("取消", null).create();
                    microphone_howling_detected_dialog.show();
                    // The window width is set after show(), when the dialog's window exists, so
                    // the dialog is 350 dp wide.
                    microphone_howling_detected_dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isFirstLayout) {
            queryDiscussionInfo();
        }
        isFirstLayout = false;
    }

    private void startTimeLooper() {
        // Cancelling first keeps reviseDiscussionTime from running two timers at once.
        RxTimerProUtil.cancel(this);
        RxTimerProUtil.interval(this, 1, aLong -> {
            // The tick value is subtracted from the starting seconds and clamped at zero. For
            // example, loopSeconds 510 at tick 10 shows 500.
            int time = (int)(loopSeconds - aLong);
            if(time <= 0) {
                time = 0;
            }
            setTime(time);
            // The timer stops itself once zero has been drawn.
            if(time == 0) {
                RxTimerProUtil.cancel(this);
            }
        });
    }

    private void setTime(int time) {
        // Needs a live view. Only the time part after the "剩余时间 " prefix gets the orange colour.
        TextView viewById = getView().findViewById(R.id.tv_time);
        String text = DateUtils.time2mmss(time);
        SpannableString colorText = new SpannableString(text);
        colorText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA421")), 0, colorText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb = new SpannableStringBuilder("剩余时间 ").append(colorText);
        viewById.setText(sb);
    }

    /**
     * Public entry point that replaces the remaining seconds and restarts the countdown from that
     * value. latestDiscussTime is left unchanged.
     */
    public void reviseDiscussionTime(int longTime) {
        loopSeconds = longTime;
        startTimeLooper();
    }

    private void queryDiscussionInfo() {
        ccDiscussionVM.getClassroomDiscussionInfo(new OnResult3Listener<SquadListData>() {
            @Override
            public void onSuccess(SquadListData squadListData) {
                // An empty group list means the user is in no group, so the room closes with a
                // toast. Otherwise only the first group is used.
                if(squadListData.groupList.size() == 0) {
                    ToastUtils.showShort("您暂未加入小组");
                    dismiss();
                } else {
                    SquadListData.SquadDtoBean group = squadListData.groupList.get(0);
                    // The group is handed to the view model here, before the user can choose to
                    // enter, so joinChannel has the room data.
                    ccDiscussionVM.setDiscussionRoomInfo(group);
                    ((TextView)getView().findViewById(R.id.tv_name)).setText(group.groupName);
                    setSquadMemberCount(group.groupMembers.size());
                    // A finished discussion only shows its group name and count, with no offer to
                    // enter.
                    if(!discussionFinishState) {
                        showEnterDialog(group.groupName);
                    }
                }
            }
        });
    }

    public boolean isDiscussionFinishState() {
        return discussionFinishState;
    }

    /**
     * Locale.CHINA keeps the number format the same whatever the device locale is.
     */
    private void setSquadMemberCount(int count) {
        ((TextView)getView().findViewById(R.id.tv_count)).setText(String.format(Locale.CHINA, "%d人", count));
    }

    private void showLogoutDiscussChannelDialog() {
        AlertDialog logoutConfirmDialog = new AlertDialog.Builder(requireActivity())
                .setTitle("退出讨论")
                .setMessage("确定离开讨论吗？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Leaves the channel, closes the confirmation dialog, then dismisses the whole
                    // room.
                    ccDiscussionVM.logoutChannel();
                    dialog.dismiss();
                    dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        logoutConfirmDialog.show();
        logoutConfirmDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showEnterDialog(String discussName) {
        discussEnterDialog = new CcDiscussionEnterDialog(requireActivity());
        discussEnterDialog.setDiscussionName(discussName);
        // Places the enter dialog at this dialog window's x position. getDialog() must be non-null
        // at this point.
        discussEnterDialog.setAnchorX(getDialog().getWindow().getAttributes().x);
        discussEnterDialog.show();
        discussEnterDialog.setItemViewOnClickListener(new CcDiscussionEnterDialog.IccDiscussionDialogAction() {
            @Override
            public void onEnter() {
                joinChannel();
            }

            @Override
            public void onDelay() {
                // Choosing to delay closes the room without joining the channel.
                dismiss();
            }
        });
    }

    private void joinChannel() {
        ccDiscussionVM.joinChannel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the enter dialog and stops the timer, because setTime would call getView() after
        // the view is gone.
        if(discussEnterDialog != null && discussEnterDialog.isShowing())
            discussEnterDialog.dismiss();
        RxTimerProUtil.cancel(this);
    }
}
