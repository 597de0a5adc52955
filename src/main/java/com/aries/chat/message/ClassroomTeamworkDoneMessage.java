/*
 * Defines a chat message that carries only a work id, encoded as UTF-8 JSON under the key workId
 * and copied through a Parcel as one string. Decoding, encoding and parcelling follow the same
 * pattern as the other message classes in this package.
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
 * 组队学习完成消息
 */
@MessageTag(value = "aries:classroomTeamworkDone", flag = MessageTag.ISCOUNTED)
public class ClassroomTeamworkDoneMessage extends MessageContent {
    private String workId;//作业id

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<ClassroomTeamworkDoneMessage> CREATOR = new Creator<ClassroomTeamworkDoneMessage>() {
        public ClassroomTeamworkDoneMessage createFromParcel(Parcel source) {
            return new ClassroomTeamworkDoneMessage(source);
        }

        public ClassroomTeamworkDoneMessage[] newArray(int size) {
            return new ClassroomTeamworkDoneMessage[size];
        }
    };

    public ClassroomTeamworkDoneMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public ClassroomTeamworkDoneMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The key is read only if it is present, so a message without it keeps workId null.
            if (jsonObject.has("workId"))
                workId = jsonObject.optString("workId");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips a null workId, so an unset id encodes as "{}".
            jsonObject.putOpt("workId", workId);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after a failure, and encode then returns null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ClassroomTeamworkDoneMessage(Parcel in) {
        this.workId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here is the one the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, this.workId);
    }

    public String getWorkId() {
        return workId;
    }
}
