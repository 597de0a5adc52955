/*
 * Provides the overlay drawn over the live classroom: it inflates its layout, wires each control
 * to the shared CloudClassManager (command dispatch, chat loader, view model), and forwards
 * microphone, camera, whiteboard and settings taps to an OnCoverClickedListener. The constructor
 * starts two repeating timers and two server queries. The activity, chat list, timer view and
 * listener are supplied later through bindActivity, bindRecycleView, bindTimerView and
 * setCoverClickedListener. Those calls must happen before the matching buttons or methods are
 * used, because the fields they fill are dereferenced without checks. Flags set from outside
 * (joined channel, on mic, published media) decide whether a hand-raise request is sent and what
 * it carries.
 */
package com.dordenex.zscloudclass.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.aries.chat.model.VotesDetailsBean;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.InputUtils;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.google.gson.JsonObject;
import com.ldoublem.ringPregressLibrary.Ring;
import com.ldoublem.ringPregressLibrary.RingProgress;
import com.dordenex.applib.util.TimeUtils;
import com.dordenex.zscloudclass.CloudClassroomActivity;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.ChatMessageFloatAdapter;
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean;
import com.dordenex.zscloudclass.bean.MessageBean;
import com.dordenex.zscloudclass.listener.OnMessageListChangeListener;
import com.dordenex.zscloudclass.manager.CMDDispatch;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.dordenex.zscloudclass.widget.classtools.ClassToolsFragmentManager;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A ConstraintLayout subclass, so it can be placed in XML (the two- and three-argument
 * constructors) or created in code.
 */
public class CloudClassCoverView extends ConstraintLayout {

    /**
     * Null until bindActivity runs; the message and virtual-background buttons anchor their popups
     * to this activity's decor view.
     */
    private CloudClassroomActivity mActivity;
    private ImageView iv_hand;
    private ImageView iv_exit;
    private ImageView iv_white;
    private ImageView iv_setting;
    private ImageView iv_message;
    private ImageView iv_vote;
    private ImageView iv_discuss;
    private TextView tv_course_name;
    private TextView tv_course_time;
    private TextView tv_content_placeholder;
    private EditText edit_message;
    private View vote_point;
    private View question_point;
    private View discuss_point;
    private ImageView iv_clap;
    /**
     * Visible only during the clap cooldown, when it animates a full ring while the clap button is
     * not clickable.
     */
    private RingProgress ring_progress;
    private ImageView iv_audio_status;
    private ImageView iv_video_status;
    private ImageView iv_score;
    private ImageView iv_question;
    private ImageView iv_virtual;

    /**
     * Created in bindRecycleView; the periodic chat task checks it for null because that task
     * starts in the constructor, before any binding.
     */
    private ChatMessageFloatAdapter messageFloatAdapter;
    private RecyclerView recycleView;
    /**
     * Both popups are created on the first tap of their button and reused afterwards.
     */
    private ChatPopupWindow chatPopupWindow;
    private CcVirtualPopupWindow ccVirtualPopupWindow;
    /**
     * Created in bindActivity; the vote, discussion, score, question, score-tips and
     * audio-dispatch paths all need it.
     */
    private ClassToolsFragmentManager mClassToolsFragmentManager;

    //消息数量，用来判断列表是否有新增，做更新
    private int lruPos = -1;
    /**
     * Supplied by bindTimerView; the startTimer, stopTimer and pauseTimer methods call it
     * directly.
     */
    private CcTimerView timer_view;
    /**
     * Posted 30 seconds after a successful hand raise so the raised state resets by itself;
     * removed when the hand is lowered.
     */
    private final Runnable handRun = () -> setHandState(false);
    /**
     * These three flags only change through their setters and are copied into the hand-raise
     * payload as they stand at tap time.
     */
    private boolean videoPublished = false;
    private boolean audioPublished = false;
    private boolean whiteboardAbled = false;

    /**
     * While true, the hand button refuses to send; setting it true through setLocalOnWheat also
     * clears the raised state.
     */
    private boolean isLocalOnWheat = false;
    private boolean hasJoinChannel = false;
    /**
     * Clap cooldown in seconds; the default 3 gives a 3000 ms ring animation, and setClapConfig
     * may replace it.
     */
    private int flowerLongTime = 3;

    public CloudClassCoverView(Context context) {
        this(context, null);
    }

