/*
 * Shows a live room's chat as a scrolling list. Chat messages arrive as LiveRoomEvent on the main
 * thread and are kept only when they target liveDetail's chat room. Each one becomes a
 * LiveRoomBean row (type 0 text, 1 image, 2 H5 item) appended to a bounded LinkedList that the
 * adapter displays. Each append either scrolls to the end after 100 ms or, when the list is not at
 * its bottom, shows the btn_dragged jump button. History fetched through LivePresenter is replayed
 * through the same handler, so setLiveDetail must come before loadMessage. On view teardown the
 * scroll listener and pending scroll are removed, the chat room is quit and the presenter is
 * cancelled.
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
import com.aries.chat.model.LiveRoomEvent;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LiveHistoryMessageOut;
import com.aries.common.bean.live.LiveRoomBean;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.live.adapter.LiveRoomAdapter;
import com.cyvano.aries.module.live.widget.LiveTabView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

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

public class LiveRoomLiveFragment extends BaseFragment {

    /**
     * Upper bound on rows kept from live messages; once reached, each append drops the oldest row
     * first.
     */
    private static final int MAX_CHAT_COUNT = 2000;
    @BindView(R.id.id_live_chat_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_dragged)
    TextView btn_dragged;

    private LiveRoomAdapter liveChatAdapter;
    private LiveDetailInfo.LiveDetail liveDetail;
    /**
     * Rows in display order, oldest first; handed to the adapter in initView and then changed in
     * place, followed by notifyDataSetChanged.
     */
    private LinkedList<LiveRoomBean> liveChatBeanList = new LinkedList<>();
    /**
     * Main-thread handler for the delayed scroll to the end; while it is null, autoSelectToEnd
     * does nothing.
     */
    private Handler handle;
    /**
     * Single reusable scroll task, created on the first autoSelectToEnd call so that later calls
     * can cancel the pending run.
     */
    private Runnable selelcetdRunable;
    private String selfUid;
    private boolean isDragged;
    private LivePresenter livePresenter;
    /**
     * Set when a message is appended and cleared once the jump button is shown or the fragment is
     * hidden; while it is true, a list that can still scroll down raises the jump button.
     */
    private boolean receiveState = false;
    /**
     * Tab whose counter clearCount resets; set through bindTab and null until then.
     */
    private LiveTabView mTabView;

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_live;
    }

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(10f)));
        liveChatAdapter = new LiveRoomAdapter();
        mRecyclerView.setAdapter(liveChatAdapter);
        liveChatAdapter.setNewData(liveChatBeanList);
        handle = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isDragged) {
                            isDragged = false;
                        }
                        // canScrollVertically(1) is false at the bottom, so the jump button goes
                        // away once scrolling settles there.
                        if (null!=btn_dragged&&null!=mRecyclerView&&!mRecyclerView.canScrollVertically(1)) {
                            btn_dragged.setVisibility(View.GONE);
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isDragged = true;
                        break;
                }
            }
        });
    }

    /**
     * Debounces scroll-to-end: each call cancels a still-pending run and reposts it after time ms.
     * With time 100 and messages 30 ms apart, only one scroll happens, 100 ms after the last
     * message.
     */
    private void autoSelectToEnd(int time) {
        if (handle == null) {
            return;
        }
        if (selelcetdRunable == null) {
            selelcetdRunable = new Runnable() {
                @Override
                public void run() {
                    if (null!=LiveRoomLiveFragment.this.liveChatAdapter&&null!=mRecyclerView) {
                        mRecyclerView.smoothScrollToPosition(liveChatAdapter.getItemCount());
                    }
                }
            };
        } else {
            handle.removeCallbacks(selelcetdRunable);
        }
        handle.postDelayed(selelcetdRunable, time);
    }

    public void setLiveDetail(LiveDetailInfo.LiveDetail liveDetail) {
        this.liveDetail = liveDetail;
    }

    @Override
    public void initData() {
        selfUid = UserManager.getInstance().getUid();
        livePresenter = new LivePresenter();
    }

    /**
     * Also called directly by loadMessage for history entries. Messages for other target ids, and
     * content that is not text, image or H5, add nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveRoomEvent chatRoomEvent) {
        if (chatRoomEvent == null) {
            return;
        }
        Message message = chatRoomEvent.getMessage();
        if (message != null) {
            if (liveDetail != null && TextUtils.equals(message.getTargetId(), liveDetail.chatRoomId)
            ) {
                MessageContent mc = message.getContent();
                if (mc instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) mc;
                    String msg = textMessage.getContent();
                    receiveState = true;
                    addTextMessage(textMessage, message.getSentTime());
                    LogCatUtil.DLog("LiveRoomActivity", "TextMessage:" + msg);
                } else if (mc instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) mc;
                    receiveState = true;
                    addImageMessage(imageMessage, message.getSentTime());
                } else if (mc instanceof LiveRoomH5Message) {
                    LiveRoomH5Message liveRoomH5Message = (LiveRoomH5Message) mc;
                    String contentList = liveRoomH5Message.getContentList();
                    // contentList is a JSON array; each element becomes its own type 2 row with
                    // the same sender and send time, and every row stores the whole array string
                    // as content. A null or empty parse result ends the handler without rows.
                    List<LiveRoomBean.H5Bean> h5Beans = JSON.parseArray(contentList, LiveRoomBean.H5Bean.class);
                    if (CollectionsUtil.isListEmpty(h5Beans)) {
                        return;
                    }
                    for (LiveRoomBean.H5Bean h5Bean : h5Beans) {
                        LiveRoomBean liveRoomBean = new LiveRoomBean();
                        liveRoomBean.roomH5Bean = h5Bean;
                        if (liveRoomH5Message.getUser() != null) {
                            liveRoomBean.name = liveRoomH5Message.getUser().name;
                            if (liveRoomH5Message.getUser().portrait != null) {
                                liveRoomBean.headUrl = Uri.parse(liveRoomH5Message.getUser().portrait);
                            }
                        }
                        liveRoomBean.itemType = 2;
                        liveRoomBean.content = contentList;
                        addChatMessage(liveRoomBean, message.getSentTime());
                    }
                }
            }
        }
    }

    /**
     * Image rows (type 1) carry the remote URI; name and avatar stay unset when the message has no
     * user info.
     */
    private void addImageMessage(ImageMessage imageMessage, long sendTime) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.itemType = 1;
        liveRoomBean.imageUrl = imageMessage.getRemoteUri();
        UserInfo userInfo = imageMessage.getUserInfo();
        if (userInfo != null) {
            liveRoomBean.name = userInfo.getName();
            liveRoomBean.headUrl = userInfo.getPortraitUri();
        }
        addChatMessage(liveRoomBean, sendTime);
    }

    /**
     * Text rows (type 0) carry the message text, plus name and avatar when user info is present.
     */
    private void addTextMessage(TextMessage textMessage, long sendTime) {
        LiveRoomBean liveRoomBean = new LiveRoomBean();
        liveRoomBean.itemType = 0;
        UserInfo userInfo = textMessage.getUserInfo();
        String msg = textMessage.getContent();
        liveRoomBean.content = msg;
        if (userInfo != null) {
            liveRoomBean.name = userInfo.getName();
            liveRoomBean.headUrl = userInfo.getPortraitUri();
        }
        addChatMessage(liveRoomBean, sendTime);
    }

    /**
     * Common append path for every row type. It needs initView to have run, since it uses the
     * adapter and the list view. It formats the send time, appends the row and redraws the whole
     * list. Because receiveState is set just before the check, a list that can still scroll down
     * always shows the jump button; otherwise a visible fragment scrolls to the end after 100 ms.
     */
    private void addChatMessage(LiveRoomBean liveRoomBean, long sendTime) {
        // Removing one row before adding one keeps the size at most 2000: 2000 rows stay 2000
        // after an append.
        if (liveChatBeanList.size() >= MAX_CHAT_COUNT) {
            liveChatBeanList.removeFirst();
        }
        receiveState = true;
        String time = DateUtils.generateTimeExculdeDay(new Date(sendTime));
        liveRoomBean.time = time;
        liveChatBeanList.addLast(liveRoomBean);
        liveChatAdapter.notifyDataSetChanged();
        if (mRecyclerView.canScrollVertically(1)&&receiveState) {
            showDraggedButton();
        } else {
            if (!isHidden()) {
                autoSelectToEnd(100);
            }
        }
    }

    /**
     * On becoming visible, hides the keyboard and shows the jump button if messages arrived and
     * the list is not at its bottom. On hiding, resets receiveState so that only later messages
     * count.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hideSoftInputWindow();
            if (mRecyclerView.canScrollVertically(1)&&receiveState) {
                showDraggedButton();
            }
        }else {
            receiveState = false;
        }
    }

    private void hideSoftInputWindow() {
        if (mRecyclerView != null) {
            InputUtils.hideSoftInputWindow(getActivity(), mRecyclerView);
        }
    }

    /**
     * Clearing receiveState here raises the button once, until another message is appended.
     */
    private void showDraggedButton() {
        btn_dragged.setVisibility(View.VISIBLE);
        receiveState = false;
    }

    public void bindTab(LiveTabView mTabChat) {
        this.mTabView=mTabChat;
    }

    /**
     * Resets the tab counter unless the tab's current state is 1; does nothing before bindTab.
     */
    public void clearCount(){
        if (mTabView!=null&&mTabView.getCurrentState()!=1){
            mTabView.clearCount();
        }
    }

    @OnClick(R.id.btn_dragged)
    public void onViewClicked() {
        // Scrolls to the newest row and hides the jump button.
        if (liveChatAdapter != null && mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(liveChatAdapter.getItemCount());
            btn_dragged.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null!=mRecyclerView) {
            mRecyclerView.clearOnScrollListeners();
        }
        // handle is non-null whenever the runnable exists, because autoSelectToEnd creates it only
        // after its null check.
        if (null!=selelcetdRunable) {
            handle.removeCallbacks(selelcetdRunable);
        }

        if (null != liveDetail) {
            // Leaves the room with a null callback, so the result of quitting is not observed.
            RongIMClient.getInstance().quitChatRoom(liveDetail.chatRoomId, null);
        }
        if (null!=livePresenter) {
            livePresenter.cancel();
        }
    }

    /**
     * Appends rows as given, with no time formatting and no trimming to MAX_CHAT_COUNT. It may be
     * called before initView, because the adapter is notified only when it exists.
     */
    public void addHistoryMessage(List<LiveRoomBean> messageBeans) {
        liveChatBeanList.addAll(messageBeans);
        if (liveChatAdapter!=null){
            liveChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs setLiveDetail and initData first, since it reads liveDetail.liveId and livePresenter.
     * Each history entry is rebuilt as a Message and passed through onMessageEvent, so history
     * rows are filtered, typed, trimmed and appended like live ones. A SUCCESS reply with totalNum
     * of 0 or less adds nothing, a TOAST status shows the server's message, and any other outcome
     * is ignored.
     */
    public void loadMessage() {
        livePresenter.loadLiveHistoryMessage(liveDetail.liveId,true, new OnResultListener<LiveHistoryMessageOut>() {
            @Override
            public void onResult(BaseEntity<LiveHistoryMessageOut> data) {
                if (data != null && data.getRt()!=null&& "SUCCESS".equals(data.status)) {
                    LiveHistoryMessageOut liveHistoryMessageOut=data.getRt();
                    if (liveHistoryMessageOut.getTotalNum()<=0)return;
                    List<LiveHistoryMessageOut.LiveHistoryMessage> messageList = liveHistoryMessageOut.getResultList();
                    LinkedList<LiveRoomBean> history = new LinkedList<>();
                    LinkedList<LiveRoomBean> messageBeans=new LinkedList<>();
                    for (LiveHistoryMessageOut.LiveHistoryMessage historyMessage : messageList) {
                        Message message = new Message();
                        // A target id of 0 is mapped to this room's chatRoomId so that the room
                        // filter accepts it; any other id becomes its decimal string and passes
                        // only if it equals chatRoomId.
                        if (historyMessage.getTargetId() == 0) {
                            message.setTargetId(liveDetail.chatRoomId);
                        } else {
                            message.setTargetId(historyMessage.getTargetId() + "");
                        }
                        message.setSentTime(historyMessage.getMsgTimestamp());
                        message.setSenderUserId(historyMessage.getFromUserId());
                        message.setObjectName(historyMessage.getObjectName());
                        // The cast to int keeps only the low 32 bits of the id.
                        message.setMessageId((int) historyMessage.getId());
                        message.setConversationType(Conversation.ConversationType.setValue(historyMessage.getConversationType()));
                        // The content is built from the history entry; only text, image and H5
                        // content produce rows in onMessageEvent.
                        message.setContent(ChatManager.createMessageContent(historyMessage));
                        onMessageEvent(new LiveRoomEvent(message));
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    ToastUtils.show(getActivity(), data.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
