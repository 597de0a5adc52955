/*
 * Group discussion room panel showing the group name, member count, a countdown of remaining time,
 * a microphone toggle, a speaker grid and a teacher-invite button, driven by CcDiscussionVM
 * LiveData. Arguments decide the mode: discussionFinishState hides the live controls and closes
 * inviting, otherwise startTime, currentTime and longTime seed a local countdown. On the first
 * onStart it fetches discussion info, takes the first group, and unless finished shows an enter
 * dialog whose enter action joins the channel and whose delay action dismisses this panel. While
 * the discussion runs, close only hides the dialog, so the fragment and its timer survive;
 * onDestroyView stops the timer and the enter dialog.
 */
package com.dordenex.zscloudclass.widget;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.dordenex.zscloudclass.CloudClassroomActivity;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.CcDiscussionSpeakerListAdapter;
import com.dordenex.zscloudclass.manager.CcDiscussionVM;
import com.dordenex.zscloudclass.widget.discussion.CcInviteState;
import com.dordenex.zscloudclass.widget.discussion.CcInviteStateManager;

import java.util.Locale;

/**
 * @discription: 小组讨论室
 **/
public class CcDiscussRoomFragment extends BaseToolsDialogFragment {

    private CcDiscussionVM ccDiscussionVM;
    private CcDiscussionEnterDialog discussEnterDialog;
    private CcInviteStateManager inviteStateManager;
    private TextView tv_invite;
    /**
     * loopSeconds is the countdown's starting value; latestDiscussTime is the total discussion
     * length in seconds from the arguments.
     */
    private int loopSeconds, latestDiscussTime;
    /**
     * Ensures discussion info is queried only on the first onStart.
     */
    private boolean isFirstLayout = true;
    private boolean discussionFinishState = false;
    /**
     * Codes mapping the teacher-joined LiveData onto invite button states.
     */
    private final int STATE_COACH_JOIN_IN = 1;
    private final int STATE_COACH_NOT_JOIN_IN = 0;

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
    protected void initView(View root) {
        root.setPadding(0, 0, 0, 0);
        // Pull-to-refresh is turned off; this layout must contain common_swipeRefreshLayout, since
        // it is used without a null check.
        common_swipeRefreshLayout.setEnabled(false);
        TextView tvWork = root.findViewById(R.id.tv_work);
        this.tv_invite = root.findViewById(R.id.tv_invite);
        // Created before ensureDiscussionFinishState, which may switch it to the closed state.
        this.inviteStateManager = new CcInviteStateManager(tv_invite);
        BitmapDrawable drawableLeft = new BitmapDrawable(getResources(), ImageUtils.getBitmap(R.drawable.ic_cc_discuss_tag));
        BitmapDrawable drawableRight = new BitmapDrawable(getResources(), ImageUtils.getBitmap(R.mipmap.list_more_rigth));
        // Centres each bitmap horizontally within its drawable bounds beside the text.
        drawableLeft.setGravity(Gravity.CENTER_HORIZONTAL);
        drawableRight.setGravity(Gravity.CENTER_HORIZONTAL);
        tvWork.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);

