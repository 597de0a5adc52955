/*
 * Keeps the message list for the chat room named by CloudClassManager.chatRoomId and tells
 * registered listeners when it grows. init subscribes the instance to EventBus, forces a
 * connection and joins the room, and each later CONNECTED status rejoins through the same shared
 * callback. Messages enter the list two ways: a successful send from this instance, and a
 * ChatRoomEvent whose target is this room. Both paths go through assembleMessageBean, which
 * appends a MessageBean and notifies listeners. release undoes init by unsubscribing, clearing the
 * list and listeners, and quitting the room.
 */
package com.dordenex.zscloudclass.manager

import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.widget.Toast
import com.aries.chat.manager.ChatManager
import com.aries.common.event.ChatRoomEvent
import com.aries.common.event.RongYunConnectEvent
import com.aries.common.manager.UserManager
import com.aries.common.util.ToastUtils
import com.dordenex.applib.util.MapUtils
import com.dordenex.zscloudclass.bean.MessageBean
import com.dordenex.zscloudclass.listener.OnChatLoaderListener
import com.dordenex.zscloudclass.listener.OnMessageListChangeListener
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.common.util.utils.LogCatUtil
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天室资源管理
 * */
class ChatLoader {
    private val TAG = ChatLoader::class.java.simpleName

    /**
     * loadMessage hands out this same mutable list, so holders see later appends and the clear
     * done by release.
     */
    private val messageList = mutableListOf<MessageBean>()          //本地消息集合
    /**
     * Because this is a set, a listener registered twice is notified only once per change.
     */
    private val dataChangeListeners = HashSet<OnMessageListChangeListener>() //消息列表集合监听器

    fun init() {
        // EventBus throws when an already registered subscriber registers again, so unregistering
        // first lets init be called repeatedly.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
        ChatManager.getInstance().forceConnect()
        //加入聊天室
        RongIMClient.getInstance().joinChatRoom(CloudClassManager.chatRoomId, -1, callback)
    }

    /**
     * Returns the live backing list, not a snapshot.
     */
    fun loadMessage(): List<MessageBean> {
        return messageList
    }

    fun sendTextMessage(text: String, onChatLoaderListener: OnChatLoaderListener?) =
        sendChatMessage(0, text, onChatLoaderListener)


