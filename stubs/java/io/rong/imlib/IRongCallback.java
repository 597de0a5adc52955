/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.IRongCallback (not served): the send callback the
 * app passes to sendMessage / sendDirectionalMessage.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
