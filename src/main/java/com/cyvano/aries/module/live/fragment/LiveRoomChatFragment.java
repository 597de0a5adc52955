/*
 * Shows a live room's chat as a capped, scrolling list and mirrors message text into an optional
 * danmu overlay. Messages arrive as ChatRoomEvent on the main thread, either pushed or replayed by
 * loadMessage from history. onMessageEvent keeps only those for liveDetail's chat room, turns each
 * kind into a LiveChatBean, and hands it to addChatMessage to append. setLiveDetail must run
 * first: until then every event is dropped, and loadMessage and trySendMessage read liveDetail
 * directly. The flags isDragged, receiveState, forceScrollFlag and lastScrollFlag decide whether a
 * new item scrolls the list to the end or reveals the jump-to-latest button.
 */
package com.cyvano.aries.module.live.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aries.chat.manager.ChatManager;
import com.aries.chat.message.LiveRoomH5Message;
import com.aries.chat.model.LiveSystemMessage;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.live.LiveChatBean;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LiveHistoryMessageOut;
import com.aries.common.bean.live.LiveRoomBean;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.ChatRoomEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.videoplayer.cover.DanmuCover;
import com.aries.videoplayer.dkplayer.danmu.DanmuBean;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.live.activity.LiveRoomActivity;
import com.cyvano.aries.module.live.adapter.LiveChatAdapter;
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

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class LiveRoomChatFragment extends BaseFragment {
    /**
     * Cap on liveChatBeanList; once 2000 entries are held, each new item evicts the oldest.
     */
    private static final int MAX_CHAT_COUNT = 2000;
    /**
     * Looked up by hand in initView rather than bound, so nothing may touch it before initView has
     * run.
     */
    RecyclerView chatRecyclerView;
    @BindView(R.id.btn_dragged)
    TextView btn_dragged;
    private LiveChatAdapter liveChatAdapter;
    private DanmuCover danmuCover;
    /**
     * The list addChatMessage appends to before it notifies the adapter, which was given this same
     * list in initView.
     */
    private LinkedList<LiveChatBean> liveChatBeanList;
    private LiveDetailInfo.LiveDetail liveDetail;
    /**
     * One reusable scroll-to-end task; autoSelectToEnd reposts it so only the latest request runs.
     */
    private Runnable selelcetdRunable;
    private Handler handle;
    /**
     * When set, the next append scrolls to the end even if the user has dragged away; the scroll
     * task clears it once it runs.
     */
    public boolean forceScrollFlag;
    /**
     * True from the start of a drag until scrolling goes idle; while true, appends don't
     * auto-scroll unless forced.
     */
    private boolean isDragged = false;
    /**
     * Marks that a new item arrived; showDraggedButton clears it, and so does hiding the fragment
     * while at the bottom, so the button is shown once per batch of arrivals.
     */
    private boolean receiveState = false;
    /**
     * Records that the list was at the bottom when the fragment was hidden, so showing it again
     * scrolls to the end.
     */
    private boolean lastScrollFlag = false;
    private ChatCallback chatCallback;
    private String selfUid;
    /**
     * Rebuilt on each self message from that message's UserInfo; it holds only the sender's name
     * and portrait.
     */
    private LiveChatBean selfLiveChatBean;
    private LivePresenter livePresenter;

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    public void initListener() {
        // Tracks user drags and hides the jump button when scrolling stops at the bottom.
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://闲置状态
                        if (isDragged) {
                            isDragged = false;
                        }
                        // canScrollVertically(1) is false only when nothing is left below, that
                        // is, the end of the list is in view.
                        if (!chatRecyclerView.canScrollVertically(1)) {
                            btn_dragged.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动状态
                        isDragged = true;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_dragged})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_dragged:
                if (liveChatAdapter != null && chatRecyclerView != null) {
                    // Targets the item count, the end of the list, and hides the button at once
                    // without waiting for the scroll to finish.
                    chatRecyclerView.smoothScrollToPosition(liveChatAdapter.getItemCount());
                    btn_dragged.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void initView() {
        chatRecyclerView = mContentView.findViewById(R.id.id_live_chat_list);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(10)));
        liveChatAdapter = new LiveChatAdapter();
        chatRecyclerView.setAdapter(liveChatAdapter);
        liveChatBeanList = new LinkedList<>();
        // Must run before any message can arrive, since addChatMessage appends to liveChatBeanList
        // without a null check.
        liveChatAdapter.setNewData(liveChatBeanList);
        // Main-looper handler used only for the delayed scroll-to-end task.
        handle = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initData() {
        // Compared with each sender id to route text messages to addSelfMessage.
        selfUid = UserManager.getInstance().getUid();
        livePresenter = new LivePresenter();
    }

    /**
     * Also called directly by loadMessage for each history record, so history goes through the
     * same room filter and rendering as live messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatRoomEvent event) {
        if (event == null) return;
        Message message = event.getMessage();

        if (message == null || liveDetail == null) {
            return;
        }

        //判断消息是否属于当前聊天室
        if (!TextUtils.equals(message.getTargetId(), liveDetail.chatRoomId)) {
            return;
        }


        MessageContent messageContent = message.getContent();

        if (messageContent instanceof TextMessage) {

            TextMessage textMessage = (TextMessage) messageContent;
            String content = textMessage.getContent();
            // Both branches build itemType 1 beans; they differ only in how the name and portrait
            // are filled in.
            if (TextUtils.equals(message.getSenderUserId(), selfUid)) {
                addSelfMessage(textMessage, message.getSentTime());
            } else {
                addOtherMessage(textMessage, message.getSentTime());
            }

            LogCatUtil.DLog("LiveRoomActivity", "TextMessage:" + content);
        } else if (messageContent instanceof LiveSystemMessage) {

            LiveSystemMessage systemMessage = (LiveSystemMessage) messageContent;
            LogCatUtil.DLog("LiveRoomActivity", "LiveSystemMessage: systemMessage:" + systemMessage);
            // Extra type 2 ends the live session through the hosting activity, which the cast
            // requires to be a LiveRoomActivity.
            if (systemMessage.getExtra() != null && systemMessage.getExtra1().getType() == 2) {
                if (getActivity() != null) {
                    ((LiveRoomActivity) getActivity()).liveEnd();
                }
            }
        } else if (messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) messageContent;
            receiveState = true;
            addImageMessage(imageMessage, message.getSentTime());
        } else if (messageContent instanceof LiveRoomH5Message) {
            LiveRoomH5Message h5Message = (LiveRoomH5Message) messageContent;

            String jsonContent = h5Message.getContentList();
            // Parses the JSON array; a null or empty result adds nothing.
            List<LiveRoomBean.H5Bean> h5Beans = JSON.parseArray(jsonContent, LiveRoomBean.H5Bean.class);
            if (CollectionsUtil.isListEmpty(h5Beans)) {
                return;
            }
            LiveChatBean liveChatBean;
            for (LiveRoomBean.H5Bean h5Bean : h5Beans) {
                liveChatBean = new LiveChatBean();
                liveChatBean.roomH5Bean = h5Bean;
                if (h5Message.getUser() != null) {
                    liveChatBean.name = h5Message.getUser().name;
                    if (h5Message.getUser().portrait != null) {
                        liveChatBean.headUrl = Uri.parse(h5Message.getUser().portrait);
                    }
                }
                // Item types used here: 1 text, 4 image, 5 H5 card.
                liveChatBean.itemType = 5;
                // Each bean gets the whole JSON array string as content, not its own element. With
                // a two-element array, two beans are added and each sends the full string to the
                // danmu overlay.
                liveChatBean.content = jsonContent;
                liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(message.getSentTime()));
                addChatMessage(liveChatBean);
            }

        }

    }

    /**
     * Builds an itemType 4 bean carrying the remote image URI; content stays unset, so
     * addChatMessage adds no danmu for it.
     */
    private void addImageMessage(ImageMessage imageMessage, long sentTime) {
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.itemType = 4;
        Uri imageUrl = imageMessage.getRemoteUri();
        liveChatBean.imageUrl = imageUrl;
        liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(sentTime));
        UserInfo userInfo = imageMessage.getUserInfo();
        if (userInfo != null) {
            liveChatBean.name = userInfo.getName();
            liveChatBean.headUrl = userInfo.getPortraitUri();
        }
        addChatMessage(liveChatBean);
    }

    /**
     * Public, and called by ChatCallback to echo a sent message. selfLiveChatBean is replaced on
     * every call, so a message with null UserInfo yields a null name and portrait.
     */
    public void addSelfMessage(TextMessage textMessage, long sentTime) {
        String content = textMessage.getContent();
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.itemType = 1;
        UserInfo userInfo = textMessage.getUserInfo();
        liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(sentTime));
        selfLiveChatBean = new LiveChatBean();
        selfLiveChatBean.itemType = 1;
        if (userInfo != null) {
            selfLiveChatBean.name = userInfo.getName();
            selfLiveChatBean.headUrl = userInfo.getPortraitUri();
        }
        liveChatBean.name = selfLiveChatBean.name;
        liveChatBean.headUrl = selfLiveChatBean.headUrl;
        liveChatBean.content = content;
        addChatMessage(liveChatBean);
    }

    private void addOtherMessage(TextMessage textMessage, long sentTime) {

        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.itemType = 1;
        liveChatBean.content = textMessage.getContent();
        liveChatBean.time = DateUtils.generateTimeExculdeDay(new Date(sentTime));
        UserInfo userInfo = textMessage.getUserInfo();
        if (userInfo != null) {
            liveChatBean.name = userInfo.getName();
            liveChatBean.headUrl = userInfo.getPortraitUri();
        }
        addChatMessage(liveChatBean);
    }

    /**
     * Shared append path: adds danmu for non-empty text, flags the arrival, evicts the oldest
     * entry at the cap, appends, refreshes, then decides on the button and the scroll. With 2000
     * items held, adding one first removes index 0, so the size stays 2000.
     */
    private void addChatMessage(LiveChatBean liveChatBean) {
        String content = liveChatBean.content;
        if (danmuCover != null && !TextUtils.isEmpty(content)) {
            danmuCover.addDanmu(new DanmuBean(content));
        }
        //显示按钮
        receiveState = true;
        //列表达到上限时，移除最早的一条数据
        if (liveChatBeanList.size() >= MAX_CHAT_COUNT) {
            liveChatBeanList.removeFirst();
        }
        liveChatBeanList.addLast(liveChatBean);
        liveChatAdapter.notifyDataSetChanged();
        // Content below the viewport shows the jump button; showDraggedButton clears receiveState
        // so the button is not shown again for the same arrival.
        if (chatRecyclerView.canScrollVertically(1) && receiveState) {
            showDraggedButton();
        }
        // Auto-scrolls when forced, or when the user is not dragging and nothing is below the
        // viewport.
        if (forceScrollFlag || (!isDragged && !chatRecyclerView.canScrollVertically(1))) {
            autoSelectToEnd(100);
        }
    }

    /**
     * Adds a batch with no cap check and replaces the adapter data in one go, then applies the
     * same button and scroll rules as addChatMessage.
     */
    private void addHistoryMessage(List<LiveChatBean> liveChatBeans) {
        for (LiveChatBean liveChatBean : liveChatBeans) {
            if (danmuCover != null) {
                danmuCover.addDanmu(new DanmuBean(liveChatBean.content));
            }
            liveChatBeanList.add(liveChatBean);
        }
        liveChatAdapter.replaceData(liveChatBeanList);
        if (chatRecyclerView.canScrollVertically(1) && receiveState) {
            showDraggedButton();
        }
        if (forceScrollFlag || (!isDragged && !chatRecyclerView.canScrollVertically(1))) {
            autoSelectToEnd(100);
        }
    }

    /**
     * Debounces scrolling: the first call creates the task, and later calls cancel the pending one
     * before reposting. Three messages 50 ms apart with a 100 ms delay give one scroll, 100 ms
     * after the last.
     */
    private void autoSelectToEnd(int delayMillis) {
        if (handle == null) return;
        if (selelcetdRunable == null) {
            selelcetdRunable = new Runnable() {
                @Override
                public void run() {
                    if (liveChatAdapter != null && chatRecyclerView != null) {
                        chatRecyclerView.smoothScrollToPosition(liveChatAdapter.getItemCount());
                        // forceScrollFlag is cleared only when the scroll actually ran, with the
                        // adapter and list both present.
                        forceScrollFlag = false;
                    }
                }
            };
        } else {
            handle.removeCallbacks(selelcetdRunable);
        }
        handle.postDelayed(selelcetdRunable, delayMillis);

    }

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
        if (hidden && !chatRecyclerView.canScrollVertically(1)) {
            lastScrollFlag = true;
            receiveState = false;
        }
    }

    private void showDraggedButton() {
        btn_dragged.setVisibility(View.VISIBLE);
        receiveState = false;
    }

    /**
     * Sends text to the current chat room. A new ChatCallback per send holds that send's text so
     * onSuccess can echo it.
     */
    private void trySendMessage(String content) {
        //注意必须要设置回调，否则本地消息不回显
        chatCallback = new ChatCallback();
        chatCallback.content = content;

        TextMessage textMessage = TextMessage.obtain(content);
        Message message = Message.obtain(liveDetail.chatRoomId, Conversation.ConversationType.CHATROOM, textMessage);
        RongIM.getInstance().sendMessage(message, null, null, chatCallback);
    }

    /**
     * Must be called before messages are shown, loaded or sent.
     */
    public void setLiveDetail(LiveDetailInfo.LiveDetail liveDetail) {
        this.liveDetail = liveDetail;
    }

    /**
     * Optional; while null, no danmu is added.
     */
    public void setDanmuCover(DanmuCover danmuCover) {
        this.danmuCover = danmuCover;
    }


    public void loadMessage(final boolean filterSpeaker) {
        // filterSpeaker is passed straight to the presenter. On failure, only status TOAST shows
        // the server's message, and any other failure returns silently.
        livePresenter.loadLiveHistoryMessage(liveDetail.liveId, filterSpeaker, new OnResultListener<LiveHistoryMessageOut>() {
                    @Override
                    public void onResult(BaseEntity<LiveHistoryMessageOut> result) {
                        if (result == null || result.getRt() == null || !"SUCCESS".equals(result.status)) {
                            if (result != null && "TOAST".equals(result.status)) {
                                ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                        LiveHistoryMessageOut liveHistoryMessageOut = result.getRt();
                        // A total of zero or less means no history, so nothing is added.
                        if (liveHistoryMessageOut.getTotalNum() <= 0) {
                            return;
                        }
                        List<LiveHistoryMessageOut.LiveHistoryMessage> liveHistoryMessages = liveHistoryMessageOut.getResultList();

                        List<LiveChatBean> historyMessages = new LinkedList<>();

                        List<Message> messages = new LinkedList<>();

                        for (LiveHistoryMessageOut.LiveHistoryMessage liveHistoryMessage : liveHistoryMessages) {
                            Message message = new Message();
                            // A target id of 0 falls back to the current room id so onMessageEvent
                            // accepts it. Any other id is turned into a string and is dropped
                            // unless it equals chatRoomId.
                            if (liveHistoryMessage.getTargetId() == 0) {
                                message.setTargetId(liveDetail.chatRoomId);
                            } else {
                                message.setTargetId(liveHistoryMessage.getTargetId() + "");
                            }
                            message.setSentTime(liveHistoryMessage.getMsgTimestamp());
                            message.setSenderUserId(liveHistoryMessage.getFromUserId());
                            message.setObjectName(liveHistoryMessage.getObjectName());
                            // The cast to int keeps only the low 32 bits, so ids beyond int range
                            // wrap.
                            message.setMessageId((int) liveHistoryMessage.getId());
                            message.setConversationType(Conversation.ConversationType.setValue(liveHistoryMessage.getConversationType()));
                            message.setContent(ChatManager.createMessageContent(liveHistoryMessage));
                            onMessageEvent(new ChatRoomEvent(message));
                        }
                    }
                }
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chatRecyclerView.clearOnScrollListeners();
        if (selelcetdRunable != null) {
            handle.removeCallbacks(selelcetdRunable);
        }

        if (liveDetail != null) {
            //退出群聊
            RongIMClient.getInstance().quitChatRoom(liveDetail.chatRoomId, null);
        }
    }

    /**
     * Send callback; content is set by trySendMessage before the send starts.
     */
    public class ChatCallback implements IRongCallback.ISendMessageCallback {

        public String content;

        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {
            // Echoes this send's text, stamped with the server's sent time.
            LiveRoomChatFragment.this.addSelfMessage(TextMessage.obtain(content), message.getSentTime());
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            // On failure the user only sees a toast; nothing is added to the list.
            ToastUtils.show(getActivity(), "发送失败", Toast.LENGTH_SHORT);
        }
    }

}
