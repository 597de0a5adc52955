/*
 * Defines a RongCloud IM message type, tagged aries:communityShare with flag ISCOUNTED, that
 * carries a share card's title, its summary and a text of post ids. encode writes the three
 * strings as a UTF-8 JSON object, and the byte[] constructor reads them back. The Parcel
 * constructor and writeToParcel copy them in the fixed order title, describe, businessIds. The
 * class has getters but no setters, so its fields are filled only by those two constructors.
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
 * 社区动态分享卡片消息
 */
@MessageTag(value = "aries:communityShare", flag = MessageTag.ISCOUNTED)
public class CommunityShareMessage extends MessageContent {
    private String title;//标题
    private String describe;//摘要
    /**
     * Kept as text. optString turns an incoming array like [1,2] into the string "[1,2]", and
     * encode then writes it as a JSON string, not as an array.
     */
    private String businessIds;//动态id的JSON数组

    public static final Creator<CommunityShareMessage> CREATOR = new Creator<CommunityShareMessage>() {
        public CommunityShareMessage createFromParcel(Parcel source) {
            return new CommunityShareMessage(source);
        }

        public CommunityShareMessage[] newArray(int size) {
            return new CommunityShareMessage[size];
        }
    };

    public CommunityShareMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public CommunityShareMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each has check leaves an absent key's field null instead of the empty string that
            // optString would give.
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("describe"))
                describe = jsonObject.optString("describe");
            if (jsonObject.has("businessIds"))
                businessIds = jsonObject.optString("businessIds");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so unset fields produce no key at all.
            jsonObject.putOpt("title", title);
            jsonObject.putOpt("describe", describe);
            jsonObject.putOpt("businessIds", businessIds);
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
    public CommunityShareMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.describe = ParcelUtils.readFromParcel(in);
        this.businessIds = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.describe);
        ParcelUtils.writeToParcel(dest, this.businessIds);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getBusinessIds() {
        return businessIds;
    }
}
