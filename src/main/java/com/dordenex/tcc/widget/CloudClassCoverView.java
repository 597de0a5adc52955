/*
 * Builds the live-classroom overlay on top of the video. It inflates its layout, finds its child
 * views, wires each toolbar button and starts a clock, a chat-trim timer and two badge queries.
 * Audio, video, chat and class commands go through the shared CloudClassManager.Companion object,
 * and tool screens go through a ClassToolsFragmentManager. The host must call bindActivity before
 * the popup, tool or back buttons are used, setCoverClickedListener before the audio, video or
 * whiteboard buttons are tapped, bindRecycleView before quickMessageEntranceVisible, and
 * bindTimerView before the timer methods. Its repeating timers are keyed to this view and are
 * cancelled when it leaves the window.
 */
package com.dordenex.tcc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cyvano.aries.module.share.ShareUtil;
import com.dordenex.applib.util.ActivityUtils;
import com.dordenex.applib.util.PermissionUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.TimeUtils;
import com.dordenex.tcc.CloudClassroomActivity;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.ChatMessageFloatAdapter;
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean;
import com.dordenex.tcc.bean.MessageBean;
import com.dordenex.tcc.listener.OnMessageListChangeListener;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.classtools.ClassToolsFragmentManager;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Overlay layout whose hand, audio and video buttons hold their on/off state in their own selected
 * flag, while channel, mic and publish state sit in the boolean fields below.
 */
public class CloudClassCoverView extends ConstraintLayout {
    /**
     * Message count seen by the chat-trim task on its previous tick. It starts at -1, meaning no
     * tick has run yet.
     */
    private int lruPos = -1;
    private ChatMessageFloatAdapter messageFloatAdapter;
    private TextView tv_course_name;
    private TextView tv_course_time;
    private ImageView iv_video_status;
    private ImageView iv_audio_status;
    private ImageView iv_document;
    private DocumentPopupWindow documentPopupWindow;
    private ImageView iv_message;
    private ChatPopupWindow chatPopupWindow;
    private EditText edit_message;
    private RecyclerView recycleView;
    private ImageView iv_vote;
    private ImageView iv_hand;
    private ImageView iv_setting;
    private View vote_point;
    private View question_point;
    private View discuss_point;
    private View score_point;
    private ImageView iv_clap;
    private RingProgress ring_progress;
    private ImageView iv_white;
    private ImageView iv_score;
    private ImageView iv_question;
    private ImageView iv_back;
    /**
     * One shared instance, so the removeCallbacks call in the lower-hand branch matches the
     * Runnable posted by the raise branch. A new lambda at each call would not cancel the pending
     * auto-lower.
     */
    private final Runnable handRun = () -> setHandState(false);
    private ImageView iv_photo;
    private CloudClassroomActivity mActivity;
    private ClassToolsFragmentManager mClassToolsFragmentManager;
    private ImageView iv_exit;
    private OnCoverClickedListener mCoverClickedListener;
    private CcTimerView timer_view;
    private CcVirtualPopupWindow ccVirtualPopupWindow;
    private ImageView iv_virtual;
    private TextView tv_content_placeholder;
    private ImageView iv_whiteboard_bg;