    public CloudClassCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudClassCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view first, so the findViewById calls in initView can
        // resolve its children.
        inflate(getContext(), R.layout.layout_cloudclass_cover, this);
        initView();
    }

    private void initView() {
        iv_hand = findViewById(R.id.iv_hand);
        iv_exit = findViewById(R.id.iv_exit);
        iv_message = findViewById(R.id.iv_message);
        iv_setting = findViewById(R.id.iv_setting);
        iv_vote = findViewById(R.id.iv_vote);
        iv_discuss = findViewById(R.id.iv_discuss);
        tv_course_name = findViewById(R.id.tv_course_name);
        tv_course_time = findViewById(R.id.tv_course_time);
        tv_content_placeholder = findViewById(R.id.tv_placeholder);
        edit_message = findViewById(R.id.tv_edit_message);
        vote_point = findViewById(R.id.vote_point);
        question_point = findViewById(R.id.question_point);
        discuss_point = findViewById(R.id.discuss_point);
        iv_clap = findViewById(R.id.iv_clap);
        ring_progress = findViewById(R.id.ring_progress);
        iv_audio_status = findViewById(R.id.iv_audio_status);
        iv_video_status = findViewById(R.id.iv_video_status);
        iv_video_status = findViewById(R.id.iv_video_status);
        iv_white = findViewById(R.id.iv_white);
        iv_score = findViewById(R.id.iv_score);
        iv_virtual = findViewById(R.id.iv_virtual);
        iv_question = findViewById(R.id.iv_question);

        // Button selection starts from the manager's current audio and video state, and the
        // temporary audio flag is seeded with the same value.
        iv_audio_status.setSelected(CloudClassManager.Companion.getAudioEnable());
        iv_video_status.setSelected(CloudClassManager.Companion.getVideoEnable());
        CloudClassManager.Companion.setTempAudioEnable(CloudClassManager.Companion.getAudioEnable());
        iv_hand.setSelected(false);
        iv_hand.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The checks run in this order, and the first that matches shows a toast and
                // returns without a request: group discussion running, already on mic, then
                // channel not yet joined.
                if (CloudClassManager.Companion.getDiscussionStarted()) {
                    ToastUtils.show(getContext(), "小组讨论中", Toast.LENGTH_LONG);
                    return;
                }
                if (isLocalOnWheat) {
                    ToastUtils.showTopToast(getContext(), "已上麦");
                    return;
                }
                if (!hasJoinChannel) {
                    ToastUtils.showTopToast(getContext(), "等待老师开始上课后进行举手");
                    return;
                }
                CMDDispatch cmdDispatch = CloudClassManager.Companion.getCmdDispatch();
                // The payload carries the live published flags plus fixed status strings and the
                // device type.
                JsonObject destroyJson = new JsonObject();

                destroyJson.addProperty("video", videoPublished);
                destroyJson.addProperty("audio", audioPublished);
                destroyJson.addProperty("whiteboard", whiteboardAbled);

                destroyJson.addProperty("videoStatus", "1");
                destroyJson.addProperty("audioStatus", "1");
                destroyJson.addProperty("networkStatus", "0");

                destroyJson.addProperty("deviceType", "Android");
                String destroyJsonStr = destroyJson.toString();

                // Sends 2 when the hand is currently raised (lowering it) and 1 otherwise; e.g.
                // unselected sends 1, and on success the icon becomes selected and handRun is
                // scheduled 30000 ms later.
                cmdDispatch.handOptionAction(destroyJsonStr,
                        iv_hand.isSelected() ? 2 : 1,
                        new CMDDispatch.OnOptionStateListener() {
                            @Override
                            public void onSuccess() {
                                // The selection flips only inside onSuccess, so on error the icon
                                // keeps its previous state.
                                setHandState(!iv_hand.isSelected());
                                if (iv_hand.isSelected()) {
                                    ToastUtils.showCenterToast(getContext(), "举手中");
                                    iv_hand.postDelayed(handRun, 1000 * 30);
                                } else {
                                    ToastUtils.showCenterToast(getContext(), "取消举手");
                                    iv_hand.removeCallbacks(handRun);
                                }
                            }

                            @Override
                            public void onError() {
                                ToastUtils.show(getContext(), "举手申请失败", Toast.LENGTH_SHORT);
                            }
                        });
            }
        });
        // Selection is toggled first and the new value is reported, so the listener receives the
        // state after the tap; setCoverClickedListener must have been called before this button is
        // tapped.
        iv_audio_status.setOnClickListener(view -> {
            iv_audio_status.setSelected(!iv_audio_status.isSelected());
            mCoverClickedListener.onAudioMuteClicked(iv_audio_status.isSelected());
            CloudClassManager.Companion.setTempAudioEnable(iv_audio_status.isSelected());
        });
        iv_video_status.setOnClickListener(view -> {
            iv_video_status.setSelected(!iv_video_status.isSelected());
            mCoverClickedListener.onVideoSwitchClick(iv_video_status.isSelected());
        });
        // Always reports true; enabling and disabling the button itself is handled in
        // setWhiteboardButtonState.
        iv_white.setOnClickListener(view -> mCoverClickedListener.onWhiteButtonClicked(true));
        iv_setting.setOnClickListener(view -> {
            if (mCoverClickedListener != null) {
                mCoverClickedListener.onSettingClicked();
            }
        });


        iv_message.setOnClickListener(view -> {
            // Uses mActivity, so bindActivity must have run before the first tap.
            if (chatPopupWindow == null) {
                chatPopupWindow = new ChatPopupWindow(getContext(), this);
            }
            chatPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        });

        iv_virtual.setOnClickListener(view -> {
            if (ccVirtualPopupWindow == null) {
                ccVirtualPopupWindow = new CcVirtualPopupWindow(getContext(), this);
            }
            ccVirtualPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        });

        iv_vote.setOnClickListener(view -> {
            // The tag holds the latest unvoted id from queryUnVoteCount; e.g. the query returns 7
            // with nothing stored, so the dot shows and the tag is 7, this tap stores 7, and the
            // next query returning 7 hides the dot.
            Object voteId = vote_point.getTag();
            if (voteId instanceof Integer) {
                PreferenceHelper.setInt("cc_recent_voteId", (Integer) voteId);
            }
            vote_point.setVisibility(View.GONE);
            mClassToolsFragmentManager.showVoteFragment();
        });
        iv_discuss.setOnClickListener(view -> {
            mClassToolsFragmentManager.showDiscussionRoomFragment();
        });
        iv_clap.setOnClickListener(view -> {
            sendClapMessage();
        });

        iv_score.setOnClickListener(view -> {
            mClassToolsFragmentManager.showScoreFragment();
        });
        iv_question.setOnClickListener(view -> {
            mClassToolsFragmentManager.showQuestionFragment();
            question_point.setVisibility(GONE);
        });

        // Only the IME send action triggers a send, and empty text only shows a toast; returning
        // true consumes every editor action, including the others.
        edit_message.setOnEditorActionListener((view, i, keyEvent) -> {
            if (view.getText() != null && i == EditorInfo.IME_ACTION_SEND) {
                String message = edit_message.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showCenter(getContext(), "请输入消息内容");
                    return true;
                }
                sendMessage(message);
            }
            return true;
        });

        // These start at construction, before any bind call, so their callbacks must not depend on
        // bound fields beyond null-checked ones.
        startClearChatTask();
        startTimeShowLooper();
        queryUnVoteCount();
        queryQuestionCount();
    }

    /**
     * 绑定activity对象，主要为了fragment或者弹框使用
     */
    public void bindActivity(CloudClassroomActivity cloudClassroomActivity) {
        mActivity = cloudClassroomActivity;
        // Fragments are shown through the activity's support fragment manager.
        mClassToolsFragmentManager = new ClassToolsFragmentManager(cloudClassroomActivity.getSupportFragmentManager());
        // The observer is tied to the activity's lifecycle and only swaps the virtual-background
        // icon between its enabled and disabled drawables.
        CloudClassManager.Companion.getCcActivityViewModel().getEnableVirtualBackgroundLiveData().observe(cloudClassroomActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                iv_virtual.setImageResource(aBoolean ? R.drawable.ic_cc_virtual_enable : R.drawable.ic_cc_virtual_disabled);
            }
        });
    }

    /**
     * 绑定聊天recycleView对象，主要为了聊天的统一管理
     */
    public void bindRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
        messageFloatAdapter = new ChatMessageFloatAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest messages at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(messageFloatAdapter);
        recycleView.addItemDecoration(new FloatChatItemDecoration());
        // The loader reports the new list size, so the inserted row is the last index; e.g. a size
        // of 5 notifies position 4. The scroll is posted so it runs after the insert is laid out.
        CloudClassManager.Companion.getChatLoader().registerOnMessageListChangeListener(new OnMessageListChangeListener() {
            @Override
            public void onNotifyMessageListChange(int listSize) {
                if (messageFloatAdapter != null) {
                    messageFloatAdapter.notifyItemInserted(listSize - 1);
                    recycleView.post(()->recycleView.scrollToPosition(messageFloatAdapter.getItemCount()-1));
                }
            }
        });
        // The adapter gets its first data after the change listener is registered.
        messageFloatAdapter.setNewData(CloudClassManager.Companion.getChatLoader().loadMessage());
    }

    public boolean isHasJoinChannel() {
        return hasJoinChannel;
    }

    public void setHasJoinChannel(boolean hasJoinChannel) {
        this.hasJoinChannel = hasJoinChannel;
    }

    public boolean isLocalOnWheat() {
        return isLocalOnWheat;
    }

    public void setLocalOnWheat(boolean localOnWheat) {
        isLocalOnWheat = localOnWheat;
        if (localOnWheat) {
            setHandState(false);
        }
    }

    public void setVideoPublished(boolean videoPublished) {
        this.videoPublished = videoPublished;
    }

    public void setAudioPublished(boolean audioPublished) {
        this.audioPublished = audioPublished;
    }

    public void setWhiteboardAbled(boolean whiteboardAbled) {
        this.whiteboardAbled = whiteboardAbled;
    }

    public boolean isVideoPublished() {
        return videoPublished;
    }

    public boolean isAudioPublished() {
        return audioPublished;
    }

    public boolean isWhiteboardAbled() {
        return whiteboardAbled;
    }

    public CcVirtualPopupWindow getCcVirtualPopupWindow() {
        return ccVirtualPopupWindow;
    }

    /**
     * Compares the server's latest unvoted id with the id last stored when the vote button was
     * tapped, keeping the red dot hidden for a vote already opened.
     */
    public void queryUnVoteCount() {
        CloudClassManager.Companion.getCmdDispatch().queryUnVoteCount(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<VotesDetailsBean.VoteIdList>() {
            @Override
            public void onSuccess(VotesDetailsBean.VoteIdList voteIdList) {
                vote_point.setVisibility(voteIdList.voteId == PreferenceHelper.getInt("cc_recent_voteId", -1) ? GONE : VISIBLE);
                vote_point.setTag(voteIdList.voteId);
            }
        });
    }

    public void queryQuestionCount() {
        // Kotlin callback from Java: the result decides the question dot, and returning null
        // satisfies the Unit return type.
        CloudClassManager.Companion.getCmdDispatch().queryQuestionCount(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                question_point.setVisibility(aBoolean ? VISIBLE : GONE);
                return null;
            }
        });
    }

    /**
     * 每 5 个周期检查消息列表是否有新增
     */
    private void startClearChatTask() {
        // Runs every 5 timer units and is keyed on this view so onDetachedFromWindow can cancel
        // it. lruPos lags by one tick: sizes 3, 5, 5 push 3 on the first tick, nothing on the
        // second, and 5 on the third, refreshing the whole list each time the value changes.
        RxTimerProUtil.interval(CloudClassCoverView.this, 5, count -> {
            List<MessageBean> messageBeans = CloudClassManager.Companion.getChatLoader().loadMessage();
            if (lruPos <= 0) {
                lruPos = messageBeans.size();
            }
            // While the chat list is empty, lruPos stays 0 and is read again from the list size on
            // the next tick.
            if (lruPos == 0) return;
            if (messageFloatAdapter != null && messageFloatAdapter.getLruPos() != lruPos) {
                messageFloatAdapter.setLruPos(lruPos);
                messageFloatAdapter.notifyDataSetChanged();
            }
            lruPos = messageBeans.size();
        });
    }

    private void startTimeShowLooper() {
        // Called once immediately so the clock shows before the first 60-unit tick.
        getTime();
        RxTimerProUtil.interval(CloudClassCoverView.this, 60, count -> {
            getTime();
        });
    }

    private void getTime() {
        Date date = new Date();
        String week = DateUtils.getWeek(date);
        // Shows the weekday followed by hours and minutes in 24-hour form.
        tv_course_time.setText(String.format("%s %s", week, TimeUtils.date2String(date, "HH:mm")));
    }

    /**
     * 发送信息的地方
     */

    private void sendMessage(String message) {
        // The input is cleared and the keyboard hidden only inside the callback handed to the chat
        // loader, not right after the call.
        CloudClassManager.Companion.getChatLoader().sendTextMessage(message, () -> {
            edit_message.setText("");
            InputUtils.hideSoftInputWindow(getContext(), CloudClassCoverView.this);
        });
    }

    /**
     * 点赞功能
     */

    private void sendClapMessage() {
        // Gift type 2 is the same flowerType that setClapConfig applies to this button; only a
        // "result" of "1" posts the chat clap and starts the cooldown.
        CloudClassManager.Companion.getCmdDispatch().postLiveGift(2, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                String result = stringStringMap.get("result");
                if ("1".equals(result)) {
                    CloudClassManager.Companion.getChatLoader().sendClapMessage();
                    startClapTimeLoop();
                }
            }
        });
    }

    private void startClapTimeLoop() {
        // The end listener is set again on every clap, and it makes the button clickable once the
        // ring finishes.
        ring_progress.setAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setClapClickEnable(true);
            }
        });
        setClapClickEnable(false);
        // A full ring of 100 animated over flowerLongTime seconds, e.g. 3 × 1000 = 3000 ms.
        ring_progress.setData(new Ring(100, "", "", Color.parseColor("#FFA421"), Color.parseColor("#FFA421")), flowerLongTime * 1000);
    }

    private void setClapClickEnable(boolean enable) {
        // Disabling shows the ring and blocks taps; enabling hides it again while keeping its
        // layout space.
        ring_progress.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        iv_clap.setClickable(enable);
    }

    /**
     * 设置课程名字
     */
    public void setCourseName(String courseName) {
        tv_course_name.setText(courseName);
    }

    /**
     * 设置提示文字，为空时隐藏
     */
    public void setContentMes(String content) {
        // Empty or null text hides the placeholder instead of showing a blank label.
        if (TextUtils.isEmpty(content)) {
            tv_content_placeholder.setVisibility(GONE);
        } else {
            tv_content_placeholder.setVisibility(VISIBLE);
            tv_content_placeholder.setText(content);
        }
    }

    /**
     * 快速发送信息入口开启或显示
     */
    public void quickMessageEntranceVisible(boolean visible) {
        // Requires bindRecycleView first; the input keeps its space when hidden, while the chat
        // list gives its space up.
        edit_message.setVisibility(visible ? VISIBLE : INVISIBLE);
        recycleView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setHandState(boolean b) {
        if (iv_hand != null) {
            iv_hand.setSelected(b);
        }
    }

    /**
     * Only the listed controls are toggled; the audio, video, whiteboard, score, question and
     * virtual buttons keep whatever visibility they had.
     */
    public void switchVideoPlayerFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            iv_hand.setVisibility(View.GONE);
            iv_vote.setVisibility(View.GONE);
            iv_discuss.setVisibility(View.GONE);
            iv_message.setVisibility(View.GONE);
            iv_exit.setVisibility(View.GONE);
            iv_setting.setVisibility(View.GONE);
            tv_course_name.setVisibility(View.GONE);
            tv_course_time.setVisibility(View.GONE);
            iv_clap.setVisibility(View.GONE);
        } else {
            iv_hand.setVisibility(View.VISIBLE);
            iv_vote.setVisibility(View.VISIBLE);
            iv_discuss.setVisibility(View.VISIBLE);
            iv_message.setVisibility(View.VISIBLE);
            iv_exit.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);
            tv_course_name.setVisibility(View.VISIBLE);
            tv_course_time.setVisibility(View.VISIBLE);
            iv_clap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示投票旁边的小红点
     */
    public void showVotePointOnce() {
        vote_point.setVisibility(VISIBLE);
    }

    /**
     * 显示小组讨论旁边的小红点
     */
    public void showDiscussionPointOnce(boolean show) {
        discuss_point.setVisibility(show ? VISIBLE : GONE);
    }

    //统一关闭定时任务
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels every interval registered with this view as its key: the chat refresh and the
        // clock.
        RxTimerProUtil.cancel(this);
    }


    /**
     * 音频始终视为开启
     */
    public boolean isAudioEnable() {
        return true;
    }

    /**
     * 视频始终视为开启
     */
    public boolean isVideoEnable() {
        return true;
    }

    public void setAudioEnable(boolean audioEnable) {
    }

    public void setAudioUiState(boolean enable) {

    }

    public void setVideoEnable(boolean videoEnable) {
    }

    @Deprecated
    public void setCourseTime(String courseTime) {
    }


    /**
     * Several click handlers call this without a null check, so it must be set before the cover is
     * used.
     */
    private OnCoverClickedListener mCoverClickedListener;

    public void setCoverClickedListener(OnCoverClickedListener mCoverClickedListener) {
        this.mCoverClickedListener = mCoverClickedListener;
    }

    /**
     * Only entries with flowerType 2 are applied, and if several match, the last one sets the
     * icon, image, cooldown and visibility; with no match the defaults stay.
     */
    public void setClapConfig(List<IntLiveOnlionConfigBean.CcGiftInfo> flowerTypeList) {
        for (IntLiveOnlionConfigBean.CcGiftInfo ccGiftInfo : flowerTypeList) {
            if (ccGiftInfo.flowerType == 2) {
                ViewUtils.intoImageDefault(ccGiftInfo.flowerIcon, iv_clap, R.drawable.ic_cc_clap);
                CloudClassManager.Companion.getChatLoader().setClapImageUrl(ccGiftInfo.flowerImg);
                flowerLongTime = ccGiftInfo.flowerLongTime;
                setClapState(1 == ccGiftInfo.flowerStatus);
            }
        }
    }

    public void setClapState(boolean visible) {
        iv_clap.setVisibility(visible ? VISIBLE : GONE);
        // Whenever the clap state is set, the cooldown ring is hidden.
        ring_progress.setVisibility(View.INVISIBLE);
    }

    /**
     * 开启计时器
     */
    public void startTimer(int timeOut) {
        // Uses 100 as the default preTimeOut.
        startTimer(timeOut, 100);
    }

    public void startTimer(int timeOut, int preTimeOut) {
        // Zero or negative timeouts are ignored; any other value needs bindTimerView to have run.
        if (timeOut <= 0) return;
        timer_view.start(timeOut, preTimeOut);
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        timer_view.stop();
    }

    /**
     * 暂停计时器
     */
    public void pauseTimer() {
        timer_view.pause();
    }

    /**
     * 分发音频状态改变事件
     *
     * @param open 是否开启
     */
    public void dispatchAudioStateChange(boolean open) {
        // Passes the state on to the tool fragments through the manager created in bindActivity.
        mClassToolsFragmentManager.dispatchAudioStateChange(open);
    }

    /**
     * 设置白板按钮状态
     *
     * @param openAble openAble < 0 时按钮置灰且不可用，否则显示可选状态的图标
     */
    public void setWhiteboardButtonState(int openAble) {
        // A non-negative value swaps the icon back and enables the button again.
        if (openAble < 0) {
            iv_white.setImageResource(R.drawable.ic_cc_board_close);
            iv_white.setEnabled(false);
        } else {
            iv_white.setImageResource(R.drawable.ic_cc_board_select);
            iv_white.setEnabled(true);
        }
    }

    /**
     * 绑定计时器布局
     */
    public void bindTimerView(CcTimerView timerView) {
        // Must be called before any timer method, which use this view directly.
        timer_view = timerView;
    }

    public void showScoreTipsDialog(boolean isGold) {
        mClassToolsFragmentManager.showScoreTipsDialog(isGold);
    }

    public void showQuestionPointOnce() {
        question_point.setVisibility(VISIBLE);
    }

    public void hideVirtualPopup() {
        // Dismisses only a popup that exists and is showing, so it can be called before the first
        // tap.
        if (ccVirtualPopupWindow != null && ccVirtualPopupWindow.isShowing()) {
            ccVirtualPopupWindow.dismiss();
        }
    }

    public boolean hasVirtualPopupOnTop() {
        // False until the virtual-background button has been tapped at least once, since the popup
        // is created lazily.
        if (ccVirtualPopupWindow != null && ccVirtualPopupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the new state of each media toggle after the button's selection has already
     * changed.
     */
    public interface OnCoverClickedListener {
        // 点击麦克风按钮
        void onAudioMuteClicked(boolean isAudioOn);

        // 点击视频开关
        void onVideoSwitchClick(boolean isVideoEnable);

        // 点击白板按钮
        void onWhiteButtonClicked(boolean isEnable);

        void onSettingClicked();
    }
}
