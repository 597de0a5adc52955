/*
 * Holds a vote deletion (just the vote id) as RongCloud message content. encode writes {"voteId":
 * ...} as UTF-8 JSON, the byte[] constructor reads it back, and writeToParcel with the Parcel
 * constructor carry the same single field for CREATOR.
 */
package com.aries.chat.message;

import android.os.Parcel;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票删除消息
 */
@MessageTag(value = "aries:groupChatVoteDel", flag = MessageTag.ISCOUNTED)
public class VoteDelMessage extends MessageContent {
    private String voteId;//投票id

    public static final Creator<VoteDelMessage> CREATOR = new Creator<VoteDelMessage>() {
        public VoteDelMessage createFromParcel(Parcel source) {
            return new VoteDelMessage(source);
        }

        public VoteDelMessage[] newArray(int size) {
            return new VoteDelMessage[size];
        }
    };

    /**
     * voteId stays null, so encode yields "{}".
     */
    public VoteDelMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public VoteDelMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is always available in Java, so this catch is not expected to run.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("voteId"))
                voteId = jsonObject.optString("voteId");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips a null voteId, leaving "{}", which decodes back to a null voteId.
            jsonObject.putOpt("voteId", voteId);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only when a catch ran.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VoteDelMessage(Parcel in) {
        // A single string matches the single write in writeToParcel.
        this.voteId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.voteId);
    }

    public String getVoteId() {
        return voteId;
    }
}
