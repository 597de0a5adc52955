/*
 * Builds the teacher-side overlay on the classroom screen. It inflates a fixed layout of toolbar
 * buttons, badges, a chat input and a clock, then wires each button either to CloudClassManager's
 * shared flags and command dispatcher or to ClassToolsFragmentManager, which opens the tool
 * panels. The host activity pushes join, on-mic and publish flags in through setters, and the
 * hand-raise click reads them. Mic, camera and whiteboard clicks go back out through
 * OnCoverClickedListener and CloudClassManager. The host must call bindActivity before any tool or
 * popup button is tapped and before the view detaches, call bindRecycleView before
 * quickMessageEntranceVisible, and call bindTimerView before the timer methods. Two repeating
 * timers run from construction until onDetachedFromWindow cancels them.
 */
package com.dordenex.tcc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.cyvano.aries.view.TouchViewHelper;
import com.dordenex.applib.util.ActivityUtils;
import com.dordenex.applib.util.PermissionUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.TimeUtils;
import com.dordenex.tcc.CloudTeacherClassroomActivity;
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

public class CloudTeacherClassCoverView extends ConstraintLayout {
    private CloudTeacherClassroomActivity mActivity;
    private FragmentManager fragmentManager;
    /**
     * Message count seen on the previous chat-clear tick. It starts at -1, and any value of 0 or
     * below makes the next tick re-seed it from the current list size.
     */
    private int lruPos = -1;
    /**
     * Only clears the hand button's selected state and sends no command. It is kept as one
     * instance so removeCallbacks can cancel the same Runnable that postDelayed armed.
     */
    private final Runnable handRun = () -> setHandState(false);

    private View score_point;
    private ImageView iv_hand;
    private ImageView iv_timer;
    private ImageView iv_score;
    private ImageView iv_virtual;
    private ImageView iv_more;
    private ImageView iv_exit;
    private ImageView iv_setting;
    private ImageView iv_vote;
    private ImageView iv_discuss;
    private ImageView iv_whiteboard_bg;
    private ImageView iv_photo;
    private ImageView iv_choose_name;
    private ImageView iv_choose_group;
    private ImageView iv_video;
    private ImageView iv_clap;
    private ImageView iv_audio_status;
    private ImageView iv_video_status;
    private ImageView iv_white;
    private ImageView iv_back;
    private ImageView iv_document;
    private ImageView iv_question;
    private EditText edit_message;
    private RecyclerView recycleView;
    private ChatMessageFloatAdapter messageFloatAdapter;
    private TextView tv_course_name;
    private TextView tv_course_time;
    private TextView tv_content_placeholder;
    //投票红点
    private View vote_point;
    //问答红点
    private View question_point;
    //小组讨论红点
    private View discuss_point;
    //点赞布局相关
    private RingProgress ring_progress;
    //计时器弹窗
    private FrameLayout timer_frameLayout;
    private CcTimerViewCircle timer_view;

    /**
     * Popup windows are created lazily on their first click and then reused, so these stay null
     * until then; the getters below can return null.
     */
    private CcVirtualPopupWindow ccVirtualPopupWindow;
    private DocumentPopupWindow documentPopupWindow;
    private ChatPopupWindow chatPopupWindow;
    private CcWhiteBgWindow ccWhiteBgWindow;

    /**
     * Created in bindActivity, so every click handler that calls it needs bindActivity to have run
     * first.
     */
    private ClassToolsFragmentManager mClassToolsFragmentManager;
    private OnCoverClickedListener mCoverClickedListener;
    /**
     * The four publish/join flags below are written only by the host through setters. The
     * hand-raise click sends the first three as its payload and uses hasJoinChannel and
     * isLocalOnWheat to block the request.
     */
    private boolean videoPublished = false;
    private boolean audioPublished = false;
    private boolean whiteboardAbled = false;
    private boolean isLocalOnWheat = false;
    private boolean hasJoinChannel = false;
    /**
     * True by default. When false, the mic button cannot switch the mic on, but it can still
     * switch it off.
     */
    private boolean roomMicEnable = true;
    /**
     * Clap cooldown in seconds; setClapConfig replaces it and startClapTimeLoop multiplies it by
     * 1000 for the ring animation length.
     */
    private int flowerLongTime = 3;

    public CloudTeacherClassCoverView(Context context) {
        this(context, null);
    }

