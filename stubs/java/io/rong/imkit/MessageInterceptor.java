/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.MessageInterceptor (not served): hooks the stand-in
 * IM client asks before sending (true: not sent), after sending, and before handing a received
 * message to the listeners (true: dropped).
 */
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface MessageInterceptor {
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);
}
