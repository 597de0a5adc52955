/*
 * Receives RongIM messages and fans them out on the main thread to every registered LiveData, and
 * also to two cloud-class managers for certain object names. A set of message types is throttled:
 * within each 3-second window, the first occurrence of a given content goes out at once. Repeats
 * are held back, and only the latest per content is kept. A main-thread timer releases the held
 * messages at the end of the window and keeps running while anything is queued. Group messages
 * with no remaining backlog may also get their unread status cleared.
 */
package com.cyvano.aries.service;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.aries.chat.manager.ChatGroupUserInfoManager;
import com.aries.chat.manager.ChatManager;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AppIMViewMode extends AndroidViewModel {
    private final String TAG = "AppIMViewMode";
    private final Handler mPostHandle;
    /**
     * Object names that are also passed to both CloudClassManager variants after the LiveData
     * fan-out.
     */
    private final Set<String> cloudClassImAffinity ;
    /**
     * Object names subject to the 3-second duplicate throttle. groupRefreshMsg is in both sets.
     */
    private final Set<String> flowFilterImAffinity ;
    private final long FILTER_TIME_SPAN = 3000; //3秒
    /**
     * Contents already dispatched in the current window. It is cleared each time the timer fires.
     */
    private final Set<MessageContent> filterMessageActionSet=new HashSet<>();
    /**
     * Held-back repeats keyed by content. A later repeat with the same key replaces the earlier
     * message, so only the newest is released.
     */
    private final HashMap<MessageContent, Message> pendingMessageQueue = new HashMap<MessageContent, Message>();
    private final Set<MutableLiveData<Message>> mutableLiveDatas = new HashSet<>();
    private boolean flowFilterStart = false;

    public AppIMViewMode(Application application) {
        super(application);
        cloudClassImAffinity = new HashSet<>();
        flowFilterImAffinity = new HashSet<>();
        // Bound to the main looper, so the LiveData updates, the manager dispatch and the throttle
        // timer all run on the main thread.
        mPostHandle = new Handler(application.getMainLooper());
        cloudClassImAffinity.add("aries:groupIntLiveMsg");
        cloudClassImAffinity.add("aries:groupRefreshMsg");
        cloudClassImAffinity.add("aries:groupChatVoteV2");
        cloudClassImAffinity.add("aries:groupChatCallRoll");
        cloudClassImAffinity.add("aries:groupChatCallGroupRoll");
        cloudClassImAffinity.add("aries:scoreboardSend");

        flowFilterImAffinity.add("aries:groupRefreshMsg");
        flowFilterImAffinity.add("aries:groupChatStuSign");
        flowFilterImAffinity.add("aries:groupChatVotePrompt");




    }

    /**
     * Returns true when the message is held back by the throttle, and false once it is dispatched.
     * The unread-status check runs only for messages that are dispatched now.
     */
    public boolean pushRongIMMessage(Message message, int left) {
        boolean isFlowFilterMessage = flowFilterMessage(message);
        if (isFlowFilterMessage) {
            //被过滤的信息
            return true;
        }

        ensureClearUnReadCount(message, left);

        //RongIM信息转发
        dispatchMsg(message);
        return false;
    }

    private void dispatchMsg(final Message message) {
        if (null != mPostHandle) {
            mPostHandle.post(() -> {
                for (MutableLiveData<Message> mutableLiveData : mutableLiveDatas) {
                    // setValue must run on the main thread, which is why the fan-out is posted
                    // through the main-looper handler.
                    mutableLiveData.setValue(message);
                }
            });
        }

        if(cloudClassImAffinity.contains(message.getObjectName())){
            if (null != mPostHandle) {
                mPostHandle.post(() -> {
                    CloudClassManager.Companion.dispatchMsg(message);
                    com.dordenex.tcc.manager.CloudClassManager.Companion.dispatchMsg(message);
                });
            }
        }
    }


    //返回是否最终需要拦截这个这个消息
    private boolean flowFilterMessage(Message message) {
        // Worked example: content C arrives at 0 s, is added to the set and passes through. A
        // repeat of C at 1 s is queued and true is returned. At 3 s the set clears and the queued
        // C is dispatched. At 6 s nothing is queued, so the loop stops.
        if (!flowFilterImAffinity.contains(message.getObjectName()))
            return false;

        startFlowFilterMessageLoop();

        MessageContent messageContent = message.getContent();
        boolean isFirst = filterMessageActionSet.add(messageContent);

        if (isFirst) {
            LogCatUtil.DLog(TAG, "单位时间没有这个消息执行过");
            return false;
        }
        LogCatUtil.DLog(TAG, "单位时间这个消息执行过, 把他加入队列");
        pendingMessageQueue.put(messageContent, message);
        return true;
    }

    private void startFlowFilterMessageLoop() {
        // Guarantees at most one pending timer. The flag is reset only when a tick finds the queue
        // empty.
        if(flowFilterStart) return;
        flowFilterStart = true;
        mPostHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                //清空
                filterMessageActionSet.clear();
                if (pendingMessageQueue.isEmpty()) {
                    //停止循环
                    flowFilterStart = false;
                } else {
                    Collection<Message> values = pendingMessageQueue.values();
                    for (Message message : values) {
                        LogCatUtil.DLog(TAG, "将队列里面的消息取出执行, " + message.getObjectName());
                        // Released messages go straight to dispatchMsg. They are not checked
                        // against the new window, and they skip the unread-status step.
                        dispatchMsg(message);
                    }
                    pendingMessageQueue.clear();
                    //执行
                    mPostHandle.postDelayed(this, FILTER_TIME_SPAN);
                }
            }
        }, FILTER_TIME_SPAN);
    }

    /**
     * Acts only on group messages with left == 0, and only when the local group set is non-empty.
     * For a target id not in that set, the id is parsed as an int to clear unread status;
     * non-numeric ids are caught and logged.
     */
    private void ensureClearUnReadCount(Message message, int left) {
        //没有未读消息，但是本地的群组有未读消息,更新
        if (message.getConversationType() == Conversation.ConversationType.GROUP && left == 0) {
            HashSet<String> groups = ChatGroupUserInfoManager.getInstance().getGroups();
            if (groups.isEmpty()) {
                return;
            }
            if (!groups.contains(message.getTargetId())) {
                try {
                    ChatManager.getInstance().clearMessagesUnreadStatus(Integer.parseInt(message.getTargetId()));
                    groups.remove(message.getTargetId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Backed by a set, so registering the same LiveData twice still gives it only one update per
     * message.
     */
    public void registerLiveData(final MutableLiveData<Message> mutableLiveData) {
        mutableLiveDatas.add(mutableLiveData);
    }

    public void unRegisterLiveData(final MutableLiveData<Message> mutableLiveData) {
        mutableLiveDatas.remove(mutableLiveData);
    }

}
