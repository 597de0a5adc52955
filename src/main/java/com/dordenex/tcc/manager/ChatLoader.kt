/*
 * Keeps an in-memory list of chat messages for a class session and relays drawing-board payloads
 * to listeners. init registers on EventBus, forces a connection and joins two chat rooms. Incoming
 * ChatRoomEvent messages are routed by target id: chat-room text and rich content are appended to
 * the list, and board-room CloudClassWhiteBoardMessage data is forwarded. Sent chat messages are
 * appended only after the send succeeds. release unregisters, clears the list and listeners and
 * quits both rooms; init can run again because it unregisters first.
 */
package com.dordenex.tcc.manager

import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.widget.Toast
import com.aries.chat.manager.ChatManager
import com.aries.chat.message.CloudClassWhiteBoardMessage
import com.aries.common.event.ChatRoomEvent
import com.aries.common.event.RongYunConnectEvent
import com.aries.common.manager.UserManager
import com.aries.common.util.ToastUtils
import com.dordenex.applib.util.MapUtils
import com.dordenex.tcc.bean.MessageBean
import com.dordenex.tcc.listener.OnChatLoaderListener
import com.dordenex.tcc.listener.OnMessageListChangeListener
import com.dordenex.tcc.listener.OnWhiteBoardMessageChangeListener
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.common.util.utils.LogCatUtil
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatLoader {
    private val TAG = this.javaClass.simpleName
    /**
     * This same mutable list is handed out by loadMessage, so callers see later appends and the
     * clear done in release.
     */
    private val messageList: MutableList<MessageBean> = ArrayList()
    /**
     * Being a HashSet, a listener registered twice is called once, and the call order is not
     * fixed.
     */
    private val dataChangeListeners = HashSet<OnMessageListChangeListener>()
    /**
     * sendChatMessage reads this when it builds the clap message, so it should be set before
     * sendClapMessage.
     */
    var clapImageUrl = ""
    fun init() {
        // EventBus throws if an object registers twice, so any earlier registration is removed
        // before registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)

        // 连接会话
        ChatManager.getInstance().forceConnect()

        // 加入聊天室
        RongIMClient.getInstance().joinChatRoom(CloudClassManager.chatRoomId, -1, callback)
        // A count of -1 joins without pulling earlier messages, so the list starts empty. Both
        // rooms share the one callback, and join errors are logged.
        RongIMClient.getInstance().joinChatRoom(CloudClassManager.boardRoomId, -1, callback)
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun loadMessage(): List<MessageBean> {
        return messageList
    }

    fun sendTextMessage(text: String, onChatLoaderListener: OnChatLoaderListener?) {
        sendChatMessage(0, text, onChatLoaderListener)
    }

    /**
     * sendChatMessage
     *
     * @param messageType           message type, 0=text, 1=imgUrl
     * @param text                  text
     * @param onChatLoaderListener  onChatLoaderListener
     */
    private fun sendChatMessage(messageType: Int, text: String, onChatLoaderListener: OnChatLoaderListener?) {
        // Type 0 builds a TextMessage from text. Type 1 ignores text and builds a rich message
        // from clapImageUrl. Any other type returns without sending, and the listener is never
        // called.
        val message: Message
        when (messageType) {
            0 -> {
                val chatMessage = TextMessage.obtain(text)
                message = Message.obtain(CloudClassManager.chatRoomId, Conversation.ConversationType.CHATROOM, chatMessage)
            }
            1 -> {
                // Title and content are left empty, and the extra tag marks the rich message as a
                // clap.
                val richContentMessage = RichContentMessage.obtain("", "", clapImageUrl)
                richContentMessage.extra = "clapGift"
                message = Message.obtain(CloudClassManager.chatRoomId, Conversation.ConversationType.CHATROOM, richContentMessage)
            }
            else -> return
        }
        // On success the message is counted and appended through assembleMessageBean, and only
        // then is the caller told. On failure the list is unchanged, a toast is shown and the
        // error goes to the operation log. The caller gets no failure callback.
        RongIM.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {}
            override fun onSuccess(message: Message?) {
                CloudClassManager.cmdDispatch.liveMessageCountRecord()
                assembleMessageBean(message)
                onChatLoaderListener?.onMessageSendSuccess()
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                Log.e(TAG, "onError: " + errorCode?.message)
                ToastUtils.show(GlobalContext.getAppContext(), "发送失败", Toast.LENGTH_SHORT)
                CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "发送聊天消息失败 ErrorCode: $errorCode")))
            }
        })
    }

    fun sendWhiteBoardMessage(text: String, onChatLoaderListener: OnChatLoaderListener?) {
        val chatMessage = CloudClassWhiteBoardMessage()
        chatMessage.data = text
        val userBean = CloudClassWhiteBoardMessage.User()
        // A null local uid is sent as 0.
        userBean.userId = CloudClassManager.localUid ?: 0
        chatMessage.user = userBean
        val message = Message.obtain(CloudClassManager.boardRoomId, Conversation.ConversationType.CHATROOM, chatMessage)
        // Board messages are not counted or appended to the chat list. A failure is only logged,
        // with no toast.
        RongIM.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {}
            override fun onSuccess(message: Message?) {
                onChatLoaderListener?.onMessageSendSuccess()
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                Log.e(TAG, "onError: " + errorCode?.message)
                CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "发送白板聊天消息失败 ErrorCode: $errorCode")))
            }
        })
    }

    /**
     * 创建聊天列表对象
     *
     * @param message message
     */
    private fun assembleMessageBean(message: Message?) {
        // 收到的消息的内容，如果是文字消息，是 TextMessage
        var messageType: Int
        var textMessage = ""
        var imgUrl = ""
        val messageContent = message?.content

        // Only TextMessage (type 0, empty imgUrl) and RichContentMessage (type 1, empty text)
        // produce an entry. Any other content, or a null message, returns with no append and no
        // notification.
        when (messageContent) {
            is TextMessage -> {
                textMessage = messageContent.content
                messageType = 0
            }
            is RichContentMessage -> {
                imgUrl = messageContent.imgUrl
                messageType = 1
            }
            else -> {
                return
            }
        }
        val userInfo = messageContent?.userInfo
        // A sender with a null or empty name takes the local user's name, and this changes the
        // message's own userInfo. With no userInfo at all, both the name and the portrait become
        // empty strings.
        if (userInfo?.name.isNullOrEmpty() && userInfo != null) {
            userInfo.name = UserManager.getInstance().userName
        }

        messageList.add(MessageBean(userInfo?.name
                ?: "", textMessage, userInfo?.portraitUri?.toString() ?: "", messageType, imgUrl))
        // Listeners get the size after the append, so the third message gives them 3.
        notifyMessageListChange(messageList.size)
    }

    /**
     * 监听收到文字和礼物消息
     *
     * @param chatRoomEvent chatRoomEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTextMessage(chatRoomEvent: ChatRoomEvent) {
        val message = chatRoomEvent.message
        if (message != null) {
            LogCatUtil.DLog("$TAG-tcc", "Text1age:" + message.toString())
            // Chat-room messages go to the list. Board-room messages are forwarded only when their
            // content is a CloudClassWhiteBoardMessage. Messages for any other target are dropped.
            if (TextUtils.equals(message.targetId, CloudClassManager.chatRoomId)) {
                assembleMessageBean(message)
            } else if (TextUtils.equals(message.targetId, CloudClassManager.boardRoomId)) {
                val messageContent: Any = chatRoomEvent.message.content
                if (messageContent is CloudClassWhiteBoardMessage) {
                    val text: String = messageContent.data
                    notifyWhiteBoardMessageChange(text)
                }
            }
        }
    }

    /**
     * 监听到融云服务端链接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRongYunConnectEvent(connectEvent: RongYunConnectEvent) {
        LogCatUtil.ELog("$TAG-tcc", "connectEvent$connectEvent")
        val status: ConnectionStatus? = connectEvent.data
        // Only CONNECTED triggers a rejoin; every other status is just logged.
        if (status === ConnectionStatus.CONNECTED) {
            // Both rooms are joined again here after a reconnect.
            RongIMClient.getInstance().joinChatRoom(CloudClassManager.chatRoomId, -1, callback)
            RongIMClient.getInstance().joinChatRoom(CloudClassManager.boardRoomId, -1, callback)
        }
    }

    /**
     * All four join calls share this callback. Results are written to logcat and the operation
     * log, and a failed join is not retried here; only a later CONNECTED event joins again.
     */
    private val callback: RongIMClient.OperationCallback = object : RongIMClient.OperationCallback() {
        override fun onSuccess() {
            Log.e(TAG, "加入聊天室成功chatRoomId: ${CloudClassManager.chatRoomId}")
            CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入聊天室成功: chatRoomId = ${CloudClassManager.chatRoomId}")))
        }

        override fun onError(errorCode: RongIMClient.ErrorCode?) {
            Log.e(TAG, "加入聊天室失败 ErrorCode: $errorCode")
            CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入聊天室失败 ErrorCode: $errorCode")))
        }
    }

    fun registerOnMessageListChangeListener(listener: OnMessageListChangeListener) {
        dataChangeListeners.add(listener)
    }

    fun removeOnMessageListChangeListener(listener: OnMessageListChangeListener) {
        dataChangeListeners.remove(listener)
    }

    private fun notifyMessageListChange(size: Int) {
        for (listener in dataChangeListeners) {
            listener.onNotifyMessageListChange(size)
        }
    }

    /**
     * Only listeners that also implement OnWhiteBoardMessageChangeListener receive board data; the
     * rest are skipped.
     */
    private fun notifyWhiteBoardMessageChange(content: String) {
        for (listener in dataChangeListeners) {
            if (listener is OnWhiteBoardMessageChangeListener) {
                listener.onWhiteBoardMessageReceive(content)
            }
        }
    }

    fun release() {
        // Unregistering comes first so that no event can append to the list while it is being
        // cleared.
        EventBus.getDefault().unregister(this)
        messageList.clear()
        dataChangeListeners.clear()
        // A failure to quit either room is silently ignored.
        RongIMClient.getInstance().quitChatRoom(CloudClassManager.chatRoomId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "退出聊天室成功")))
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
        })
        RongIMClient.getInstance().quitChatRoom(CloudClassManager.boardRoomId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "退出白板聊天室成功")))
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
        })
    }

    /**
     * With no listener passed, success shows only as a message-list change notification.
     */
    fun sendClapMessage() {
        sendChatMessage(1, "", null)
    }
}
