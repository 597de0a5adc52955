/*
 * Sends vote content under its own message tag, reusing VoteMessage's JSON and Parcel handling
 * unchanged.
 */
package com.aries.chat.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 投票消息（新版）：内容与 VoteMessage 相同，按新的消息类型下发，课堂与云课堂都按 VoteMessage 处理
 */
@MessageTag(value = "aries:groupChatVoteV2", flag = MessageTag.ISCOUNTED)
public class VoteMessageV2 extends VoteMessage {

    /**
     * A separate CREATOR lets a parcelled VoteMessageV2 come back as this class, not as the base
     * VoteMessage.
     */
    public static final Creator<VoteMessageV2> CREATOR = new Creator<VoteMessageV2>() {
        public VoteMessageV2 createFromParcel(Parcel source) {
            return new VoteMessageV2(source);
        }

        public VoteMessageV2[] newArray(int size) {
            return new VoteMessageV2[size];
        }
    };

    public VoteMessageV2() {
    }

    public VoteMessageV2(byte[] data) {
        super(data);
    }

    public VoteMessageV2(Parcel in) {
        super(in);
    }
}
