/*
 * Carries a chat message announcing that a sign record was deleted, holding the sign id and the
 * acting user. The byte[] constructor decodes an incoming UTF-8 JSON payload and copies signId and
 * the nested user only when their keys exist; encode() produces the outgoing bytes. For transfer
 * within the app, the Parcel constructor reads signId and then user, the same order in which
 * writeToParcel writes them.
 */
package com.aries.chat.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息类
 */
@MessageTag(value = "aries:groupChatSignDelete", flag = 1)
public class ClassToolSignDeleteMessage extends MessageContent {

    private String signId;
    private ClassToolUser user;

    public static final Creator<ClassToolSignDeleteMessage> CREATOR = new Creator<ClassToolSignDeleteMessage>() {
        public ClassToolSignDeleteMessage createFromParcel(Parcel source) {
            return new ClassToolSignDeleteMessage(source);
        }

        public ClassToolSignDeleteMessage[] newArray(int size) {
            return new ClassToolSignDeleteMessage[size];
        }
    };

    /**
     * A payload such as {"signId":"42"} sets signId to "42" and leaves user null; a JSON syntax
     * error is logged and leaves both fields null, since only the outer parse can throw here.
     */
    public ClassToolSignDeleteMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("signId"))
                signId = jsonObject.optString("signId");


            if (jsonObject.has("user")) {
                user = parseUser(jsonObject.optString("user"));
            }
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Empty or null text yields null, while invalid JSON yields a user whose fields stay null,
     * because the object is created before parsing.
     */
    private ClassToolUser parseUser(String content) {
        ClassToolUser user = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                user = new ClassToolUser();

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
     * Sends a JSON object with a single empty "content" key; signId and user are not part of these
     * bytes.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("content", "");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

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

    /**
     * The field order here and in writeToParcel must stay identical, or the user would be read
     * from signId's slot.
     */
    public ClassToolSignDeleteMessage(Parcel in) {
        this.signId = ParcelUtils.readFromParcel(in);
        this.user = ParcelUtils.readFromParcel(in, ClassToolUser.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.signId);
        ParcelUtils.writeToParcel(dest, this.user);
    }

    public String getSignId() {
        return signId;
    }

    /**
     * This message's own copy of the sender type; id, name and portrait are written and read as
     * plain strings in that order.
     */
    public static class ClassToolUser implements Parcelable {
        public String id;//用户ID
        public String name;//姓名
        public String portrait;//头像

        public static final Creator<ClassToolUser> CREATOR = new Creator<ClassToolUser>() {
            @Override
            public ClassToolUser createFromParcel(Parcel source) {
                return new ClassToolUser(source);
            }

            @Override
            public ClassToolUser[] newArray(int size) {
                return new ClassToolUser[size];
            }
        };

        public ClassToolUser() {
        }

        protected ClassToolUser(Parcel in) {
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
}