    // type: 0 = text message, 1 = clap message
    private fun sendChatMessage(type: Int, content: String, loaderListener: OnChatLoaderListener?) {
        var imageMessage: Message
        // The type picks the content: 0 builds a TextMessage and 1 builds a clap
        // RichContentMessage. Any other value returns without sending anything.
        when (type) {
            0 -> {
                val textMessage: MessageContent =
                    TextMessage.obtain(content)
                imageMessage =
                    Message.obtain(
                        CloudClassManager.chatRoomId,
                        Conversation.ConversationType.CHATROOM,
                        textMessage
                    )
            }

            1 -> {
                val richContentMessage =
                    RichContentMessage.obtain("", "", clapImageUrl)
                richContentMessage.extra = "clapGift"
                imageMessage =
                    Message.obtain(
                        CloudClassManager.chatRoomId,
                        Conversation.ConversationType.CHATROOM,
                        richContentMessage
                    )
            }

            else -> {
                return
            }
        }
        RongIM.getInstance()
            .sendMessage(imageMessage, null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(p0: Message?) {

                }

                // A message is added to the local list only after the send succeeds, so a failed
                // send never shows up.
                override fun onSuccess(message: Message?) {
                    CloudClassManager.cmdDispatch.liveMessageCountRecord()
                    assembleMessageBean(message)
                    loaderListener?.onMessageSendSuccess()
                }

                // The listener gets no call on failure; the user only sees a toast and the failure
                // goes to the operation log.
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                    Log.e(TAG, "onError: ${errorCode?.message}")
                    ToastUtils.show(GlobalContext.getAppContext(), "发送失败", Toast.LENGTH_SHORT)
                    CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "发送聊天消息失败 ErrorCode: $errorCode")))
                }
            })
    }

    /**
     * Only TextMessage and RichContentMessage become beans, and other content returns with no
     * notification. For example, text "hi" gives txt "hi", messageType 0 and an empty imageUri,
     * while rich content gives an empty txt, messageType 1 and its imgUrl.
     */
    private fun assembleMessageBean(message: Message?) {
        val contentType: MessageContent? =
            message?.content
        var txt = ""
        var messageType = 0
        var imgUrl = ""
        //如果是文本消息
        if (contentType is TextMessage) {
            val testMessage = message?.content as TextMessage
            txt = testMessage.content
            messageType = 0
            imgUrl = ""
        } else if (contentType is RichContentMessage) {
            val richTestMessage = message?.content as RichContentMessage
            imgUrl = richTestMessage.imgUrl
            messageType = 1
            txt = ""
        } else {
            return
        }
        //是否有名字
        var userInfo = contentType?.userInfo
        // When userInfo exists but has a blank name, the name is written back into that userInfo
        // as the local user's name. When userInfo is null, both name and portrait become "".
        if (userInfo?.name.isNullOrEmpty() && userInfo != null) {
            userInfo?.name = UserManager.getInstance().userName
        }
        messageList.add(
            MessageBean(
                userInfo?.name ?: "",
                txt,
                userInfo?.portraitUri?.toString() ?: "",
                messageType = messageType,
                imageUri = imgUrl
            )
        )
        // Passes the size after the append, e.g. 3 when the third bean is added, which is one past
        // the new item's index.
        notifyMessageListChange(messageList.size)
    }

    /**
     * Delivered on the main thread, so the list and listeners are touched there on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTextMessage(chatRoomEvent: ChatRoomEvent) {
        val message = chatRoomEvent.message
        // Null messages and messages for other rooms are ignored.
        if (message != null && TextUtils.equals(message.targetId, CloudClassManager.chatRoomId)) {
            LogCatUtil.DLog(TAG, "Text1age:${message.toString()}")
            assembleMessageBean(message)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRongYunConnectEvent(connectEvent: RongYunConnectEvent) {
        LogCatUtil.ELog(TAG, "connectEvent" + connectEvent.toString())
        // Expects data to hold a ConnectionStatus; any other type makes this cast throw.
        val connect: RongIMClient.ConnectionStatusListener.ConnectionStatus =
            connectEvent.data as RongIMClient.ConnectionStatusListener.ConnectionStatus

        //重连机制
        if (connect == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // The room is re-entered on every CONNECTED status, which covers reconnects after a
            // drop.
            RongIMClient.getInstance()
                .joinChatRoom(CloudClassManager.chatRoomId, -1, callback)
        }
    }

    fun registerOnMessageListChangeListener(listener: OnMessageListChangeListener) {
        dataChangeListeners.add(listener)
    }

    fun removeOnMessageListChangeListener(listener: OnMessageListChangeListener) {
        dataChangeListeners.remove(listener)
    }


    private fun notifyMessageListChange(newPosition: Int) {
        dataChangeListeners.forEach {
            it.onNotifyMessageListChange(newPosition)
        }
    }

    /**
     * Both init and the reconnect path share this callback. A failed join is logged.
     */
    private val callback = object : RongIMClient.OperationCallback() {
        override fun onSuccess() {
            Log.e(TAG, "加入聊天室成功chatRoomId: ${CloudClassManager.chatRoomId}")
            // A successful join is recorded in the operation log along with the room id.
            CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入聊天室成功: chatRoomId = ${CloudClassManager.chatRoomId}")))
        }

        override fun onError(p0: RongIMClient.ErrorCode?) {
            Log.e(TAG, "加入聊天室失败chatRoomId: ${CloudClassManager.chatRoomId} ErrorCode: $p0")
            CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入聊天室失败 ErrorCode: $p0")))
        }
    }


    /**
     * Any release failure is ignored, and only a successful quit is logged.
     */
    fun release() {
        EventBus.getDefault().unregister(this)
        messageList.clear()
        dataChangeListeners.clear()
        RongIMClient.getInstance()
            .quitChatRoom(CloudClassManager.chatRoomId, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "退出聊天室成功")))
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {

                }
            })
    }

    fun sendClapMessage() {
        // Sends with no listener, so the caller is told neither of success nor of failure.
        sendChatMessage(1, "", null)
    }

    /**
     * Must be set before sendClapMessage; while it is "", clap messages carry an empty image URL.
     */
    var clapImageUrl = ""
}
