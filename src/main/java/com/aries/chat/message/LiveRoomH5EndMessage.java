/*
 * Defines a RongCloud IM message type, tagged aries:liveRoomH5 with flag ISCOUNTED, that holds one
 * field: the list of H5 cards as JSON text. The byte[] constructor stores whatever the contentList
 * key holds as a string. encode turns text that looks like an array back into a real JSON array
 * before sending. The parcel form copies just that one string.
 */
package com.aries.chat.message;

import android.os.Parcel;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间H5卡片结束消息
 */
@MessageTag(value = "aries:liveRoomH5", flag = MessageTag.ISCOUNTED)
public class LiveRoomH5EndMessage extends MessageContent {
    /**
     * Always stored as text. A JSON null value arrives as the string "null".
     */
    private String contentList;//H5卡片的JSON数组

    public static final Creator<LiveRoomH5EndMessage> CREATOR = new Creator<LiveRoomH5EndMessage>() {
        public LiveRoomH5EndMessage createFromParcel(Parcel source) {
            return new LiveRoomH5EndMessage(source);
        }

        public LiveRoomH5EndMessage[] newArray(int size) {
            return new LiveRoomH5EndMessage[size];
        }
    };

    public LiveRoomH5EndMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public LiveRoomH5EndMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The array may come as a JSON array or as its text.
            if (jsonObject.has("contentList"))
                contentList = String.valueOf(jsonObject.opt("contentList"));
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (contentList != null)
                jsonObject.put("contentList", contentList.trim().startsWith("[") ? new JSONArray(contentList) : contentList);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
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
     * Reads the fields in the order writeToParcel writes them.
     */
    public LiveRoomH5EndMessage(Parcel in) {
        // This single string is the whole parcel layout, matching writeToParcel.
        this.contentList = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.contentList);
    }

    public String getContentList() {
        return contentList;
    }
}
