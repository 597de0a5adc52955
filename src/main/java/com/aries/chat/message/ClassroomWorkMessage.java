/*
 * Defines a chat message that holds one work id. Its wire form is UTF-8 JSON with a workId key,
 * and its Parcel form is that one string. It matches ClassroomTeamworkDoneMessage field for field
 * and differs only in its MessageTag value.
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
 * 课堂组队学习消息
 */
@MessageTag(value = "aries:classroomWork", flag = MessageTag.ISCOUNTED)
public class ClassroomWorkMessage extends MessageContent {
    private String workId;//作业id

    /**
     * Android calls createFromParcel, which hands the Parcel to the Parcel constructor.
     */
    public static final Creator<ClassroomWorkMessage> CREATOR = new Creator<ClassroomWorkMessage>() {
        public ClassroomWorkMessage createFromParcel(Parcel source) {
            return new ClassroomWorkMessage(source);
        }

        public ClassroomWorkMessage[] newArray(int size) {
            return new ClassroomWorkMessage[size];
        }
    };

    public ClassroomWorkMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public ClassroomWorkMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The has() check keeps workId null when the key is absent; optString alone would give
            // an empty string.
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
            // putOpt skips a null workId, which leaves an empty object.
            jsonObject.putOpt("workId", workId);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned when building the JSON or its bytes fails.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ClassroomWorkMessage(Parcel in) {
        this.workId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one field that the Parcel constructor reads back.
        ParcelUtils.writeToParcel(dest, this.workId);
    }

    public String getWorkId() {
        return workId;
    }
}
