/*
 * Carries a chat message that tells a classroom view to refresh one business item, identified by
 * businessType and businessId, with refreshType holding one of the REFRESH_TYPE codes. The byte[]
 * constructor decodes a UTF-8 JSON payload key by key and keeps defaults for absent keys; the
 * nested user goes through parseUser. encode() sends an empty JSON object. equals and hashCode
 * compare type, businessId, businessType and refreshType, so two notices for the same item
 * collapse into one entry in sets and maps.
 */
package com.aries.chat.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息类
 */
@MessageTag(value = "aries:groupRefreshMsg", flag = 1)
public class ClassroomRefreshMessage extends MessageContent {

    /**
     * Codes for refreshType; the decoder stores any integer it receives, so values outside 1 to 3
     * pass through unchanged.
     */
    public static final int REFRESH_TYPE_UPDATE = 1;
    public static final int REFRESH_TYPE_DELETE = 2;
    public static final int REFRESH_TYPE_INSERT = 3;

    /**
     * Codes for businessType; they are sparse (1, 101, 105), and the decoder does not check
     * incoming values against them.
     */
    public static final int BUSINESS_TYPE_WORK = 1;
    public static final int BUSINESS_TYPE_VOTE = 101;
    public static final int BUSINESS_TYPE_QUESTION = 105;

    private String type;
    private User user;
    private int businessId;
    /**
     * -1 marks a payload that carried no msgId, because the decoder skips absent keys instead of
     * assigning 0.
     */
    private int msgId = -1;
    private int businessType;
    private int refreshType;

    public static final Creator<ClassroomRefreshMessage> CREATOR = new Creator<ClassroomRefreshMessage>() {
        public ClassroomRefreshMessage createFromParcel(Parcel source) {
            return new ClassroomRefreshMessage(source);
        }

        public ClassroomRefreshMessage[] newArray(int size) {
            return new ClassroomRefreshMessage[size];
        }
    };

    /**
     * Reads type, then user, then four ints, in the order writeToParcel writes them; a mismatch
     * would hand businessId's value to msgId, and so on.
     */
    public ClassroomRefreshMessage(Parcel in) {
        type = ParcelUtils.readFromParcel(in);
        user = ParcelUtils.readFromParcel(in, User.class);
        businessId = ParcelUtils.readIntFromParcel(in);
        msgId = ParcelUtils.readIntFromParcel(in);
        businessType = ParcelUtils.readIntFromParcel(in);
        refreshType = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * Integer keys go through optInt, which coerces numeric strings:
     * {"businessId":"12","refreshType":2} gives businessId 12 and refreshType 2, while a value
     * such as "x" becomes 0. A JSON syntax error is logged and leaves every field at its default,
     * with msgId still at -1.
     */
    public ClassroomRefreshMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("type"))
                type = jsonObject.optString("type");

            if (jsonObject.has("user"))
                user = parseUser(jsonObject.optString("user"));

            if (jsonObject.has("businessId"))
                businessId = jsonObject.optInt("businessId");

            if (jsonObject.has("msgId"))
                msgId = jsonObject.optInt("msgId");

            if (jsonObject.has("businessType"))
                businessType = jsonObject.optInt("businessType");

            if (jsonObject.has("refreshType"))
                refreshType = jsonObject.optInt("refreshType");

        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Returns null for empty text; invalid JSON returns a User with all fields null, because the
     * object is created before parsing.
     */
    private User parseUser(String content) {
        User user = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                user = new User();

                JSONObject jsonObject = new JSONObject(content);
                user.id = jsonObject.optString("id");
                user.name = jsonObject.optString("name");
                user.portrait = jsonObject.optString("portrait");
            }
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
        return user;
    }


    /**
     * Produces the UTF-8 bytes of an empty JSON object, "{}"; null is returned only if UTF-8 is
     * unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, user);
        ParcelUtils.writeToParcel(dest, businessId);
        ParcelUtils.writeToParcel(dest, msgId);
        ParcelUtils.writeToParcel(dest, businessType);
        ParcelUtils.writeToParcel(dest, refreshType);
    }

    public String getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public int getMsgId() {
        return msgId;
    }

    public static class User implements Parcelable {
        public String id;//用户ID
        public String name;//姓名
        public String portrait;//头像

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        public User() {
        }

        protected User(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.portrait = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.portrait);
        }
    }

    /**
     * Leaves out user and msgId, the same two fields that equals ignores.
     */
    @Override
    public String toString() {
        return "ClassroomRefreshMessage{" +
                "type = " + type +
                ", refreshType = " + refreshType +
                ", businessType = " + businessType +
                ", businessId = " + businessId +
                '}';
    }

    /**
     * Two messages with the same type, businessId, businessType and refreshType are equal even
     * when msgId or user differ; for example, two notices for business 5 with msgId 3 and 4
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassroomRefreshMessage message = (ClassroomRefreshMessage) o;
        return businessId == message.businessId && businessType == message.businessType && refreshType == message.refreshType && Objects.equals(type, message.type);
    }

    /**
     * Hashes exactly the four fields that equals compares, so equal messages always share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, businessId, businessType, refreshType);
    }

}
