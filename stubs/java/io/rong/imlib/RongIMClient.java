/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (not served), written from the app's
 * calls. It serves one local user with no server:
 *  - connect(token) succeeds for a non-empty token and reports CONNECTING then CONNECTED to the
 *    status listeners; the user id is the token's text before the first '@' (the backend
 *    stand-in's chat/getTokenByUid record issues "<uid>@...");
 *  - a sent message is kept in the local store (its conversation and the conversation list), the
 *    send callback gets onAttached then onSuccess, and the message comes back to the receive
 *    listeners, its content decoded again from its encoded bytes through the type registered
 *    for its object name (registerMessageType);
 *  - chat rooms must be joined before sending to them; directional messages come back only when
 *    the local user is one of the named users;
 *  - while the app is in the background, a delivered message of a notifying conversation outside
 *    the quiet hours is broadcast to the app's push receiver (io.rong.push).
 * Callbacks run on the main thread, after the call returns.
 */
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected"),
        NOT_IN_CHATROOM(2, "not in this chat room"),
        PARAMETER_ERROR(3, "bad parameter");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONNECTION_EXIST(1),
        RC_CONN_TOKEN_INCORRECT(2);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0, "connected"),
            CONNECTING(1, "connecting"),
            UNCONNECTED(2, "disconnected"),
            /**
             * Nothing here ever reports this status, whereas the SDK sends it when the same user
             * signs in on another device.
             */
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "signed in on another device"),
            TOKEN_INCORRECT(4, "token incorrect"),
            SIGN_OUT(5, "signed out");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new LinkedHashMap<String, Class<? extends MessageContent>>();

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(RichContentMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        registerMessageType(ContactNotificationMessage.class);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<ConnectionStatusListener>();
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<OnReceiveMessageWrapperListener>();
    private final List<Runnable> storeObservers = new CopyOnWriteArrayList<Runnable>();
    private final List<Message> store = new ArrayList<Message>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new LinkedHashMap<String, Conversation.ConversationNotificationStatus>();
    private final Set<String> chatRooms = new LinkedHashSet<String>();
    private Context context;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private boolean reconnectKickEnable;
    private String quietStart;
    private int quietMinutes;
    private int nextMessageId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context (for the push broadcast). */
    public static void init(Context context, String appKey) {
        // appKey is ignored here; the SDK needs the app key to know which app the client connects
        // to.
        INSTANCE.context = context.getApplicationContext();
    }

    /** Registers a content type under its @MessageTag value; received messages decode into it. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        synchronized (MESSAGE_TYPES) {
            MESSAGE_TYPES.put(tag.value(), type);
        }
    }

    public static void connect(String token, final ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null && !INSTANCE.statusListeners.contains(listener)) INSTANCE.statusListeners.add(listener);
    }

    private void doConnect(String token, final ConnectCallback callback) {
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                }
            });
            return;
        }
        final String userId = token == null ? "" : (token.contains("@") ? token.substring(0, token.indexOf('@')) : token);
        if (TextUtils.isEmpty(userId)) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(new Runnable() {
            @Override
            public void run() {
                if (!userId.equals(currentUserId)) {
                    synchronized (store) {
                        store.clear();
                        conversations.clear();
                    }
                }
                currentUserId = userId;
                if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) callback.onSuccess(userId);
            }
        });
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionStatusListener listener : statusListeners) listener.onChanged(newStatus);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The flag is stored and never read, so it has no effect here; in the SDK it decides which
     * device stays signed in when a reconnect meets another login.
     */
    public void setReconnectKickEnable(boolean enable) {
        reconnectKickEnable = enable;
    }

    /** Disconnects; the user and the local store stay for the next connect. */
    public void disconnect() {
        chatRooms.clear();
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Disconnects and forgets the user. */
    public void logout() {
        chatRooms.clear();
        currentUserId = null;
        currentUserInfo = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    // ---- the stand-in's plumbing for io.rong.imkit (not app API) ----

    public void addReceiveListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null) receiveListeners.add(listener);
    }

    public void removeReceiveListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Runs observer on the main thread whenever stored messages or conversations change. */
    public void addStoreObserver(Runnable observer) {
        storeObservers.add(observer);
    }

    public void removeStoreObserver(Runnable observer) {
        storeObservers.remove(observer);
    }

    private void notifyStore() {
        post(new Runnable() {
            @Override
            public void run() {
                for (Runnable observer : storeObservers) observer.run();
            }
        });
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    /**
     * Only stored locally and always answered with onSuccess; in the SDK the setting goes to the
     * server and the callback can get an error. inQuietHours reads these two fields when deciding
     * whether to broadcast a push.
     */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        quietStart = startTime;
        quietMinutes = spanMinutes;
        if (callback != null) {
            final OperationCallback cb = callback;
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    /** The messages kept for one conversation, oldest first. */
    public List<Message> getStoredMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<Message>();
        synchronized (store) {
            for (Message message : store) {
                if (message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)) list.add(message);
            }
        }
        return list;
    }

    // ---- conversations ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> list = conversationsOf(types);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(list);
            }
        });
    }

    /** Conversations of the given types (all when none given), latest first; chat rooms never. */
    public List<Conversation> conversationsOf(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.<Conversation.ConversationType>emptyList() : Arrays.asList(types);
        List<Conversation> list = new ArrayList<Conversation>();
        synchronized (store) {
            for (Conversation conversation : conversations.values()) {
                if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public void getUnreadCount(Conversation.ConversationType[] types, boolean containBlocked, final ResultCallback<Integer> callback) {
        final int count = unreadCount(containBlocked, types);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(count);
            }
        });
    }

    public int unreadCount(boolean containBlocked, Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : conversationsOf(types)) {
            if (!containBlocked && conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) continue;
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    /**
     * timestamp is ignored and the whole conversation's unread count drops to zero; in the SDK
     * only messages up to that time are marked read.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, final OperationCallback callback) {
        synchronized (store) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) conversation.setUnreadMessageCount(0);
        }
        notifyStore();
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (store) {
            List<Message> remove = getStoredMessages(type, targetId);
            store.removeAll(remove);
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setLatestMessage(null);
                conversation.setUnreadMessageCount(0);
            }
        }
        notifyStore();
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(true);
                }
            });
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus notifyStatus,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (store) {
            notificationStatus.put(key(type, targetId), notifyStatus);
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) conversation.setNotificationStatus(notifyStatus);
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(notifyStatus);
                }
            });
        }
    }

    // ---- chat rooms ----

    public void joinChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        final boolean ok = status == ConnectionStatusListener.ConnectionStatus.CONNECTED && !TextUtils.isEmpty(chatRoomId);
        if (ok) chatRooms.add(chatRoomId);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (ok) callback.onSuccess();
                else callback.onError(TextUtils.isEmpty(chatRoomId) ? ErrorCode.PARAMETER_ERROR : ErrorCode.NOT_CONNECTED);
            }
        });
    }

    public void quitChatRoom(String chatRoomId, final OperationCallback callback) {
        final boolean was = chatRooms.remove(chatRoomId);
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (was) callback.onSuccess();
                else callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    // ---- sending ----

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(message, null, callback);
    }

    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content, String[] userIds,
                                       String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), userIds == null ? new String[0] : userIds, callback);
    }

    /**
     * No file is uploaded here: the local URI becomes the remote one, and onProgress is called
     * once with 100 just before onSuccess, whereas the SDK uploads the image and reports progress
     * as it goes.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, final ImageMessage content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        if (content.getRemoteUri() == null) content.setRemoteUri(content.getLocalUri());
        send(Message.obtain(targetId, type, content), null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                if (callback == null) return;
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (callback != null) callback.onError(message, errorCode);
            }
        });
    }

    private void send(final Message message, final String[] receivers, final IRongCallback.ISendMessageCallback callback) {
        final MessageInterceptor interceptor = IMCenter.getInstance().getMessageInterceptor();
        if (message == null || message.getContent() == null) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setObjectName(Message.objectNameOf(message.getContent()));
        if (attachUserInfo && message.getContent().getUserInfo() == null) message.getContent().setUserInfo(currentUserInfo);
        final ErrorCode error;
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            error = ErrorCode.NOT_CONNECTED;
        } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM && !chatRooms.contains(message.getTargetId())) {
            error = ErrorCode.NOT_IN_CHATROOM;
        } else {
            error = null;
        }
        synchronized (store) {
            message.setMessageId(++nextMessageId);
        }
        if (callback != null) callback.onAttached(message);
        if (error == null) keep(message);
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    if (callback != null) callback.onError(message, error);
                    return;
                }
                if (callback != null) callback.onSuccess(message);
                if (interceptor != null) interceptor.interceptOnSentMessage(message);
                if (receivers == null || Arrays.asList(receivers).contains(currentUserId)) deliver(copyFromServer(message));
            }
        });
    }

    /** Stores a persisted message in its conversation (chat rooms keep nothing). */
    private void keep(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) return;
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag != null && (tag.flag() & MessageTag.ISPERSISTED) == 0) return;
        synchronized (store) {
            store.add(message);
            String key = key(message.getConversationType(), message.getTargetId());
            Conversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new Conversation(message.getConversationType(), message.getTargetId());
                Conversation.ConversationNotificationStatus notify = notificationStatus.get(key);
                if (notify != null) conversation.setNotificationStatus(notify);
                conversations.put(key, conversation);
            }
            conversation.setLatestMessage(message);
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && tag != null && tag.flag() == MessageTag.ISCOUNTED) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        notifyStore();
    }

    /** The message as the server hands it back: its content decoded from its encoded bytes. */
    private Message copyFromServer(Message sent) {
        Message copy = new Message();
        copy.setConversationType(sent.getConversationType());
        copy.setTargetId(sent.getTargetId());
        copy.setMessageId(sent.getMessageId());
        copy.setSenderUserId(sent.getSenderUserId());
        copy.setMessageDirection(sent.getMessageDirection());
        copy.setSentTime(sent.getSentTime());
        copy.setReceivedTime(System.currentTimeMillis());
        copy.setObjectName(sent.getObjectName());
        copy.setContent(decode(sent.getObjectName(), sent.getContent()));
        return copy;
    }

    private static MessageContent decode(String objectName, MessageContent content) {
        Class<? extends MessageContent> type;
        synchronized (MESSAGE_TYPES) {
            type = MESSAGE_TYPES.get(objectName);
        }
        if (type == null) return content;
        try {
            Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
            return constructor.newInstance((Object) content.encode());
        } catch (Exception e) {
            return content;
        }
    }

    private void deliver(Message message) {
        MessageInterceptor interceptor = IMCenter.getInstance().getMessageInterceptor();
        if (interceptor != null && interceptor.interceptReceivedMessage(message, 0, false, false)) return;
        for (OnReceiveMessageWrapperListener listener : receiveListeners) {
            listener.onReceived(message, 0, false, false);
        }
        pushIfInBackground(message);
    }

    private void pushIfInBackground(Message message) {
        if (context == null || message.getConversationType() == Conversation.ConversationType.CHATROOM) return;
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        Conversation.ConversationNotificationStatus notify = notificationStatus.get(key(message.getConversationType(), message.getTargetId()));
        if (notify == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB || inQuietHours()) return;
        PushNotificationMessage push = new PushNotificationMessage(message.getConversationType().getName(), message.getTargetId(),
                message.getSenderUserId(), message.getObjectName(), summaryOf(message.getContent()));
        Intent intent = new Intent(RongPushClient.ACTION_MESSAGE_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(RongPushClient.EXTRA_PUSH_TYPE, PushType.RONG.getName());
        intent.putExtra(RongPushClient.EXTRA_MESSAGE, push);
        context.sendBroadcast(intent);
    }

    private static String summaryOf(MessageContent content) {
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        List<String> words = content.getSearchableWord();
        return words == null || words.isEmpty() ? "" : words.get(0);
    }

    /** Whether now falls in [quietStart, quietStart + quietMinutes). */
    private boolean inQuietHours() {
        if (quietStart == null || quietMinutes <= 0) return false;
        String[] parts = quietStart.split(":");
        int start = Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int offset = ((minute - start) % 1440 + 1440) % 1440;
        return offset < quietMinutes;
    }
}