    public CloudTeacherClassCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so inflation and listener wiring happen once per
     * instance whichever constructor the layout inflater picks.
     */
    public CloudTeacherClassCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view itself, which is why initView can find children with
        // this view's findViewById; initView must come after this call.
        inflate(getContext(), R.layout.tcc_layout_cloudclass_teacher_cover, this);
        initView();
    }

    /**
     * Looks up children, seeds mic and camera buttons from CloudClassManager, attaches every click
     * handler, then starts the clock and chat-clear timers and fires the two badge queries.
     * Handlers that use mActivity or mClassToolsFragmentManager only work once bindActivity has
     * run.
     */
    private void initView() {
        iv_hand = findViewById(R.id.iv_hand);
        iv_exit = findViewById(R.id.iv_exit);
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

        iv_audio_status = findViewById(R.id.iv_audio_status_b);
        iv_video_status = findViewById(R.id.iv_video_status_b);
        iv_white = findViewById(R.id.iv_white);
        iv_score = findViewById(R.id.iv_score);
        iv_document = findViewById(R.id.iv_document);
        iv_virtual = findViewById(R.id.iv_virtual);
        iv_back = findViewById(R.id.iv_back);
        iv_photo = findViewById(R.id.iv_photo);
        iv_choose_name = findViewById(R.id.iv_choose_name);
        iv_choose_group = findViewById(R.id.iv_choose_group);
        iv_video = findViewById(R.id.iv_video);
        iv_timer = findViewById(R.id.iv_timer);
        iv_more = findViewById(R.id.iv_more);

        //屏蔽所有教师端虚拟背景
        iv_virtual.setVisibility(GONE);

        iv_question = findViewById(R.id.iv_question);

        // A button's selected state means that device is enabled. The temp audio flag is seeded
        // from the same value so both agree at start.
        iv_audio_status.setSelected(CloudClassManager.Companion.getAudioEnable());
        iv_video_status.setSelected(CloudClassManager.Companion.getVideoEnable());
        CloudClassManager.Companion.setTempAudioEnable(CloudClassManager.Companion.getAudioEnable());
        // Selected on the hand button means the hand is currently raised; the click handler reads
        // it to choose raise or cancel.
        iv_hand.setSelected(false);
        //点击举手
        iv_hand.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //分组讨论中，不发起举手请求
                if (CloudClassManager.Companion.getDiscussionStarted()) {
                    ToastUtils.show(getContext(), "小组讨论中", Toast.LENGTH_LONG);
                    return;
                }
                //已经上麦了，不再发起举手请求
                if (isLocalOnWheat) {
                    ToastUtils.showTopToast(getContext(), "已上麦");
                    return;
                }

                //TRTC引擎回调加入成功之前，不开启举手
                if (!hasJoinChannel) {
                    ToastUtils.showTopToast(getContext(), "等待老师开始上课后进行举手");
                    return;
                }

                //视频状态、麦状态、白板状态、视频状态、网络状态、设备类型
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("video", videoPublished);
                jsonObject.addProperty("audio", audioPublished);
                jsonObject.addProperty("whiteboard", whiteboardAbled);
                jsonObject.addProperty("videoStatus", "1");
                jsonObject.addProperty("audioStatus", "1");
                jsonObject.addProperty("networkStatus", "0");
                jsonObject.addProperty("deviceType", "Android");

                String values = jsonObject.toString();
                // Sends action 2 when the hand is already raised (cancel) and 1 otherwise (raise).
                // The button is toggled only in onSuccess, so a failed request leaves its state
                // unchanged.
                CloudClassManager.Companion.getCmdDispatch().handOptionAction(values, iv_hand.isSelected() ? 2 : 1, new CMDDispatch.OnOptionStateListener() {

                    @Override
                    public void onSuccess() {
                        // The toggled state decides the rest. Raising arms handRun to drop the
                        // hand after 30 000 ms, and cancelling removes that pending Runnable so a
                        // later raise is not cut short.
                        setHandState(!iv_hand.isSelected());
                        if (iv_hand.isSelected()) {
                            ToastUtils.showCenterToast(getContext(), "举手中");
                            //30秒后自动取消举手
                            iv_hand.postDelayed(handRun, 30_000);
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

        //麦克风开关
        iv_audio_status.setOnClickListener(view -> {
            //全体禁言
            if (!iv_audio_status.isSelected() && !roomMicEnable) {
                // The block applies only when the button is off and the room mic is disabled, so
                // switching off is always allowed.
                return;
            }
            // The button is toggled first, because the listener and both CloudClassManager flags
            // read the new selected state. mCoverClickedListener must be set with
            // setCoverClickedListener before the mic, camera or whiteboard buttons are tapped.
            iv_audio_status.setSelected(!iv_audio_status.isSelected());
            mCoverClickedListener.onAudioMuteClicked(iv_audio_status.isSelected());
            CloudClassManager.Companion.setTempAudioEnable(iv_audio_status.isSelected());
            CloudClassManager.Companion.setAudioEnable(iv_audio_status.isSelected());
        });

        //Camera
        iv_video_status.setOnClickListener(view -> {
            // Unlike the mic, the camera has no room-wide gate; each tap flips the state, notifies
            // the listener and stores it in CloudClassManager.
            iv_video_status.setSelected(!iv_video_status.isSelected());
            mCoverClickedListener.onVideoSwitchClick(iv_video_status.isSelected());
            CloudClassManager.Companion.setVideoEnable(iv_video_status.isSelected());
        });

        //Whiteboard
        iv_white.setOnClickListener(view -> {
            // Only flips the button and reports it; the host can correct the state afterwards with
            // setWhiteboardButtonState.
            iv_white.setSelected(!iv_white.isSelected());
            mCoverClickedListener.onWhiteButtonClicked(iv_white.isSelected());
        });

        //Setting
        iv_setting.setOnClickListener(view -> {
            if (mCoverClickedListener != null) {
                mCoverClickedListener.onSettingClicked();
            }
        });

        //Document
        iv_document.setOnClickListener(view -> {
            // Anchored to the activity's decor view at the top-start corner with no offset, so
            // mActivity must be bound.
            if (documentPopupWindow == null) {
                documentPopupWindow = new DocumentPopupWindow(getContext());
            }
            documentPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, 0, 0);
        });

        //虚拟背景
        iv_virtual.setOnClickListener(view -> {
            if (ccVirtualPopupWindow == null) {
                ccVirtualPopupWindow = new CcVirtualPopupWindow(getContext());
            }
            ccVirtualPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
        });

        //投票
        iv_vote.setOnClickListener(view -> {
            // vote_point's tag holds the newest vote id from queryUnVoteCount. Storing it as the
            // recent id marks that vote as seen, so the next query hides the badge while the id is
            // unchanged.
            Object tag = vote_point.getTag();
            if (tag instanceof Integer) {
                PreferenceHelper.setInt("cc_recent_voteId", (Integer) tag);
            }
            vote_point.setVisibility(GONE);
            mClassToolsFragmentManager.showTeacherVoteFragment();
        });

        //一对多讨论
        iv_discuss.setOnClickListener(view -> mClassToolsFragmentManager.showDiscussionRoomFragment());
        //鼓掌
        iv_clap.setOnClickListener(view -> sendClapMessage());

        //奖励
        iv_score.setOnClickListener(view -> {
            // The reward badge set by showScorePointOnce is cleared as soon as the panel is
            // opened.
            score_point.setVisibility(View.GONE);
            mClassToolsFragmentManager.showScoreFragment();
        });

        //问答
        iv_question.setOnClickListener(view -> {
            mClassToolsFragmentManager.showQuestionFragment();
            question_point.setVisibility(GONE);
        });

        //后退，最小化
        iv_back.setOnClickListener(view -> {
            //如果没有开启悬浮窗权限，些时需要申请
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                // Uses the top activity as the dialog context. Without overlay permission only the
                // prompt appears; with it, the floating card is shown and the app goes to the home
                // screen.
                new AlertDialog.Builder(ActivityUtils.getTopActivity())
                        .setTitle("权限提醒")
                        .setMessage("你还没有为示例应用开启“悬浮窗”权限，开启后才能使用最小化浮窗功能")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestDrawOverlays(null);
                            }
                        }).create().show();
            } else {
                mActivity.showFloatViewCard();
                ActivityUtils.startHomeActivity();
            }
        });
        //截图
        iv_photo.setOnClickListener(view -> {
            //Screen shot
            Bitmap bitmap = Bitmap.createBitmap(mActivity.getWindow().getDecorView().getMeasuredWidth(), mActivity.getWindow().getDecorView().getMeasuredHeight(), Bitmap.Config.RGB_565);
            PixelCopy.request(mActivity.getWindow(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    ShareUtil shareUtil = new ShareUtil(mActivity, bitmap, 2);
                    shareUtil.showShareDialog(mActivity.getWindow().getDecorView());
                }
            }, ThreadUtils.getMainHandler());
        });
        //随机选人
        iv_choose_name.setOnClickListener(view -> mClassToolsFragmentManager.showRollCallStartFragment());
        //分组
        iv_choose_group.setOnClickListener(view -> mClassToolsFragmentManager.showRollCallGroupStartFragment());
        //视频库
        iv_video.setOnClickListener(view -> mClassToolsFragmentManager.showVideoPlayFragment());
        //计时器
        iv_timer.setOnClickListener(view -> mClassToolsFragmentManager.showTimerFragment());

        //展示更多工具
        iv_more.setOnClickListener(view -> mClassToolsFragmentManager.showMoreToolsFragment(myOnToolsMoreMenuClickListener));
        //发送消息
        edit_message.setOnEditorActionListener((view, i, event) -> {
            // Returning true consumes every editor action. Only IME_ACTION_SEND sends, and empty
            // text just shows a toast; the field is cleared only in sendMessage's callback.
            if (view.getText() == null) {
                return true;
            }
            if (i == EditorInfo.IME_ACTION_SEND) {
                String s = edit_message.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showCenter(getContext(), "请输入消息内容");
                    return true;
                } else {
                    sendMessage(s);
                }
            }
            return true;
        });

        // Both loops are keyed to this view, which lets onDetachedFromWindow cancel them together
        // with a single call.
        startClearChatTask();
        startTimeShowLooper();

        //显示投票数量
        queryUnVoteCount();
        //显示问答数量
        queryQuestionCount();
    }

    /**
     * The virtual-background observer follows the activity's lifecycle. The fragment callbacks are
     * registered with recursive false, so only fragments added directly to the activity's manager
     * change the tool icons; onDetachedFromWindow unregisters them.
     */
    public void bindActivity(CloudTeacherClassroomActivity cloudClassroomActivity) {
        mActivity = cloudClassroomActivity;
        fragmentManager = cloudClassroomActivity.getSupportFragmentManager();

        mClassToolsFragmentManager = new ClassToolsFragmentManager(fragmentManager);
        mClassToolsFragmentManager.skipDiscussion();
        CloudClassManager.Companion.getCcActivityViewModel().getEnableVirtualBackgroundLiveData().observe(cloudClassroomActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                // The icon still tracks the live data although initView hides the button.
                iv_virtual.setImageResource(enable ? R.drawable.ic_cc_virtual_enable : R.drawable.ic_cc_virtual_disabled);
            }
        });


        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
    }

    /**
     * stackFromEnd keeps the newest message at the bottom. The change listener is registered on
     * the shared chat loader before the initial list is set, so messages arriving in between are
     * still notified.
     */
    public void bindRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
        messageFloatAdapter = new ChatMessageFloatAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setStackFromEnd(true);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(messageFloatAdapter);
        recycleView.addItemDecoration(new FloatChatItemDecoration());

        CloudClassManager.Companion.getChatLoader().registerOnMessageListChangeListener(new OnMessageListChangeListener() {
            @Override
            public void onNotifyMessageListChange(int lastMsgPos) {
                if (messageFloatAdapter != null) {
                    // lastMsgPos is treated as one past the new item: a value of 5 inserts at
                    // position 4. The scroll is posted so it runs after the adapter update has
                    // been laid out.
                    messageFloatAdapter.notifyItemInserted(lastMsgPos - 1);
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

    //是否已经上麦了
    public void setLocalOnWheat(boolean localOnWheat) {
        // Going on mic always lowers the hand. A pending handRun is not removed, but it would only
        // set the same false state again.
        isLocalOnWheat = localOnWheat;
        if (localOnWheat) {
            setHandState(false);
        }
    }

    /***
     * 本地是否开启了视频流
     * @param videoPublished
     */
    public void setVideoPublished(boolean videoPublished) {
        this.videoPublished = videoPublished;
    }

    /***
     *本地是否开启了音频流
     * @param audioPublished
     */
    public void setAudioPublished(boolean audioPublished) {
        this.audioPublished = audioPublished;
    }

    /***
     *设置是否开启了音频流
     * @param audioPublished
     */
    public void setAudioUiState(boolean audioPublished) {
        // Unlike setAudioEnable, this updates only the button and the temp flag; it does not write
        // CloudClassManager's audio-enabled flag and does not call the listener.
        iv_audio_status.setSelected(audioPublished);
        CloudClassManager.Companion.setTempAudioEnable(audioPublished);
    }

    /***
     * 是否开启了白板
     * @param whiteboardAbled
     */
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
     * The mic and camera button states are the source of truth for these getters, so they reflect
     * the last click or setter.
     */
    public boolean isVideoEnable() {
        return iv_video_status.isSelected();
    }

    public boolean isAudioEnable() {
        return iv_audio_status.isSelected();
    }

    /**
     * Mirrors the value into CloudClassManager without calling the cover listener, so the host can
     * sync the UI without triggering its own callback.
     */
    public void setVideoEnable(boolean videoEnable) {
        iv_video_status.setSelected(videoEnable);
        CloudClassManager.Companion.setVideoEnable(iv_video_status.isSelected());
    }

    public void setAudioEnable(boolean audioEnable) {
        iv_audio_status.setSelected(audioEnable);
        CloudClassManager.Companion.setAudioEnable(iv_audio_status.isSelected());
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

    /***
     * 查询最新投票，显示投票红点
     */
    public void queryUnVoteCount() {
        // The badge shows when the newest vote id differs from the stored one; with nothing stored
        // the default -1 is compared. Example: stored 12 and server 12 hides it, while server 13
        // shows it and tags 13, which the vote click then stores.
        CloudClassManager.Companion.getCmdDispatch().queryUnVoteCount(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<VotesDetailsBean.VoteIdList>() {
            @Override
            public void onSuccess(VotesDetailsBean.VoteIdList voteIdList) {
                vote_point.setVisibility(voteIdList.voteId == PreferenceHelper.getInt("cc_recent_voteId", -1) ? GONE : VISIBLE);
                vote_point.setTag(voteIdList.voteId);
            }
        });
    }

    /**
     * 查询问答数量
     */
    public void queryQuestionCount() {
        CloudClassManager.Companion.getCmdDispatch().queryQuestionCount(integer -> null);
    }

    //定时清理消息流
    private void startClearChatTask() {
        // Runs on the same helper as the clock loop, at 5 instead of 60. Trace: sizes 3, 5, 5 on
        // three ticks set lruPos to 3, 5, 5 and hand the adapter 3, 3, 5, so the adapter receives
        // each count one tick after it was first seen.
        RxTimerProUtil.interval(this, 5, aLong -> {
            List<MessageBean> messageBeans = CloudClassManager.Companion.getChatLoader().loadMessage();
            // Re-seeds on the first tick, and whenever the previous tick saw an empty list, from
            // the current size.
            if (lruPos <= 0) {
                lruPos = messageBeans.size();
            }
            // Still empty after re-seeding means there are no messages, so the adapter is left
            // alone and the next tick re-seeds.
            if (lruPos == 0) {
                return;
            }
            // Refreshes the whole list only when the value the adapter holds changes, avoiding a
            // full redraw on every tick; the adapter is null until bindRecycleView runs.
            if (messageFloatAdapter != null && messageFloatAdapter.getLruPos() != lruPos) {
                messageFloatAdapter.setLruPos(lruPos);
                messageFloatAdapter.notifyDataSetChanged();
            }
            // Recorded after the comparison, which is what makes the adapter lag exactly one tick
            // behind the live size.
            lruPos = messageBeans.size();
        });
    }


    //开始显示课程时间
    private void startTimeShowLooper() {
        // Called once immediately so the label is filled before the first 60-second tick.
        getTime();
        //60秒循环显示时间
        RxTimerProUtil.interval(this, 6_0, aLong -> {
            getTime();
        });
    }

    //获取星期和时间
    private void getTime() {
        // Shows the weekday string followed by 24-hour time, for example the week text then 14:05.
        Date date = new Date();
        tv_course_time.setText(String.format("%s %s", DateUtils.getWeek(date), TimeUtils.date2String(date, "HH:mm")));
    }

    private void sendMessage(String toString) {
        // The input is cleared and the keyboard hidden only in the send callback, not before
        // sending.
        CloudClassManager.Companion.getChatLoader().sendTextMessage(toString, () -> {
            edit_message.setText("");
            InputUtils.hideSoftInputWindow(getContext(), this);
        });
    }

    private void sendClapMessage() {
        // Gift type 2 matches the flowerType 2 entry that setClapConfig applies. Only a result of
        // "1" broadcasts the clap and starts the cooldown; other results do nothing.
        CloudClassManager.Companion.getCmdDispatch().postLiveGift(2, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                if ("1".equals(stringStringMap.get("result"))) {
                    CloudClassManager.Companion.getChatLoader().sendClapMessage();
                    startClapTimeLoop();
                }
            }
        });
    }

    private void startClapTimeLoop() {
        // The end listener is set before the animation starts, so the clap button is re-enabled
        // when the ring finishes.
        ring_progress.setAnimatorListenerAdapter(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setClapClickEnable(true);
            }
        });
        setClapClickEnable(false);
        // Animates the ring to 100 over flowerLongTime seconds; with the default of 3 that is 3000
        // ms, during which the clap cannot be tapped.
        ring_progress.setData(new Ring(100,
                        "",
                        "",
                        Color.parseColor("#FFA421"),
                        Color.parseColor("#FFA421")),
                flowerLongTime * 1000);
    }


    private void setClapClickEnable(boolean enable) {
        // The ring is visible exactly while clapping is disabled. INVISIBLE keeps its layout
        // space, so nothing shifts when it toggles.
        ring_progress.setVisibility(enable ? INVISIBLE : VISIBLE);
        iv_clap.setClickable(enable);
    }

    //具体课程布局
    public void setCourseName(String name) {
        tv_course_name.setText(name);
    }

    @Deprecated
    public void setCourseTime(String time) {
    }

    //显示通知并更改通知内容
    public void setContentMes(String mes) {
        // Null or empty text hides the notice entirely, not just its text.
        if (TextUtils.isEmpty(mes)) {
            tv_content_placeholder.setVisibility(GONE);
        } else {
            tv_content_placeholder.setVisibility(VISIBLE);
            tv_content_placeholder.setText(mes);
        }
    }

    //是否显示快捷输入消息
    public void quickMessageEntranceVisible(boolean visibility) {
        // The input becomes INVISIBLE and keeps its space, while the list becomes GONE;
        // recycleView is set only by bindRecycleView.
        edit_message.setVisibility(visibility ? VISIBLE : INVISIBLE);
        recycleView.setVisibility(visibility ? VISIBLE : GONE);
    }

    //开启/关闭举手状态
    private void setHandState(boolean select) {
        // The null check lets handRun and setLocalOnWheat run safely at any time.
        if (null != iv_hand) iv_hand.setSelected(select);
    }

    //视频全屏播放时隐藏部分按钮，退出全屏时恢复
    public void switchVideoPlayerFullScreen(boolean isFullScreen) {
        // Leaving full screen restores every button hidden on entry.
        if (isFullScreen) {
            iv_hand.setVisibility(GONE);
            iv_vote.setVisibility(GONE);
            iv_discuss.setVisibility(GONE);
            iv_exit.setVisibility(GONE);
            iv_setting.setVisibility(GONE);
            tv_course_name.setVisibility(GONE);
        } else {
            iv_hand.setVisibility(VISIBLE);
            iv_vote.setVisibility(VISIBLE);
            iv_discuss.setVisibility(VISIBLE);
            iv_exit.setVisibility(VISIBLE);
            iv_setting.setVisibility(VISIBLE);
            tv_course_name.setVisibility(VISIBLE);
        }
    }

    /***
     * 投票出现时的提醒
     */
    public void showVotePointOnce() {
        // Does not update vote_point's tag, so opening votes after this badge stores whatever id
        // the last query tagged.
        vote_point.setVisibility(VISIBLE);
    }

    /***
     * 奖励红点提示
     *
     */
    public void showScorePointOnce() {
        score_point.setVisibility(View.VISIBLE);
    }

    public void showDiscussionPointOnce(boolean visibility) {
    }

    public void showQuestionPointOnce() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // fragmentManager comes from bindActivity, so the view must have been bound before it is
        // detached.
        RxTimerProUtil.cancel(this);
        fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
    }

    public void setCoverClickedListener(OnCoverClickedListener coverClickedListener) {
        mCoverClickedListener = coverClickedListener;
    }

    /**
     * 鼓掌配置信息
     *
     * @param iClapList
     */
    public void setClapConfig(List<IntLiveOnlionConfigBean.CcGiftInfo> iClapList) {
        // Only entries with flowerType 2 are applied; if several match, the last one wins, and an
        // empty list keeps the default icon and 3-second cooldown.
        for (IntLiveOnlionConfigBean.CcGiftInfo ccGiftInfo : iClapList) {
            if (ccGiftInfo.flowerType == 2) {
                //鼓掌
                ViewUtils.intoImageDefault(ccGiftInfo.flowerIcon, iv_clap, R.drawable.ic_cc_clap);
                CloudClassManager.Companion.getChatLoader().setClapImageUrl(ccGiftInfo.flowerImg);
                flowerLongTime = ccGiftInfo.flowerLongTime;
                setClapState(1 == ccGiftInfo.flowerStatus);
            }
        }
    }

    public void setClapState(boolean clapState) {
    }

    public void startTimer(int longTime) {
        // Uses 100 as the default starting progress.
        startTimer(longTime, 100);
    }

    public void startTimer(int longTime, int progress) {
        // A non-positive duration is ignored and the timer stays hidden; timer_view exists only
        // after bindTimerView.
        if (longTime <= 0) return;
        timer_view.start(longTime, progress);
        timer_frameLayout.setVisibility(VISIBLE);
    }

    public void stopTimer() {
        timer_view.stop();
        // INVISIBLE keeps the timer frame's position and size, and any offset a drag gave it stays
        // in place.
        timer_frameLayout.setVisibility(INVISIBLE);
    }

    public void pauseTimer() {
        timer_view.pause();
    }


    public void dispatchAudioStateChange(boolean audioPublished) {
        mClassToolsFragmentManager.dispatchAudioStateChange(audioPublished);
    }

    public void setWhiteboardButtonState(boolean selected) {
        iv_white.setSelected(selected);
    }

    public void bindTimerView(FrameLayout timer_frameLayout) {
        this.timer_frameLayout = timer_frameLayout;
        timer_view = (CcTimerViewCircle) timer_frameLayout.findViewById(R.id.timer_view);

        // The drag helper is attached inside the first global layout callback, after a layout
        // pass; the listener then removes itself so the helper is attached once.
        timer_frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                new TouchViewHelper().attach(timer_frameLayout);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        timer_frameLayout.findViewById(R.id.stop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束计时
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("TimerShow", 3, "*", "*", "", null);
            }
        });
    }

    public void showScoreTipsDialog(boolean isShowGoldTips) {
        // Delegates to the tools manager, so bindActivity must have run first.
        mClassToolsFragmentManager.showScoreTipsDialog(isShowGoldTips);
    }

    public void hideVirtualPopup() {
        if (ccVirtualPopupWindow != null && ccVirtualPopupWindow.isShowing()) {
            ccVirtualPopupWindow.dismiss();
        }
    }

    /**
     * True only while the lazily created popup exists and is showing.
     */
    public boolean hasVirtualPopupOnTop() {
        return ccVirtualPopupWindow != null && ccVirtualPopupWindow.isShowing();
    }

    public void setRoomMicStatusEnable(boolean roomMicStatus) {
        // Read only by the mic click handler; it does not change the mic's current state.
        roomMicEnable = roomMicStatus;
    }

    public boolean getRoomMicStatusEnable() {
        return roomMicEnable;
    }

    public void setWhiteboardImageVisible() {
        iv_whiteboard_bg.setVisibility(VISIBLE);
        // Shows the background view and loads a fixed remote image into it through ViewUtils.
        ViewUtils.intoListIv("https://images.example/demo/whiteboard_bg.jpg", iv_whiteboard_bg);
    }

    public void setWhiteboardImageGone() {
        iv_whiteboard_bg.setVisibility(GONE);
    }

    /**
     * Quality levels map to icons: above 4 is red and also shows the warning text, 3 to 4 is
     * yellow, and 2 or below is green. Example: 5 gives red with the warning, 3 gives yellow with
     * no warning. The net icon is made visible on every call.
     */
    public void setTRTCQuality(int quality) {
        //网络变化状态返回
        findViewById(R.id.tv_net_warning).setVisibility(quality > 4 ? VISIBLE : GONE);
        findViewById(R.id.iv_net).setVisibility(VISIBLE);
        ((ImageView) findViewById(R.id.iv_net)).setImageResource(quality > 4 ? R.drawable.ic_cc_net_r :
                quality > 2 ? R.drawable.ic_cc_net_y : R.drawable.ic_cc_net_g);
    }

    /**
     * Hides or shows the mic and camera buttons together with the tv1 and tv2 views beside them.
     */
    public void hideTtcButton(boolean hide) {
        findViewById(R.id.tv1).setVisibility(hide ? GONE : VISIBLE);
        iv_audio_status.setVisibility(hide ? GONE : VISIBLE);
        findViewById(R.id.tv2).setVisibility(hide ? GONE : VISIBLE);
        iv_video_status.setVisibility(hide ? GONE : VISIBLE);
    }

    public void showXxFragment() {
        //打开休息
        mClassToolsFragmentManager.showXxFragment();
    }

    /**
     * Receives the menu type string chosen in the more-tools panel; myOnToolsMoreMenuClickListener
     * is the handler passed to that panel.
     */
    public interface OnToolsMoreMenuClickListener {
        void onMenuClick(String type);
    }

    public interface OnCoverClickedListener {
        void onAudioMuteClicked(boolean selected);

        void onSettingClicked();

        void onVideoSwitchClick(boolean selected);

        void onWhiteButtonClicked(boolean selected);
    }

    /**
     * Dispatches on exact type strings; unknown types, and "zixi", do nothing. type must not be
     * null, since equals is called on it.
     */
    private final OnToolsMoreMenuClickListener myOnToolsMoreMenuClickListener = new OnToolsMoreMenuClickListener() {
        @Override
        public void onMenuClick(String type) {
            if (type.equals("message")) {
                //打开消息窗口
                if (chatPopupWindow == null) {
                    // Passes this view to the chat popup. The popup is created once and reused on
                    // later "message" taps.
                    chatPopupWindow = new ChatPopupWindow(getContext(), CloudTeacherClassCoverView.this);
                }
                chatPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
            } else if (type.equals("xiuxi")) {
                //打开休息
                CloudClassManager.Companion.getCmdDispatch().stageDownAll();
                // In this branch all stages are brought down first, then two external commands
                // with action 2 go to "*", and the activity's action runs last.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PlayerWarmVideo", 2, "*", "*", "", null);
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("Player", 2, "*", "*", "", null);
                mActivity.startXxAction();
            } else if (type.equals("zixi")) {
                //课间话题
            } else if (type.equals("bg")) {
                //绿色护眼
                if (ccWhiteBgWindow == null) {
                    ccWhiteBgWindow = new CcWhiteBgWindow(getContext());
                }
                ccWhiteBgWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else if (type.equals("statistics")) {
                //数据统计
                mClassToolsFragmentManager.showStatisticsFragment();
            } else if (type.equals("stage_up_all")) {
                //全体上麦
                CloudClassManager.Companion.getCmdDispatch().stageUpAll();
            } else if (type.equals("stage_down_all")) {
                //全体下麦
                CloudClassManager.Companion.getCmdDispatch().stageDownAll();
            } else if (type.equals("score")) {
                //奖励
                mClassToolsFragmentManager.showScoreFragment();
            }
        }
    };


    /**
     * Highlights a tool icon while its tagged fragment is started and restores the plain icon when
     * it stops. Untagged fragments and unknown tags are ignored, so only these five icons ever
     * change.
     */
    private final FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStarted(fm, f);
            if (null == f.getTag()) {
                return;
            }
            switch (f.getTag()) {
                case "RollCallStartFragment":
                    iv_choose_name.setImageResource(R.drawable.ic_cc_choose_name_highlight);
                    break;
                case "RollCallGroupStartFragment":

                    iv_choose_group.setImageResource(R.drawable.ic_cc_choose_group_highlight);
                    break;
                case "CcTimerFragment":
                    iv_timer.setImageResource(R.drawable.ic_cc_timer_highlight);
                    break;
                case "CcVideoFragment":
                    iv_video.setImageResource(R.drawable.ic_cc_video_highlight);
                    break;
                case "CcTeacherVoteFragment":
                    iv_vote.setImageResource(R.drawable.ic_cc_vote_highlight);
                    break;
            }
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStopped(fm, f);
            // The stop handler uses the same five tags as the start handler, so every highlight
            // set on start is reset when that fragment stops.
            if (null == f.getTag()) {
                return;
            }
            switch (f.getTag()) {
                case "RollCallStartFragment":
                    iv_choose_name.setImageResource(R.drawable.ic_cc_choose_name);
                    break;
                case "RollCallGroupStartFragment":

                    iv_choose_group.setImageResource(R.drawable.ic_cc_choose_group);
                    break;
                case "CcTimerFragment":
                    iv_timer.setImageResource(R.drawable.ic_cc_timer);
                    break;
                case "CcVideoFragment":
                    iv_video.setImageResource(R.drawable.ic_cc_video);
                    break;
                case "CcTeacherVoteFragment":
                    iv_vote.setImageResource(R.drawable.ic_cc_vote);
                    break;
            }
        }
    };


    private void stage_up_all() {

    }

}
