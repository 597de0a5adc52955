/*
 * Defines a RongCloud IM message type, tagged aries:liveRefresh with flag NONE, that carries no
 * fields: incoming bytes are ignored, encode always sends an empty JSON object, and the parcel
 * form writes and reads nothing.
 */
package com.aries.chat.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 直播间刷新消息：只作通知，收到后直播间重新拉取状态
 */
@MessageTag(value = "aries:liveRefresh", flag = MessageTag.NONE)
public class LiveRefreshMessage extends MessageContent {

    public static final Creator<LiveRefreshMessage> CREATOR = new Creator<LiveRefreshMessage>() {
        public LiveRefreshMessage createFromParcel(Parcel source) {
            return new LiveRefreshMessage(source);
        }

        public LiveRefreshMessage[] newArray(int size) {
            return new LiveRefreshMessage[size];
        }
    };

    public LiveRefreshMessage() {
    }

    /**
     * The payload carries nothing the app reads.
     */
    public LiveRefreshMessage(byte[] data) {
    }

    public LiveRefreshMessage(Parcel in) {
    }

    @Override
    public byte[] encode() {
        try {
            // Sends the empty object {} so the payload is still valid JSON.
            return "{}".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
