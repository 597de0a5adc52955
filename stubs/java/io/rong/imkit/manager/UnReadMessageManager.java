/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.manager.UnReadMessageManager (not served): tells
 * observers the unread count of the conversation types they asked for, at once and whenever the
 * stand-in IM store changes.
 */
package io.rong.imkit.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new ConcurrentHashMap<IUnReadMessageObserver, Conversation.ConversationType[]>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private UnReadMessageManager() {
        RongIMClient.getInstance().addStoreObserver(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
                    entry.getKey().onCountChanged(RongIMClient.getInstance().unreadCount(false, entry.getValue()));
                }
            }
        });
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        if (observer == null) return;
        observers.put(observer, types == null ? new Conversation.ConversationType[0] : types);
        observer.onCountChanged(RongIMClient.getInstance().unreadCount(false, types));
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        if (observer != null) observers.remove(observer);
    }
}
