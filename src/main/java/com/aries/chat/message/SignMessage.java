/*
 * Holds a sign-in notice (title, sign-in id and starting user) as RongCloud message content.
 * encode writes the fields as UTF-8 JSON with an optional nested "user" object, and the byte[]
 * constructor reads the same keys back through parseUser. writeToParcel and the Parcel constructor
 * keep one field order, and CREATOR rebuilds instances from a Parcel. Equality and hashing look
 * only at signId, so two notices for the same sign-in collapse to one in hash-based collections.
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
 * 签到消息
 */
@MessageTag(value = "aries:groupChatStuSign", flag = MessageTag.ISCOUNTED)
public class SignMessage extends MessageContent {
    private String title;//签到标题
    private String signId;//签到id
    private User user;//发起人

    public static final Creator<SignMessage> CREATOR = new Creator<SignMessage>() {
        public SignMessage createFromParcel(Parcel source) {
            return new SignMessage(source);
        }

        public SignMessage[] newArray(int size) {
            return new SignMessage[size];
        }
    };

    /**
     * All fields stay null; such an instance encodes to "{}".
     */
    public SignMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public SignMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 support is required on every Java platform, so this catch is not expected to
            // run.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("signId"))
                signId = jsonObject.optString("signId");
            if (jsonObject.has("user"))
                user = parseUser(jsonObject.optString("user"));
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Null or empty text gives null; text that fails to parse still returns the User created
     * before parsing, with all fields null.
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

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are skipped by putOpt and so read back as null after decoding.
            jsonObject.putOpt("title", title);
            jsonObject.putOpt("signId", signId);
            if (user != null) {
                JSONObject userJson = new JSONObject();
                userJson.putOpt("id", user.id);
                userJson.putOpt("name", user.name);
                userJson.putOpt("portrait", user.portrait);
                jsonObject.put("user", userJson);
            }
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only reached when encoding threw; the caller then receives null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SignMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.signId = ParcelUtils.readFromParcel(in);
        // The user comes back through User's own parcel layout, after the two strings.
        this.user = ParcelUtils.readFromParcel(in, User.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.signId);
        ParcelUtils.writeToParcel(dest, this.user);
    }

    public String getTitle() {
        return title;
    }

    public String getSignId() {
        return signId;
    }

    public User getUser() {
        return user;
    }

    /**
     * Two messages are the same when they carry the same signId, so a repeat can be recognised.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() keeps a SignMessage from equalling any object of another class,
        // even one with the same signId.
        if (o == null || getClass() != o.getClass()) return false;
        SignMessage that = (SignMessage) o;
        return Objects.equals(signId, that.signId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing signId alone; two messages whose signId is null are equal and
        // share a hash.
        return Objects.hash(signId);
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

        /**
         * Reads in the order writeToParcel writes.
         */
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
}
