/*
 * Shows and feeds the chat panel of a multi-stream live room: chat-room messages arrive through
 * onMessageEvent, either live from the bus or replayed from loadMessage's history records, and
 * each one becomes a LiveChatBean that addChatMessage appends to a capped list shown by a
 * RecyclerView. Text messages are also pushed to the danmu overlay when one has been set. Scroll
 * state fields decide, after each append, whether to auto-scroll to the newest item or show the
 * jump-to-bottom button. Own messages are sent through RongIM, and the echo is added from the send
 * callback. The host must be a MultiLiveRoomActivity, and setLiveStatus and setLiveDetail supply
 * the status, live id and chat room id that the rest of the code reads.
 */
package com.cyvano.aries.module.live.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aries.chat.manager.ChatManager;
import com.aries.chat.message.GiftMessage;
import com.aries.chat.message.LiveRoomH5EndMessage;
import com.aries.chat.message.LiveRoomH5Message;
import com.aries.chat.model.LiveSystemMessage;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.live.LiveChatBean;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LiveHistoryMessageOut;
import com.aries.common.bean.live.LiveRoomBean;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.ChatRoomEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ToastUtils;
import com.aries.videoplayer.cover.DanmuCover;
import com.aries.videoplayer.dkplayer.danmu.DanmuBean;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.live.activity.MultiLiveRoomActivity;
import com.cyvano.aries.module.live.adapter.LiveChatAdapter;
import com.cyvano.aries.module.live.api.MultiLivePresenter;
import com.cyvano.aries.module.live.fragment.bottomsheet.SignBottomSheetFragment;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.view.AriesDownLoadBar;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class MultiLiveRoomChatFragment extends BaseFragment {


    private LivePresenter livePresenter;
    @BindView(R.id.btn_vote)
    View btn_vote;
    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exposed publicly so the host activity can check it. It is set before asking the activity
        // for download data, which may call back into updateDownLoadState or showDownBtn.
        viewIsCreated = true;
        ((MultiLiveRoomActivity)getActivity()).queryDownLoadLives();
    }

    RecyclerView chatRecyclerView;

    private LiveChatAdapter liveChatAdapter;

    private ChatCallback chatCallback;
    private LinkedList<LiveChatBean> liveChatBeanList = new LinkedList<>();
    /**
     * True from the moment the user starts dragging the list until scrolling goes idle. While
     * true, new messages do not pull the list to the bottom.
     */
    private boolean isDragged = false;
    /**
     * Set whenever a message is appended. It is cleared once the jump button has been shown for
     * it, or when the fragment is hidden at the bottom, so the button appears only for messages
     * that arrived since then.
     */
    private boolean receiveState = false;
    /**
     * Remembers that the list was at the bottom when the fragment was hidden, so onHiddenChanged
     * can scroll to the newest item when it is shown again.
     */
    private boolean lastScrollFlag = false;
    /**
     * Upper bound on kept chat items. At this size the oldest item is dropped before each append,
     * so the list never grows past 3000.
     */
    private static final int MAX_CHAT_COUNT = 3000;

    @BindView(R.id.id_chat_edit_port)
    EditText chatEditPortEt;
    @BindView(R.id.btn_dragged)
    TextView btn_dragged;
    @BindView(R.id.iv_note)
    View iv_note;
    @BindView(R.id.ll_down)
    View ll_down;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_flower_num)
    TextView tv_flower_num;
    @BindView(R.id.vote_point)
    View vote_point;

    @BindView(R.id.downLoadBar)
    AriesDownLoadBar downLoadBar;
    /**
     * Set through setLiveStatus. Values 2 and 3 hide the flower, gift and vote controls, and 2
     * also shows the download row.
     */
    private int mStatus;
    /**
     * When set, the next append scrolls to the end even if the user has scrolled up. The posted
     * scroll clears it again.
     */
    public boolean forceScrollFlag;


    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_multi_live_chat;
    }

    private DanmuCover danmuCover;
    private Handler handle;
    private LiveDetailInfo.LiveDetail liveDetail;
    public boolean viewIsCreated = false;

    @Override
    public void initView() {
        // The chat list is looked up by hand here, unlike the bound views. Every later method that
        // touches chatRecyclerView relies on this having run first.
        chatRecyclerView = mContentView.findViewById(R.id.id_live_chat_list);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(10)));
        liveChatAdapter = new LiveChatAdapter();
        chatRecyclerView.setAdapter(liveChatAdapter);
        liveChatAdapter.setNewData(liveChatBeanList);
        // Posts to the main looper so the delayed auto-scroll runs on the UI thread.
        // autoSelectToEnd does nothing while this is null.
        handle = new Handler(Looper.getMainLooper());
        // mStatus is read only here, so a status set after initView does not change which controls
        // are hidden.
        if (mStatus == 2 || mStatus == 3) {
            iv_note.setVisibility(View.GONE);
            tv_flower_num.setVisibility(View.GONE);
            btn_vote.setVisibility(View.GONE);
            vote_point.setVisibility(View.GONE);
        }
        if (mStatus == 2) {
            ll_down.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initListener() {
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Scrolling stopped: drag tracking ends. If the list can no longer move
                        // down, the user is at the newest message and the jump button is no longer
                        // needed.
                        if (isDragged) {
                            isDragged = false;
                        }
                        if (!chatRecyclerView.canScrollVertically(1)) {
                            btn_dragged.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isDragged = true;
                        break;
                    default:
                        break;
                }
            }
        });
        chatEditPortEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the IME send action sends. Returning true consumes it, and any other action
                // is passed on to default handling.
                if (id == EditorInfo.IME_ACTION_SEND){
                    sendChat();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The download row shows when the activity asks for it or when an earlier showDownBtn call
        // arrived before the view was bound.
        showDownBtn(((MultiLiveRoomActivity) getActivity()).showDownBtn() || showDownBtn);

    }

    private void sendChat() {
        // Without room details there is no chat room id to send to, so the input is left
        // untouched.
        if (liveDetail == null) {
            return;
        }
        String s = chatEditPortEt.getText().toString();
        // Whitespace-only input is ignored, but non-empty text is sent untrimmed. Clearing and
        // hiding the keyboard happen right after the send is started, not after it succeeds.
        if (s.trim().length() > 0) {
            trySendMessage(s);
            onClickSend();
            hideSoftInputWindow();
        }
    }

    private void onClickSend() {
        chatEditPortEt.setText("");
    }

    private void hideSoftInputWindow() {
        if (chatEditPortEt != null) {
            InputUtils.hideSoftInputWindow(getActivity(), chatEditPortEt);
        }
    }
    private MultiLivePresenter mPresenter;

    @Override
    public void initData() {
        // Captured once here and compared with each message's sender id to tell own messages from
        // others.
        selfUid = UserManager.getInstance().getUid();
        mPresenter = new MultiLivePresenter();
        livePresenter = new LivePresenter();


    }

    /**
     * Receives chat-room messages on the main thread. loadMessage also calls it directly for
     * history, so both paths share the same conversion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatRoomEvent chatRoomEvent) {
        if (chatRoomEvent == null) {
            return;
        }
        Message message = chatRoomEvent.getMessage();
        // Drops everything until setLiveDetail has been called, and drops messages meant for
        // another chat room.
        if (message != null && liveDetail != null && TextUtils.equals(message.getTargetId(), liveDetail.chatRoomId)) {
            MessageContent content = message.getContent();
            if (content instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) content;
                String msg = textMessage.getContent();
                if (TextUtils.equals(message.getSenderUserId(), selfUid)) {
                    addSelfMessage(textMessage, message.getSentTime());
                } else {
                    addOtherMessage(textMessage, message.getSentTime());
                }
                LogCatUtil.DLog("LiveRoomActivity", "TextMessage:" + msg);
            } else if (content instanceof LiveSystemMessage) {
                LiveSystemMessage systemMessage = (LiveSystemMessage) content;
                LogCatUtil.DLog("LiveRoomActivity", "LiveSystemMessage: systemMessage:" + systemMessage);
                // System type 2 tells the activity the live ended and hides the flower, gift and
                // vote controls. Type 10 lights the vote dot unless the status already hides
                // voting.
                if (systemMessage.getExtra() != null && systemMessage.getExtra1().getType() == 2) {
                    if (getActivity() != null) {
                        ((MultiLiveRoomActivity) getActivity()).liveEnd();
                        iv_note.setVisibility(View.GONE);
                        tv_flower_num.setVisibility(View.GONE);
                        btn_vote.setVisibility(View.GONE);
                        vote_point.setVisibility(View.GONE);
                    }
                } else if (systemMessage.getExtra() != null && systemMessage.getExtra1().getType() == 10){
                    if (mStatus != 2 && mStatus != 3){
                        vote_point.setVisibility(View.VISIBLE);
                    }
                }
            } else if (content instanceof GiftMessage) {
                addGiftMessage((GiftMessage) content, message.getSentTime());
            } else if (content instanceof LiveRoomH5EndMessage) {
                LiveRoomH5EndMessage endMessage = (LiveRoomH5EndMessage) content;
                String json = endMessage.getContentList();
                LiveChatBean liveChatBean = new LiveChatBean();
                // itemType tells the adapter which layout to use: 1 text, 2 gift, 3 H5 end, 4
                // image, 5 H5 entry. Only text items are sent to the danmu overlay.
                liveChatBean.itemType = 3;
                liveChatBean.content = json;
                addChatMessage(liveChatBean, false);
            } else if (content instanceof ImageMessage){
                ImageMessage imageMessage = (ImageMessage) content;
                LiveChatBean liveChatBean = new LiveChatBean();
                liveChatBean.itemType = 4;
                liveChatBean.imageUrl = imageMessage.getRemoteUri();
                UserInfo imageUserInfo = imageMessage.getUserInfo();
                if (imageUserInfo != null) {
                    liveChatBean.name = imageUserInfo.getName();
                    liveChatBean.headUrl = imageUserInfo.getPortraitUri();
                }
                liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(message.getSentTime()));
                addChatMessage(liveChatBean, false);
            }else if (content instanceof LiveRoomH5Message){
                LiveRoomH5Message h5Message = (LiveRoomH5Message) content;
                String json = h5Message.getContentList();
                List<LiveRoomBean.H5Bean> h5Beans = JSON.parseArray(json, LiveRoomBean.H5Bean.class);
                // An empty or missing array adds nothing. Otherwise each array element becomes its
                // own type 5 item carrying the same sender, time and full JSON.
                if (CollectionsUtil.isListEmpty(h5Beans)) {
                    return;
                }
                for (LiveRoomBean.H5Bean h5Bean : h5Beans) {

                    LiveChatBean liveChatBean = new LiveChatBean();
                    liveChatBean.roomH5Bean = h5Bean;
                    if (h5Message.getUser() != null) {
                        liveChatBean.name = h5Message.getUser().name;
                        if (h5Message.getUser().portrait != null) {
                            liveChatBean.headUrl = Uri.parse(h5Message.getUser().portrait);
                        }
                    }
                    liveChatBean.itemType = 5;
                    liveChatBean.content = json;
                    liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(message.getSentTime()));
                    addChatMessage(liveChatBean, false);
                }
            }
        }
    }

    /**
     * Gift items show only the sender's name. The flower count carried by the gift is pushed to
     * the counter first, and a null user on the gift would throw here.
     */
    private void addGiftMessage(GiftMessage giftMessage, long sentTime) {
        String giftTypeName = giftMessage.getGiftTypeName();
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.itemType = 2;
        liveChatBean.content = giftMessage.getUser().name;

        setFlowerNumber(giftMessage.getFlowerNumber());
        addChatMessage(liveChatBean, false);
    }

    /**
     * Used both for incoming messages whose sender is the current user and for the send callback.
     * The time shown is the message's sent time formatted without the day.
     */
    public void addSelfMessage(TextMessage textMessage, long receivedTime) {
        String chatString = textMessage.getContent();
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.itemType = 1;
        UserInfo userInfo = textMessage.getUserInfo();
        liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(receivedTime));
        // Name and avatar are resolved once and cached in selfLiveChatBean, so every later own
        // message reuses them. Empty values from the message's UserInfo fall back to the logged-in
        // user's stored name and avatar.
        if (selfLiveChatBean == null) {
            selfLiveChatBean = new LiveChatBean();
            selfLiveChatBean.itemType = 1;
            if (userInfo != null) {
                selfLiveChatBean.name = TextUtils.isEmpty(userInfo.getName()) ? UserManager.getInstance().getUserName() : userInfo.getName();
                selfLiveChatBean.headUrl = userInfo.getPortraitUri() == null || TextUtils.isEmpty(userInfo.getPortraitUri().toString()) ? Uri.parse(UserManager.getInstance().getUserAvatar()) : userInfo.getPortraitUri();
            } else {
                selfLiveChatBean.name = UserManager.getInstance().getUserName();
                selfLiveChatBean.headUrl = Uri.parse(UserManager.getInstance().getUserAvatar());
            }
        }
        liveChatBean.name = selfLiveChatBean.name;
        liveChatBean.headUrl = selfLiveChatBean.headUrl;
        liveChatBean.content = chatString;
        addChatMessage(liveChatBean, true);
    }

    /**
     * Other users' items take name and avatar only from the message's UserInfo and stay blank when
     * it is absent.
     */
    private void addOtherMessage(TextMessage textMessage, long receivedTime) {
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.itemType = 1;
        liveChatBean.content = textMessage.getContent();
        liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(receivedTime));
        UserInfo userInfo = textMessage.getUserInfo();
        if (userInfo != null) {
            liveChatBean.name = userInfo.getName();
            liveChatBean.headUrl = userInfo.getPortraitUri();
        }
        addChatMessage(liveChatBean, true);
    }

    private void addHistoryMessage(List<LiveChatBean> liveHistoryMessages) {
        for (LiveChatBean liveChatBean : liveHistoryMessages) {
            if (danmuCover != null) {
                DanmuBean danmuBean = new DanmuBean(liveChatBean.content);
                danmuCover.addDanmu(danmuBean);
            }
            liveChatBeanList.add(liveChatBean);
        }
        liveChatAdapter.replaceData(liveChatBeanList);
        if (chatRecyclerView.canScrollVertically(1) && receiveState) {
            showDraggedButton();
        }
        if (forceScrollFlag || !isDragged && !chatRecyclerView.canScrollVertically(1)) {
            autoSelectToEnd(100);
        }
    }

    /**
     * Central append used by every message type. It trims to MAX_CHAT_COUNT, refreshes the
     * adapter, then decides between showing the jump button and auto-scrolling.
     */
    private void addChatMessage(LiveChatBean liveChatBean, boolean isDanmu) {
        if (danmuCover != null && isDanmu && !TextUtils.isEmpty(liveChatBean.content)) {
            DanmuBean danmuBean = new DanmuBean(liveChatBean.content);
            danmuCover.addDanmu(danmuBean);
        }
        receiveState = true;
        // Example: with 3000 items the first is removed, leaving 2999, and the append brings it
        // back to 3000.
        if (liveChatBeanList.size() >= MAX_CHAT_COUNT) {
            liveChatBeanList.removeFirst();
        }
        liveChatBeanList.addLast(liveChatBean);
        if (liveChatAdapter != null) {
            liveChatAdapter.notifyDataSetChanged();
        }
        // canScrollVertically(1) is true when there is content below the viewport, meaning the
        // user is not at the bottom. receiveState was just set to true, so this shows the button
        // whenever the user is above the end.
        if (chatRecyclerView.canScrollVertically(1) && receiveState) {
            showDraggedButton();
        }

        // Because && binds tighter than ||, this scrolls when forced, or when the user is not
        // dragging and the list is already at the bottom.
        if (forceScrollFlag || !isDragged && !chatRecyclerView.canScrollVertically(1)) {
            autoSelectToEnd(100);
        }
    }


    private Runnable selelcetdRunable;

    /**
     * Reuses one Runnable and removes any pending post before reposting. A burst of messages
     * within the delay therefore yields one scroll, run 100 ms after the last one.
     */
    private void autoSelectToEnd(int delay) {
        if (handle == null) {
            return;
        }
        if (selelcetdRunable == null) {
            selelcetdRunable = new Runnable() {
                @Override
                public void run() {
                    if (liveChatAdapter != null && chatRecyclerView != null) {
                        // The scroll also clears forceScrollFlag, so a forced scroll applies to a
                        // single append.
                        chatRecyclerView.smoothScrollToPosition(liveChatAdapter.getItemCount());
                        forceScrollFlag = false;
                    }
                }
            };
        } else {
            handle.removeCallbacks(selelcetdRunable);
        }
        handle.postDelayed(selelcetdRunable, delay);
    }

    /**
     * On hide, the list remembers whether it sat at the bottom and resets receiveState. On show,
     * it brings back the jump button for new items or restores the bottom position.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (chatRecyclerView.canScrollVertically(1) && receiveState) {
                showDraggedButton();
            }

            if (lastScrollFlag) {
                autoSelectToEnd(100);
                lastScrollFlag = false;
            }
        }
        // If the user had scrolled up when hidden, lastScrollFlag stays false and the position is
        // left alone when the fragment is shown again.
        if (hidden) {
            if (!chatRecyclerView.canScrollVertically(1)){
                lastScrollFlag = true;
                receiveState = false;
            }
        }
    }

    @OnClick({R.id.btn_dragged, R.id.btn_vote, R.id.btn_sign, R.id.iv_note, R.id.ll_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dragged:
                if (liveChatAdapter != null && chatRecyclerView != null) {
                    chatRecyclerView.smoothScrollToPosition(liveChatAdapter.getItemCount());
                    btn_dragged.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_sign:
                SignBottomSheetFragment signBottomSheetFragment = new SignBottomSheetFragment();
                signBottomSheetFragment.show(getChildFragmentManager(),"sign");
                break;
            case R.id.iv_note:
                // Throttles flower sending. A rejected click shows a toast and returns without a
                // request.
                if (!ClickUtil.isNormalClickLong()) {
                    ToastUtils.show(getActivity(), "送花过于频繁，请稍后再试", Toast.LENGTH_LONG);
                    return;
                }

                // The gift request goes out only while the chat connection is up. The flower count
                // is not changed here; it changes when the matching GiftMessage arrives.
                if (ChatManager.getInstance().isConnected()){
                    mPresenter.sendLiveGiftMessage(UserManager.getInstance().getUid(), liveId, "1", new OnResultListener<Object>() {
                        @Override
                        public void onResult(BaseEntity<Object> t) {

                        }

                    });
                }else {
                    LogCatUtil.DLog("MultiLiveRoomChatFragment", "未加入聊天室");
                }

                break;
            case R.id.btn_vote:
                ((MultiLiveRoomActivity)getActivity()).operationVoteFragment();
                vote_point.setVisibility(View.GONE);
                break;
            case R.id.ll_down:
                if (getActivity() != null && getActivity() instanceof MultiLiveRoomActivity){
                    ((MultiLiveRoomActivity)getActivity()).startLiveDownload();
                }
                break;
            default:
                break;
        }
    }

    private String liveId;

    /**
     * Must be called before initView for the status to affect control visibility. The live id is
     * also used for gift sends and history loading.
     */
    public void setLiveStatus(int status, String liveId) {
        this.liveId = liveId;
        this.mStatus = status;
    }

    private void showDraggedButton() {
        btn_dragged.setVisibility(View.VISIBLE);
        // Resetting receiveState means further appends show the button again only after another
        // message arrives.
        receiveState = false;
    }

    private String selfUid;

    private LiveChatBean selfLiveChatBean;

    /**
     * A user who is not logged in is sent to login and the text is not sent. A new ChatCallback is
     * created for each send and holds that send's text.
     */
    private void trySendMessage(String chatString) {
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(getActivity(), "");
            return;
        }

        chatCallback = new ChatCallback();
        chatCallback.content = chatString;
        // The message targets the chat room from liveDetail. sendChat returns early when
        // liveDetail is null, so it is set here.
        TextMessage textMessage = TextMessage.obtain(chatString);
        Message message = Message.obtain(liveDetail.chatRoomId, Conversation.ConversationType.CHATROOM, textMessage);
        RongIM.getInstance().sendMessage(message, null, null, chatCallback);
    }

    /**
     * Carries the sent text so the successful echo can be rebuilt as a local text item.
     */
    public class ChatCallback implements IRongCallback.ISendMessageCallback {

        public String content;

        @Override
        public void onAttached(Message message) {

        }

        /**
         * 消息通过网络成功发送到服务器时调用的方法
         *
         * @param message 已发消息的实体
         */
        @Override
        public void onSuccess(Message message) {
            // The rebuilt TextMessage has no UserInfo, so addSelfMessage uses the cached or stored
            // own profile.
            addSelfMessage(TextMessage.obtain(content), message.getSentTime());
        }

        /**
         * 消息未通过网络发送到服务器时调用的方法
         *
         * @param message 发送失败的消息的实体。
         * @param errorCode 发送失败的错误码，用来区分失败原因
         */
        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            ToastUtils.show(getActivity(), "发送失败", Toast.LENGTH_SHORT);
        }
    }

    public void setLiveDetail(LiveDetailInfo.LiveDetail liveDetail) {
        this.liveDetail = liveDetail;
    }

    public void setDanmuCover(DanmuCover danmuCover) {
        this.danmuCover = danmuCover;
    }

    private boolean showDownBtn = false;

    /**
     * When called before the view is bound, the flag is stored and applied in onActivityCreated
     * instead.
     */
    public void showDownBtn(boolean showDownBtn) {
        if (ll_down != null){
            ll_down.setVisibility(showDownBtn ? View.VISIBLE :View.GONE);
        }else {
            this.showDownBtn = showDownBtn;
        }

    }

    /**
     * Ignored for statuses 2 and 3, before the view is bound, and for counts below 1, so the
     * counter never shows zero.
     */
    public void setFlowerNumber(int count) {
        if (mStatus != 2 && mStatus != 3 && tv_flower_num != null) {
            if (count >= 1) {
                // Counts above 100000 are shown in ten-thousands with two decimals. For example,
                // 123456 becomes 123456 / 10000 = 12.3456, formatted as "12.35w". Counts up to
                // 100000 are shown in full.
                if (count > 100 * 1000) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String s = df.format(count / 10000F);
                    tv_flower_num.setText(String.format("%sw", s));
                } else {
                    tv_flower_num.setText(String.valueOf(count));
                }
                tv_flower_num.setVisibility(View.VISIBLE);
            }
        }
    }



    public void updateDownLoadState(int downState, long downSize, long totalSize) {
        if (downLoadBar == null) {
            return;
        }
        // The state is always applied, but negative sizes mean no progress is known, so the bar
        // keeps its old progress.
        downLoadBar.setDownState(downState);
        if (downSize < 0 || totalSize < 0) {
            return;
        }
        // Progress is a whole percentage: 512 of 2048 bytes gives 0.25 × 100, so 25.
        downLoadBar.setProgress((int) (downSize * 1.0F / totalSize * 100));
        if (downState == DownloadState.SUCCESS){
            tv_download.setText("已下载");
        }
    }

    public String getChatRoomId() {
        // Returns an empty string instead of null before room details are set.
        if (liveDetail != null){
            return liveDetail.chatRoomId;
        }
        return "";
    }

    /**
     * Creates the presenter if initData has not run yet. The isStart flag is passed straight to
     * the history request.
     */
    public void loadMessage(boolean isStart) {
        if (livePresenter == null){
            livePresenter= new LivePresenter();
        }
        livePresenter.loadLiveHistoryMessage(liveId, isStart, new OnResultListener<LiveHistoryMessageOut>() {
            @Override
            public void onResult(BaseEntity<LiveHistoryMessageOut> t) {
                // Only a SUCCESS response with a body is replayed, and a total of zero or less
                // adds nothing. A TOAST status shows the server's message instead.
                if (t != null && t.getRt() != null && "SUCCESS".equals(t.status)) {
                    LiveHistoryMessageOut entity = t.getRt();
                    if (entity.getTotalNum() <= 0) {
                        return;
                    }
                    List<LiveHistoryMessageOut.LiveHistoryMessage> list = entity.getResultList();
                    LinkedList<LiveSystemMessage> systemLists = new LinkedList<>();
                    LinkedList<TextMessage> messageLists = new LinkedList<>();
                    for (LiveHistoryMessageOut.LiveHistoryMessage kickMessage : list) {
                        Message message = new Message();
                        // A target id of 0 is replaced with the current room id so the record
                        // passes the room filter in onMessageEvent. This needs liveDetail to be
                        // set before the response arrives.
                        if (kickMessage.getTargetId() == 0) {
                            message.setTargetId(liveDetail.chatRoomId);
                        } else {
                            message.setTargetId(kickMessage.getTargetId() + "");
                        }
                        message.setSentTime(kickMessage.getMsgTimestamp());
                        message.setSenderUserId(kickMessage.getFromUserId());
                        message.setObjectName(kickMessage.getObjectName());
                        message.setMessageId((int) kickMessage.getId());
                        message.setConversationType(Conversation.ConversationType.setValue(kickMessage.getConversationType()));

                        // Each record is rebuilt as a chat Message and sent through
                        // onMessageEvent. History is therefore filtered and rendered exactly like
                        // live messages, in the order the server returned them.
                        MessageContent content = ChatManager.createMessageContent(kickMessage);
                        message.setContent(content);
                        ChatRoomEvent chatRoomEvent = new ChatRoomEvent(message);
                        onMessageEvent(chatRoomEvent);
                    }
                } else if (t != null && "TOAST".equals(t.status)) {
                    ToastUtils.show(getActivity(), t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chatRecyclerView.clearOnScrollListeners();
        // handle cannot be null here, because the runnable is created only after autoSelectToEnd
        // has checked handle.
        if (selelcetdRunable != null) {
            handle.removeCallbacks(selelcetdRunable);
        }
        if (liveDetail != null){
            // Leaves the chat room when the view goes away, then releases both presenters so their
            // pending requests stop calling back.
            RongIMClient.getInstance().quitChatRoom(liveDetail.chatRoomId, null);
        }
        if (mPresenter != null){
            mPresenter.destroy();
        }
        if (livePresenter != null){
            livePresenter.cancel();
        }
    }
}