    /**
     * Stores the activity and builds the tool-fragment manager on its fragment manager. Popups,
     * tool screens and the back and photo buttons all read these fields. The observer is tied to
     * the activity's lifecycle and swaps the virtual-background icon between enabled and disabled,
     * even though initView hides that button.
     */
    public void bindActivity(CloudClassroomActivity activity) {
        mActivity = activity;
        mClassToolsFragmentManager = new ClassToolsFragmentManager(mActivity.getSupportFragmentManager());
        CloudClassManager.Companion.getCcActivityViewModel().getEnableVirtualBackgroundLiveData().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                iv_virtual.setImageResource(v ? R.drawable.ic_cc_virtual_enable : R.drawable.ic_cc_virtual_disabled);
            }
        });
    }

    private boolean videoPublished = false;//是否发布视频流到远端
    private boolean audioPublished = false;//是否开启音频流到远端
    private boolean whiteboardAbled = false;//是否打开了白板
    private boolean isLocalOnWheat = false;//是否本地视频流显示中
    private boolean hasJoinChannel = false;//是否已经加入频道：这个可以用做是否开播了，也可以用作是否可上麦
    private boolean roomMicEnable = true;//老师是否准许开启麦克风

    private int flowerLongTime = 3;//鼓掌后的冷却时长 默认3s

    public CloudClassCoverView(@NonNull Context context) {
        this(context, null);
    }

    public CloudClassCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every path inflates once and then runs
     * initView. initView must come after inflate because findViewById only searches the inflated
     * children.
     */
    public CloudClassCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tcc_layout_cloudclass_cover, this);
        initView();
    }

    private ImageView iv_discuss;

    /**
     * Finds each child view, seeds the audio and video buttons from the manager's saved flags,
     * attaches the click handlers, and starts the periodic tasks and badge queries.
     */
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
        iv_whiteboard_bg = findViewById(R.id.iv_whiteboard_bg);
        edit_message = findViewById(R.id.tv_edit_message);
        vote_point = findViewById(R.id.vote_point);
        question_point = findViewById(R.id.question_point);
        discuss_point = findViewById(R.id.discuss_point);
        score_point = findViewById(R.id.score_point);
        iv_clap = findViewById(R.id.iv_clap);
        ring_progress = findViewById(R.id.ring_progress);
        iv_audio_status = findViewById(R.id.iv_audio_status);
        iv_video_status = findViewById(R.id.iv_video_status);
        iv_video_status = findViewById(R.id.iv_video_status);
        iv_white = findViewById(R.id.iv_white);
        iv_score = findViewById(R.id.iv_score);
        iv_document = findViewById(R.id.iv_document);
        iv_virtual = findViewById(R.id.iv_virtual);
        iv_back = findViewById(R.id.iv_back);
        iv_photo = findViewById(R.id.iv_photo);
        iv_virtual.setVisibility(GONE);
        iv_question = findViewById(R.id.iv_question);
        // Selected means enabled. Seeding from the manager lets a newly built overlay match the
        // state saved by an earlier one.
        iv_audio_status.setSelected(CloudClassManager.Companion.getAudioEnable());
        iv_video_status.setSelected(CloudClassManager.Companion.getVideoEnable());

        // The temporary audio flag follows the audio button. It is also set in the audio click
        // handler and in setAudioUiState.
        CloudClassManager.Companion.setTempAudioEnable(CloudClassManager.Companion.getAudioEnable());

        iv_hand.setSelected(false);
        // The checks run in order: group discussion running, already on the mic, channel not yet
        // joined. The first one that matches shows a toast and stops the request.
        iv_hand.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(CloudClassManager.Companion.getDiscussionStarted()){
                    ToastUtils.show(getContext(),"小组讨论中", Toast.LENGTH_LONG);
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

                // Status payload sent with the hand request. The three publish flags come from the
                // fields, and the remaining properties are fixed values.
                JsonObject obj = new JsonObject();
                obj.addProperty("video", videoPublished);
                obj.addProperty("audio", audioPublished);
                obj.addProperty("whiteboard", whiteboardAbled);
                obj.addProperty("videoStatus", "1");
                obj.addProperty("audioStatus", "1");
                obj.addProperty("networkStatus", "0");
                obj.addProperty("deviceType", "Android");

                String status = obj.toString();
                // Action 2 is sent while the hand is raised and action 1 while it is not. For
                // example, with the hand not selected, 1 is sent, and on success the button
                // becomes selected, a toast shows, and the hand lowers itself after 30 seconds.
                CloudClassManager.Companion.getCmdDispatch().handOptionAction(status, iv_hand.isSelected() ? 2 : 1, new CMDDispatch.OnOptionStateListener() {

                    @Override
                    public void onSuccess() {
                        // The button toggles only after the command succeeds, so a failed request
                        // leaves the hand state unchanged.
                        setHandState(!iv_hand.isSelected());

                        if (iv_hand.isSelected()) {
                            ToastUtils.showCenterToast(getContext(), "举手中");
                            // The timed auto-lower only resets the local button and sends no
                            // command.
                            iv_hand.postDelayed(handRun, 30000);//30秒后自动取消举手状态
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

        // Turning audio off always works. Turning it on works only while roomMicEnable is true.
        // The listener gets the new state, and both the temporary and the saved audio flags are
        // updated to match.
        iv_audio_status.setOnClickListener(view -> {
            if (iv_audio_status.isSelected() || roomMicEnable) {
                iv_audio_status.setSelected(!iv_audio_status.isSelected());
                mCoverClickedListener.onAudioMuteClicked(iv_audio_status.isSelected());
                CloudClassManager.Companion.setTempAudioEnable(iv_audio_status.isSelected());
                CloudClassManager.Companion.setAudioEnable(iv_audio_status.isSelected());
            }
        });

        // Unlike audio, the video toggle has no teacher gate. It flips the button, reports the new
        // state and saves it in the manager.
        iv_video_status.setOnClickListener(view -> {
            iv_video_status.setSelected(!iv_video_status.isSelected());
            mCoverClickedListener.onVideoSwitchClick(iv_video_status.isSelected());
            CloudClassManager.Companion.setVideoEnable(iv_video_status.isSelected());
        });

        iv_white.setOnClickListener(view -> {
            mCoverClickedListener.onWhiteButtonClicked(true);
        });

        iv_setting.setOnClickListener(view -> {
            if (mCoverClickedListener != null) {
                mCoverClickedListener.onSettingClicked();
            }
        });

        // Each popup is built on first use and then reused. It is shown at a corner of the
        // activity's decor view.
        iv_message.setOnClickListener(view -> {
            if (chatPopupWindow == null) {
                chatPopupWindow = new ChatPopupWindow(getContext(), this);
            }

            chatPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
        });

        iv_document.setOnClickListener(view -> {
            if (documentPopupWindow == null) {
                documentPopupWindow = new DocumentPopupWindow(getContext());
                // The callback reads the whiteboard flag at the moment the popup asks, not a copy
                // taken when the popup was built.
                documentPopupWindow.registerCb(() -> {
                    return isWhiteboardAbled();
                });
            }
            documentPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, 0, 0);
        });

        iv_virtual.setOnClickListener(view -> {
            if (ccVirtualPopupWindow == null) {
                ccVirtualPopupWindow = new CcVirtualPopupWindow(getContext());
            }
            ccVirtualPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
        });

        // The dot's tag holds the latest vote id from queryUnVoteCount. Saving it under
        // cc_recent_voteId marks that vote as seen, so the next query hides the dot when the id
        // matches. If no query has set an Integer tag, nothing is saved.
        iv_vote.setOnClickListener(view -> {
            Object tag = vote_point.getTag();
            if (tag instanceof Integer)
                PreferenceHelper.setInt("cc_recent_voteId", (Integer) tag);

            vote_point.setVisibility(View.GONE);

            mClassToolsFragmentManager.showVoteFragment();
        });

        iv_discuss.setOnClickListener(view -> {
            mClassToolsFragmentManager.showDiscussionRoomFragment();
        });

        iv_clap.setOnClickListener(view -> sendClapMessage());

        iv_score.setOnClickListener(view -> {
            score_point.setVisibility(View.GONE);

            mClassToolsFragmentManager.showScoreFragment();
        });

        iv_question.setOnClickListener(view -> {
            mClassToolsFragmentManager.showQuestionFragment();
            question_point.setVisibility(View.GONE);
        });

        iv_back.setOnClickListener(view -> {
            // Leaving to the home screen needs the draw-over-apps permission. When it is already
            // granted, the floating card is shown first. When it is asked for, onGranted does the
            // same. Denial does nothing.
            boolean granted = PermissionUtils.isGrantedDrawOverlays();
            if (!granted) {
                PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mActivity.showFloatViewCard();
                        ActivityUtils.startHomeActivity();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            } else {
                mActivity.showFloatViewCard();
                ActivityUtils.startHomeActivity();
            }
        });

        // The bitmap is sized from the decor view's measured size, and RGB_565 stores two bytes
        // per pixel with no alpha. PixelCopy fills it from the window asynchronously and calls
        // back on the main handler, so the share dialog opens on the UI thread. Any result other
        // than SUCCESS drops the snapshot.
        iv_photo.setOnClickListener(view -> {
            final Bitmap bitmap = Bitmap.createBitmap(
                    mActivity.getWindow().getDecorView().getMeasuredWidth(), mActivity.getWindow().getDecorView().getMeasuredHeight(),
                    Bitmap.Config.RGB_565);
            PixelCopy.request(mActivity.getWindow(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult != PixelCopy.SUCCESS) {
                        return;
                    }
                    ShareUtil shareUtil = new ShareUtil(mActivity, bitmap, 2);
                    shareUtil.showShareDialog(mActivity.getWindow().getDecorView());
                }
            }, ThreadUtils.getMainHandler());
        });

        // Only the IME send action sends a message. Every action returns true, so the editor
        // consumes it. Empty text shows a toast, and the input is cleared only by sendMessage's
        // callback.
        edit_message.setOnEditorActionListener((__, actionId, event) -> {
            if (__.getText() != null && actionId == EditorInfo.IME_ACTION_SEND) {
                String s = edit_message.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showCenter(getContext(), "请输入消息内容");
                    return true;
                }
                sendMessage(s);
            }
            return true;
        });

        // Both repeating tasks are registered under this view as their key, which is what
        // onDetachedFromWindow cancels.
        startClearChatTask();
        startTimeShowLooper();

        queryUnVoteCount();

        queryQuestionCount();

    }


    /**
     * Stacking from the end keeps the newest messages at the bottom. The change listener is
     * registered before the first load, and each notification inserts the item at newSize - 1 and
     * then scrolls to the last item. The scroll is posted so it runs after the insert is laid out.
     */
    public void bindRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
        messageFloatAdapter = new ChatMessageFloatAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(messageFloatAdapter);
        recycleView.addItemDecoration(new FloatChatItemDecoration());
        CloudClassManager.Companion.getChatLoader().registerOnMessageListChangeListener(new OnMessageListChangeListener() {
            @Override
            public void onNotifyMessageListChange(int newSize) {
                if (messageFloatAdapter != null) {
                    // Treats each notification as one message added at the end of the list. For
                    // example, a newSize of 6 inserts at index 5.
                    messageFloatAdapter.notifyItemInserted(newSize - 1);
                    recycleView.post(() -> recycleView.scrollToPosition(messageFloatAdapter.getItemCount() - 1));
                }
            }
        });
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

    /**
     * Going on the mic also lowers the hand locally. A pending handRun can still fire, but it only
     * sets the same false state.
     */
    public void setLocalOnWheat(boolean localOnWheat) {
        isLocalOnWheat = localOnWheat;
        if (isLocalOnWheat) {
            setHandState(false);
        }
    }

    public void setVideoPublished(boolean videoPublished) {
        this.videoPublished = videoPublished;
    }

    public void setAudioPublished(boolean audioPublished) {
        this.audioPublished = audioPublished;
    }

    /**
     * Updates the button and the temporary audio flag but not the saved one. setAudioEnable does
     * the reverse and updates the saved flag.
     */
    public void setAudioUiState(boolean enable) {
        iv_audio_status.setSelected(enable);
        CloudClassManager.Companion.setTempAudioEnable(enable);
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

    /**
     * Both enabled states are read from the buttons' selected flag. No separate field holds them.
     */
    public boolean isVideoEnable() {
        return iv_video_status.isSelected();
    }

    public boolean isAudioEnable() {
        return iv_audio_status.isSelected();
    }

    public void setVideoEnable(boolean enable) {
        iv_video_status.setSelected(enable);
        CloudClassManager.Companion.setVideoEnable(enable);
    }

    public void setAudioEnable(boolean enable) {
        iv_audio_status.setSelected(enable);
        CloudClassManager.Companion.setAudioEnable(enable);
    }

    public boolean isWhiteboardAbled() {
        return whiteboardAbled;
    }

    public CcVirtualPopupWindow getCcVirtualPopupWindow() {
        return ccVirtualPopupWindow;
    }

    public DocumentPopupWindow getDocumentPopupWindow() {
        return documentPopupWindow;
    }

    /**
     * The dot shows unless the returned vote id equals the id saved when the vote screen was last
     * opened, and -1 is used when nothing has been saved. For example, with 12 saved, a result of
     * 12 hides the dot, while a result of 13 shows it and tags it with 13 for the next tap.
     */
    public void queryUnVoteCount() {
        CloudClassManager.Companion.getCmdDispatch().queryUnVoteCount(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<VotesDetailsBean.VoteIdList>() {
            @Override
            public void onSuccess(VotesDetailsBean.VoteIdList data) {
                vote_point.setVisibility(data.voteId == PreferenceHelper.getInt("cc_recent_voteId", -1) ? View.GONE : View.VISIBLE);
                vote_point.setTag(data.voteId);
            }
        });
    }

    /**
     * The callback receives whether the question dot should show. The callback type expects a
     * return value, so it returns null.
     */
    public void queryQuestionCount() {
        CloudClassManager.Companion.getCmdDispatch().queryQuestionCount(data -> {
            question_point.setVisibility(data ? VISIBLE : GONE);
            return null;
        });
    }

    /**
     * On each tick it compares the chat list size with the last count. For example, the first tick
     * sees -1, takes the size 8, hands 8 to the adapter and refreshes it. If the next tick sees
     * 10, it keeps 8, which the adapter already has, so there is no refresh, and then stores 10.
     * The tick after that passes 10. So the boundary lags one tick behind new messages. An empty
     * list leaves lruPos at 0 and returns early, so the next tick takes the size again.
     */
    private void startClearChatTask() {

        RxTimerProUtil.interval(this, 5L, tick -> {
            List<MessageBean> messageBeans = CloudClassManager.Companion.getChatLoader().loadMessage();
            if (lruPos <= 0) {
                lruPos = messageBeans.size();
            }

            if(lruPos==0)
                return;

            if(messageFloatAdapter!=null && messageFloatAdapter.getLruPos()!=lruPos){
                messageFloatAdapter.setLruPos(lruPos);
                messageFloatAdapter.notifyDataSetChanged();
            }

            lruPos = messageBeans.size();
        });

    }

    /**
     * Shows the clock at once and then again every 60 interval ticks.
     */
    private void startTimeShowLooper() {
        getTime();
        RxTimerProUtil.interval(this, 60L, tick -> {
            getTime();
        });
    }

    /**
     * Shows the weekday label from DateUtils followed by a 24-hour time, such as a weekday name
     * then 14:05.
     */
    private void getTime() {
        Date date = new Date();
        tv_course_time.setText(String.format("%s %s", DateUtils.getWeek(date), TimeUtils.date2String(date, "HH:mm")));
    }

    /**
     * The input is cleared and the keyboard hidden only when the chat loader runs the completion
     * callback.
     */
    private void sendMessage(String toString) {
        CloudClassManager.Companion.getChatLoader().sendTextMessage(toString, () -> {
            edit_message.setText("");
            InputUtils.hideSoftInputWindow(getContext(), CloudClassCoverView.this);
        });
    }

    /**
     * Gift type 2 matches the flowerType 2 entry applied in setClapConfig. The clap is sent and
     * the cooldown started only when the result value is "1". Any other or missing result does
     * nothing.
     */
    private void sendClapMessage() {
        CloudClassManager.Companion.getCmdDispatch().postLiveGift(2, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                if ("1".equals(data.get("result"))) {
                    CloudClassManager.Companion.getChatLoader().sendClapMessage();
                    startClapTimeLoop();
                }
            }
        });
    }

    /**
     * The listener is set before setData so it catches the end of this animation. The ring fills
     * to 100 over flowerLongTime seconds, for example 3 × 1000 = 3000 ms, and then the clap button
     * is enabled again.
     */
    private void startClapTimeLoop() {
        ring_progress.setAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setClapClickEnable(true);
            }
        });
        setClapClickEnable(false);
        ring_progress.setData(new Ring(100, "", "", Color.parseColor("#FFA421"), Color.parseColor("#FFA421")), 1000 * flowerLongTime);
    }

    /**
     * The ring is visible exactly while the clap button cannot be clicked.
     */
    private void setClapClickEnable(boolean enable) {
        ring_progress.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        iv_clap.setClickable(enable);
    }

    public void setCourseName(String title) {
        tv_course_name.setText(title);
    }

    @Deprecated
    public void setCourseTime(String title) {
    }

    /**
     * A null or empty message hides the placeholder instead of showing blank text.
     */
    public void setContentMes(String mes) {
        if (TextUtils.isEmpty(mes)) {
            tv_content_placeholder.setVisibility(GONE);
        } else {
            tv_content_placeholder.setVisibility(VISIBLE);
            tv_content_placeholder.setText(mes);
        }
    }

    /**
     * The input uses INVISIBLE, so it keeps its layout space, while the chat list uses GONE. This
     * needs bindRecycleView to have run first.
     */
    public void quickMessageEntranceVisible(boolean visible) {
        edit_message.setVisibility(visible ? VISIBLE : INVISIBLE);
        recycleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The null check covers calls made before initView has assigned the hand button.
     */
    private void setHandState(boolean b) {
        if (iv_hand != null) {
            iv_hand.setSelected(b);
        }
    }

    /**
     * Hides or shows the title, the time and six toolbar buttons. The audio, video, whiteboard,
     * clap and other buttons are left as they are.
     */
    public void switchVideoPlayerFullScreen(boolean fullScreen) {
        if (fullScreen) {
            iv_hand.setVisibility(View.GONE);
            iv_vote.setVisibility(View.GONE);
            iv_discuss.setVisibility(View.GONE);
            iv_message.setVisibility(View.GONE);
            iv_exit.setVisibility(View.GONE);
            iv_setting.setVisibility(View.GONE);
            tv_course_name.setVisibility(View.GONE);
            tv_course_time.setVisibility(View.GONE);
        } else {
            iv_hand.setVisibility(View.VISIBLE);
            iv_vote.setVisibility(View.VISIBLE);
            iv_discuss.setVisibility(View.VISIBLE);
            iv_message.setVisibility(View.VISIBLE);
            iv_exit.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);
            tv_course_name.setVisibility(View.VISIBLE);
            tv_course_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dot whatever vote id is saved, and does not change its tag.
     */
    public void showVotePointOnce() {
        vote_point.setVisibility(View.VISIBLE);
    }

    public void showDiscussionPointOnce(boolean show) {
        discuss_point.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the clock and chat-trim intervals so they no longer update this view after it is
     * detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxTimerProUtil.cancel(this);
    }

    /**
     * Each callback with a boolean argument receives the button's new state.
     */
    public interface OnCoverClickedListener {

        void onAudioMuteClicked(boolean isOpen);

        void onWhiteButtonClicked(boolean show);

        void onSettingClicked();

        void onVideoSwitchClick(boolean enable);
    }

    public void setCoverClickedListener(OnCoverClickedListener mCoverClickedListener) {
        this.mCoverClickedListener = mCoverClickedListener;
    }

    /**
     * Only entries with flowerType 2 are applied, and if there are several, the last one wins.
     * With none, or an empty list, the default icon and 3-second cooldown stay.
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

    /**
     * Hiding the ring here does not change whether the clap button is clickable.
     */
    public void setClapState(boolean open) {
        iv_clap.setVisibility(open ? View.VISIBLE : View.GONE);
        ring_progress.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始倒计时
     */
    public void startTimer(int time) {
        startTimer(time, 100);
    }
    /**
     * A time of zero or less is ignored. The one-argument overload passes a delay of 100.
     * timer_view comes from bindTimerView.
     */
    public void startTimer(int time, int delayed) {
        if(time<=0)
            return;

        timer_view.start(time,delayed);
    }

    public void stopTimer() {
        timer_view.stop();
    }

    public void pauseTimer() {
        timer_view.pause();
    }

    public void dispatchAudioStateChange(boolean enable) {
        mClassToolsFragmentManager.dispatchAudioStateChange(enable);
    }

    /**
     * A negative tag shows the closed icon and disables the button, so -1 disables it. Zero or
     * more shows the selected icon and enables it.
     */
    public void setWhiteboardButtonState(int tag) {
        if (tag < 0) {
            iv_white.setImageResource(R.drawable.ic_cc_board_close);
            iv_white.setEnabled(false);
        } else {
            iv_white.setImageResource(R.drawable.ic_cc_board_select);
            iv_white.setEnabled(true);
        }
    }

    public void bindTimerView(CcTimerView timerView) {
        this.timer_view = timerView;
    }

    public void showScoreTipsDialog(boolean isGold) {
        mClassToolsFragmentManager.showScoreTipsDialog(isGold);
    }

    public void showQuestionPointOnce() {
        question_point.setVisibility(View.VISIBLE);
    }

    public void showScorePointOnce() {
        score_point.setVisibility(View.VISIBLE);
    }

    public void hideVirtualPopup() {
        if (ccVirtualPopupWindow != null && ccVirtualPopupWindow.isShowing()) {
            ccVirtualPopupWindow.dismiss();
        }
    }

    public boolean hasVirtualPopupOnTop() {
        return (ccVirtualPopupWindow != null && ccVirtualPopupWindow.isShowing());
    }

    public void setRoomMicStatusEnable(boolean enable) {
        this.roomMicEnable = enable;
    }

    public boolean getRoomMicStatusEnable() {
        return roomMicEnable;
    }

    /**
     * Shows the background image view and loads a fixed remote image into it.
     */
    public void setWhiteboardImageVisible() {
        iv_whiteboard_bg.setVisibility(VISIBLE);
        ViewUtils.intoListIv("https://images.example/whiteboard/whiteboard_bg.jpg", iv_whiteboard_bg);
    }

    public void setWhiteboardImageGone() {
        iv_whiteboard_bg.setVisibility(GONE);
    }

    /**
     * Quality above 4 shows the warning text and the red icon, 3 or 4 shows the yellow icon, and 2
     * or less shows the green icon. For example, 5 gives the warning plus ic_cc_net_r. The network
     * icon is always made visible.
     */
    public void setTRTCQuality(int quality) {
        findViewById(R.id.tv_net_warning).setVisibility( quality > 4 ?VISIBLE:GONE);
        findViewById(R.id.iv_net).setVisibility(VISIBLE);
        ((ImageView) findViewById(R.id.iv_net)).setImageResource(quality>4?R.drawable.ic_cc_net_r:(quality>2?R.drawable.ic_cc_net_y:R.drawable.ic_cc_net_g));
    }
}
