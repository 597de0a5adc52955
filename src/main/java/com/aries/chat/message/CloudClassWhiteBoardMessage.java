/*
 * Defines a RongCloud IM message type, tagged aries:cloudClassWhiteBoard with flag NONE, that
 * carries an opaque data string and a sender holding only a numeric id. encode turns the two
 * fields into a UTF-8 JSON object for sending, and the byte[] constructor reads that JSON back
 * into them. The Parcel constructor and writeToParcel copy the same two fields, data first and
 * then user, to pass the message between Android components. Unlike the other messages here, user
 * is read with optJSONObject and has no name or portrait.
 */
package com.aries.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云课堂白板消息：在白板聊天室里转发白板数据，user 为发送者
 */
@MessageTag(value = "aries:cloudClassWhiteBoard", flag = MessageTag.NONE)
public class CloudClassWhiteBoardMessage extends MessageContent {

    /**
     * Passed through unparsed. encode uses putOpt, so a null value leaves the data key out of the
     * JSON.
     */
    private String data;//白板数据
    private User user;//发送者

    /**
     * Android needs this static field to rebuild the message from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<CloudClassWhiteBoardMessage> CREATOR = new Creator<CloudClassWhiteBoardMessage>() {
        public CloudClassWhiteBoardMessage createFromParcel(Parcel source) {
            return new CloudClassWhiteBoardMessage(source);
        }

        public CloudClassWhiteBoardMessage[] newArray(int size) {
            return new CloudClassWhiteBoardMessage[size];
        }
    };

    public CloudClassWhiteBoardMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public CloudClassWhiteBoardMessage(byte[] bytes) {
        String jsonStr = null;
        try {
            // If UTF-8 is not supported, the exception is swallowed and jsonStr stays null.
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The has check keeps data null when the key is absent. A non-string value is kept as
            // its text, so 5 becomes "5".
            if (jsonObject.has("data"))
                data = jsonObject.optString("data");
            // optJSONObject returns null unless the value is a JSON object, so a string value
            // leaves user null. A missing userId yields 0.
            JSONObject userJson = jsonObject.optJSONObject("user");
            if (userJson != null) {
                user = new User();
                user.userId = userJson.optInt("userId");
            }
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("data", data);
            if (user != null) {
                JSONObject userJson = new JSONObject();
                userJson.put("userId", user.userId);
                jsonObject.put("user", userJson);
            }
            // On JSONException or UnsupportedEncodingException, control falls through to return
            // null.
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
     * Reads data and then user, the order writeToParcel writes them; swapping either side would
     * put values into the wrong fields.
     */
    public CloudClassWhiteBoardMessage(Parcel in) {
        this.data = ParcelUtils.readFromParcel(in);
        this.user = ParcelUtils.readFromParcel(in, User.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.data);
        ParcelUtils.writeToParcel(dest, this.user);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The sender reduced to one int, written to and read from the parcel as a single int.
     */
    public static class User implements Parcelable {
        public int userId;//数字用户id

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
            this.userId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userId);
        }
    }
}
