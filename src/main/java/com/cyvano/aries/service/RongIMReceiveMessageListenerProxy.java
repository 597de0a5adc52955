/*
 * Receives RongIM messages, passes each one first through the shared AppIMViewMode, and hands it
 * to MyOnReceiveMessageListener only if the view model did not hold it back for throttling.
 */
package com.cyvano.aries.service;

import androidx.lifecycle.ViewModelProvider;

import com.aries.chat.config.MyOnReceiveMessageListener;
import com.cyvano.aries.AriesApplication;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongIMReceiveMessageListenerProxy extends RongIMClient.OnReceiveMessageWrapperListener {

    private final AppIMViewMode globalViewMode;
    private final MyOnReceiveMessageListener myOnReceiveMessageListener;

    public RongIMReceiveMessageListenerProxy() {
        // Obtained through the application as ViewModelStoreOwner, so every proxy built this way
        // shares one AppIMViewMode, along with its registered LiveData and its throttle state.
        this.globalViewMode = new ViewModelProvider(AriesApplication.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(AriesApplication.getInstance().getApplication()))
                .get(AppIMViewMode.class);
        this.myOnReceiveMessageListener = new MyOnReceiveMessageListener();
    }

    @Override
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        boolean b = globalViewMode.pushRongIMMessage(message, left);
        // A throttled message returns true here without reaching the delegate listener. That
        // listener only sees it if it is released later, and the release goes through dispatchMsg
        // rather than this path.
        if(b) return b;

        return myOnReceiveMessageListener.onReceived(message, left);
    }
}
