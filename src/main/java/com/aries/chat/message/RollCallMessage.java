/*
 * Holds a roll-call notice (title, prompt text, roll-call id and the starting user) as RongCloud
 * message content with two forms that must stay in step. encode writes the fields as a UTF-8 JSON
 * object with an optional nested "user" object, and the byte[] constructor reads the same keys
 * back, using parseUser for the nested object. writeToParcel and the Parcel constructor carry the
 * same four fields in one fixed order, and CREATOR is what Android calls to rebuild an instance
 * from a Parcel.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随机点名消息
 */
@MessageTag(value = "aries:groupChatCallRoll", flag = MessageTag.ISCOUNTED)
public class RollCallMessage extends MessageContent {
    private String title;//标题
    private String content;//提示
    private String randomRollCallId;//点名id
    private RollCallUser user;//发起人

    /**
     * Android requires this static field to unparcel the class; it goes through the Parcel
     * constructor so the read order matches writeToParcel.
     */
    public static final Creator<RollCallMessage> CREATOR = new Creator<RollCallMessage>() {
        public RollCallMessage createFromParcel(Parcel source) {
            return new RollCallMessage(source);
        }

        public RollCallMessage[] newArray(int size) {
            return new RollCallMessage[size];
        }
    };

    /**
     * The class has no setters, so an instance built this way has all fields null and encodes to
     * "{}".
     */
    public RollCallMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public RollCallMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the empty catch below is not
            // expected to run.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("randomRollCallId"))
                randomRollCallId = jsonObject.optString("randomRollCallId");
            if (jsonObject.has("user"))
                user = parseUser(jsonObject.optString("user"));
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Returns null for null or empty text. The user is created before parsing, so text that is not
     * valid JSON yields a user whose fields are all null, not null itself.
     */
    private RollCallUser parseUser(String content) {
        RollCallUser user = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                user = new RollCallUser();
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
            // putOpt skips null values, so unset fields are left out and decode back to null.
            jsonObject.putOpt("title", title);
            jsonObject.putOpt("content", content);
            jsonObject.putOpt("randomRollCallId", randomRollCallId);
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
        // Reached only after one of the catches ran; the caller gets null instead of bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public RollCallMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.randomRollCallId = ParcelUtils.readFromParcel(in);
        // The nested user is rebuilt with RollCallUser's own parcel layout.
        this.user = ParcelUtils.readFromParcel(in, RollCallUser.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.randomRollCallId);
        ParcelUtils.writeToParcel(dest, this.user);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRandomRollCallId() {
        return randomRollCallId;
    }

    public RollCallUser getUser() {
        return user;
    }

    public static class RollCallUser implements Parcelable {
        public String id;//用户ID
        public String name;//姓名
        public String portrait;//头像

        public static final Creator<RollCallUser> CREATOR = new Creator<RollCallUser>() {
            @Override
            public RollCallUser createFromParcel(Parcel source) {
                return new RollCallUser(source);
            }

            @Override
            public RollCallUser[] newArray(int size) {
                return new RollCallUser[size];
            }
        };

        public RollCallUser() {
        }

        /**
         * Reads id, name and portrait in the order writeToParcel writes them.
         */
        protected RollCallUser(Parcel in) {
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