        ensureDiscussionFinishState();
        initListener();
    }

    private void ensureDiscussionFinishState() {
        // Arguments are required here; a missing flag counts as a discussion still running.
        discussionFinishState = getArguments().getBoolean("discussionFinishState", false);
        if (discussionFinishState) {
            getView().findViewById(R.id.tv_logout).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.tv_time).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.ll_micro).setVisibility(View.GONE);
            getView().findViewById(R.id.recycler).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_count).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_finish).setVisibility(View.VISIBLE);
            // A finished discussion no longer allows inviting the teacher.
            inviteStateManager.setState(new CcInviteState.CcInviteCloseState(inviteStateManager, tv_invite));
        } else {
            calcDiscussionTime();
        }
    }

    private void initListener() {
        getView().findViewById(R.id.tv_logout).setOnClickListener(v -> showLogoutDiscussChannelDialog());

        // Replaces the base close handler, so onDismiss is not called from here.
        close_img.setOnClickListener(v -> {
            if (discussionFinishState) {
                dismiss();// 关闭讨论室后，该对话框类需要销毁
                return;
            }
            // Hiding keeps the fragment, timer and channel state so the dialog can be shown again.
            if (getDialog() != null) getDialog().hide();
        });
        getView().findViewById(R.id.ll_micro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the mute state last shown by setMicroViewState; negating it gives
                // the wanted audio state, e.g. tag true (muted) gives audioEnable true.
                boolean audioEnable = !Boolean.parseBoolean(v.getTag().toString());
                boolean setterSuccess = ccDiscussionVM.toggleLocalAudio(audioEnable);
                // The activity hears of the new mute state only when the toggle succeeded.
                if (setterSuccess && getActivity() != null && getActivity() instanceof CloudClassroomActivity) {
                    ((CloudClassroomActivity) getActivity()).onDiscussionMicroClick(!audioEnable);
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
        tv_invite.setOnClickListener(view -> {
            // The button state advances locally before the invite request is sent.
            inviteStateManager.click();
            ccDiscussionVM.inviteTeacherJoinInDiscussion();
        });
    }

    private void setMicroViewState(boolean muteState) {// true表示静音，false表示打开了
        ((ImageView) getView().findViewById(R.id.iv_micro)).setImageResource(muteState ? R.drawable.ic_cc_micro_close : R.drawable.ic_cc_micro_open);
        ((TextView) getView().findViewById(R.id.tv_micro)).setText(muteState ? "麦克风已关" : "麦克风已开");
        // Stored as a Boolean so the click handler can parse it back.
        getView().findViewById(R.id.ll_micro).setTag(muteState);
    }

    /**
     * Values other than the two codes leave the button unchanged.
     */
    private void setInviteViewState(int inViteState) {// 1:已加入，0:未加入

        if (inViteState == STATE_COACH_JOIN_IN) {
            inviteStateManager.setState(new CcInviteState.CcInviteJoinedState(inviteStateManager, tv_invite));

        } else if (inViteState == STATE_COACH_NOT_JOIN_IN) {
            inviteStateManager.setState(new CcInviteState.CcInviteNotJoinState(inviteStateManager, tv_invite));
        }
    }

    private void calcDiscussionTime() {// 本地计时并显示
        Bundle bundle = getArguments();
        long startTime = bundle.getLong("startTime", 0);
        long currentTime = bundle.getLong("currentTime", 0);
        latestDiscussTime = (int) bundle.getLong("longTime", 0);
        // longTime is in seconds, the two times in milliseconds; e.g. longTime 600 with 90000 ms
        // elapsed gives 600 - 90 = 510 seconds left.
        loopSeconds = (int) (latestDiscussTime - (currentTime - startTime) / 1000);
        // Time already over shows 00:00 and starts no timer.
        if (loopSeconds <= 0) {
            loopSeconds = 0;
            setTime(0);
        } else {
            startTimeLooper();
        }
    }

    @Override
    protected void initData() {
        // Scoped to this fragment, so the observers below share its instance.
        ccDiscussionVM = ViewModelProviders.of(this).get(CcDiscussionVM.class);
        RecyclerView recyclerView = getView().findViewById(R.id.recycler);
        // Speakers are laid out six per row; the ViewModel then receives the grid's manager and
        // adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        CcDiscussionSpeakerListAdapter adapter = new CcDiscussionSpeakerListAdapter();
        recyclerView.setAdapter(adapter);
        ccDiscussionVM.bindLayoutManagerAndAdapter(layoutManager, adapter);

        // Live online count replaces the member-list count set after the query.
        ccDiscussionVM.squadOnlineCountLiveData.observe(this, onlineCount -> setSquadMemberCount((int) onlineCount));
        ccDiscussionVM.teacherJoinInStateLiveData.observe(this, state -> setInviteViewState(state ? STATE_COACH_JOIN_IN : STATE_COACH_NOT_JOIN_IN));
        ccDiscussionVM.teacherJoiningStateLiveData.observe(this, joiningstate -> {
            if (joiningstate) {
                inviteStateManager.setState(new CcInviteState.CcInviteJoiningState(inviteStateManager, tv_invite));
            }
        });
        // Audio off is shown as muted.
        ccDiscussionVM.audioEnableLiveData.observe(this, audioEnable -> setMicroViewState(audioEnable != true));
    }


    @Override
    public void onStart() {
        super.onStart();

        // Later starts, such as after the host returns from the background, do not refetch.
        if (isFirstLayout) {
            queryDiscussionInfo();
        }
        isFirstLayout = false;
    }


    private void startTimeLooper() {
        // Cancels any running timer first so a revised time never runs two timers at once.
        RxTimerProUtil.cancel(this);
        RxTimerProUtil.interval(this, 1, s -> {
            // s counts ticks since this timer began, e.g. loopSeconds 510 after 10 ticks shows
            // 500; the value is clamped at 0 and the timer stops there.
            int retainSeconds = (int) (loopSeconds - s);
            if (retainSeconds <= 0) retainSeconds = 0;
            setTime(retainSeconds);
            if (retainSeconds == 0) RxTimerProUtil.cancel(this);
        });
    }

    /**
     * The mm:ss value is coloured and placed after a fixed label.
     */
    private void setTime(int retainSeconds) {
        TextView textView = getView().findViewById(R.id.tv_time);
        String value = DateUtils.time2mmss(retainSeconds);
        Spannable spannable = new SpannableString(value);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA421")),
                0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(new SpannableStringBuilder("剩余时间 ").append(spannable));
    }

    /**
     * Restarts the countdown from a corrected remaining time; the tick count restarts too, so it
     * subtracts from the new base.
     */
    public void reviseDiscussionTime(int retainSeconds) {
        loopSeconds = retainSeconds;
        startTimeLooper();
    }

    private void queryDiscussionInfo() {
        ccDiscussionVM.getClassroomDiscussionInfo(new OnResult3Listener<SquadListData>() {
            @Override
            public void onSuccess(SquadListData data) {
                // With no group the panel shows a notice and closes.
                if (data.groupList.size() == 0) {
                    ToastUtils.showShort("您暂未加入小组");
                    dismiss();
                    return;
                }
                SquadListData.SquadDtoBean datum = data.groupList.get(0);// 拿的是第一组数据，多个小组，取第一
                // The ViewModel keeps the chosen group for later channel actions.
                ccDiscussionVM.setDiscussionRoomInfo(datum);
                ((TextView) getView().findViewById(R.id.tv_name)).setText(datum.groupName);
                // Initial count from the member list until online counts arrive.
                setSquadMemberCount(datum.groupMembers.size());
                // A finished discussion shows only the group, without offering entry.
                if (!discussionFinishState) {
                    showEnterDialog(datum.groupName);
                }
            }
        });
    }

    /**
     * Lets callers check whether this panel was opened for an ended discussion.
     */
    public boolean isDiscussionFinishState() {
        return discussionFinishState;
    }

    /**
     * Fixed locale keeps the digit format independent of device settings.
     */
    private void setSquadMemberCount(int count) {
        ((TextView) getView().findViewById(R.id.tv_count)).setText(String.format(Locale.CHINA, "%d人", count));
    }

    private void showLogoutDiscussChannelDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                .setTitle("退出讨论")
                .setMessage("确定离开讨论吗？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Leaving the channel also closes the whole panel, not just the confirm
                    // dialog.
                    ccDiscussionVM.logoutChannel();
                    dialog.dismiss();
                    dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        alertDialog.show();
        // Width is set after show(), once the dialog window has been created.
        alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void showEnterDialog(String discussionName) {
        discussEnterDialog = new CcDiscussionEnterDialog(requireActivity());
        discussEnterDialog.setDiscussionName(discussionName);
        // 需要传入父类的X值，使得对话框位置根据父类居中
        discussEnterDialog.setAnchorX(getDialog().getWindow().getAttributes().x);
        // The click actions are attached right after the dialog is shown.
        discussEnterDialog.show();
        discussEnterDialog.setItemViewOnClickListener(new CcDiscussionEnterDialog.IccDiscussionDialogAction() {
            @Override
            public void onEnter() {
                joinChannel();
            }

            @Override
            public void onDelay() {
                // Delaying closes the panel without joining the channel.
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
        // The enter dialog is built on the activity, not this fragment, so it is closed here when
        // the view goes.
        if (discussEnterDialog != null && discussEnterDialog.isShowing()) {
            discussEnterDialog.dismiss();
        }
        // The timer writes to this view, so it must stop when the view is destroyed.
        RxTimerProUtil.cancel(this);
    }


}
