/*
 * Defines a live-class group message whose JSON carries a module name, a type number, optional
 * sender data, a free data object and two user id lists. encode writes all five plain fields and
 * adds user only when it is set; the byte constructor reads them back and keeps the defaults for
 * absent keys. Parcelling reuses that JSON: writeToParcel writes the encoded text as one string,
 * and the Parcel constructor decodes it with the byte constructor, so both forms carry the same
 * fields.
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
 * 云课堂群消息：module 为消息模块（如 UserJoinOrLeave、RoomStateChange），msgType 为模块内的类型，
 * data 为模块数据，receiverUids 为接收人（"*" 为全员），targetUIds 为被操作的用户
 */
@MessageTag(value = "aries:groupIntLiveMsg", flag = MessageTag.ISPERSISTED)
public class CloudClassGroupMessage extends MessageContent {

    private String module = "";//消息模块
    private int msgType;//模块内消息类型
    private User user;//发送者
    /**
     * Starts as an empty object, so encode always writes a data key and getData does not return
     * null.
     */
    private JSONObject data = new JSONObject();//模块数据
    private String receiverUids = "";//接收消息的用户id
    private String targetUIds = "";//目标操作用户id

    /**
     * Parcel creation goes through the constructor that decodes the JSON text.
     */
    public static final Creator<CloudClassGroupMessage> CREATOR = new Creator<CloudClassGroupMessage>() {
        public CloudClassGroupMessage createFromParcel(Parcel source) {
            return new CloudClassGroupMessage(source);
        }

        public CloudClassGroupMessage[] newArray(int size) {
            return new CloudClassGroupMessage[size];
        }
    };

    public CloudClassGroupMessage() {
    }

    /**
     * Missing keys keep the defaults: empty texts, msgType 0, an empty data object and no user.
     * If the JSON does not parse, the exception is only logged.
     */
    public CloudClassGroupMessage(byte[] bytes) {
        String jsonStr = null;
        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Unlike the other messages here, these reads have no has() check, because optString
            // and optInt return "" and 0 for absent keys.
            module = jsonObject.optString("module");
            msgType = jsonObject.optInt("msgType");
            receiverUids = jsonObject.optString("receiverUids");
            targetUIds = jsonObject.optString("targetUIds");
            JSONObject dataJson = jsonObject.optJSONObject("data");
            // Only a JSON object replaces the default, so a missing or non-object data value keeps
            // the empty object.
            if (dataJson != null)
                data = dataJson;
            JSONObject userJson = jsonObject.optJSONObject("user");
            if (userJson != null)
                user = User.fromJson(userJson);
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // put writes every plain field, defaults included, so an untouched message encodes
            // module, msgType 0, both id lists and an empty data object.
            jsonObject.put("module", module);
            jsonObject.put("msgType", msgType);
            jsonObject.put("receiverUids", receiverUids);
            jsonObject.put("targetUIds", targetUIds);
            jsonObject.put("data", data);
            // The user key appears only when a sender is set, which matches the decoder, since it
            // leaves user null when the key is absent.
            if (user != null)
                jsonObject.put("user", user.toJson());
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached after a failure; writeToParcel then writes "{}" instead.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The data object travels as its JSON text.
     */
    public CloudClassGroupMessage(Parcel in) {
        this(String.valueOf(ParcelUtils.readFromParcel(in)).getBytes());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encoding here keeps one format for both the wire and the Parcel; a failed encode writes
        // "{}", which decodes to all defaults.
        byte[] bytes = encode();
        ParcelUtils.writeToParcel(dest, bytes == null ? "{}" : new String(bytes));
    }

    public String getModule() {
        return module;
    }

    public int getMsgType() {
        return msgType;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the held object itself, so changes a caller makes to it show in later encodes.
     */
    public JSONObject getData() {
        return data;
    }

    public String getReceiverUids() {
        return receiverUids;
    }

    public String getTargetUIds() {
        return targetUIds;
    }

    /**
     * The sender of the message. Its JSON form goes through fromJson and toJson with five keys,
     * and its Parcel form writes the same five values in a fixed order.
     */
    public static class User implements Parcelable {
        public String id = "";//用户ID
        public String name = "";//姓名
        public String portrait = "";//头像
        public int userId;//数字用户id
        public int userRole;//课堂角色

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
         * Reads in the order writeToParcel writes: three strings, then two ints.
         */
        protected User(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.portrait = in.readString();
            this.userId = in.readInt();
            this.userRole = in.readInt();
        }

        /**
         * Absent keys give "" for the three texts and 0 for the two numbers.
         */
        static User fromJson(JSONObject jsonObject) {
            User user = new User();
            user.id = jsonObject.optString("id");
            user.name = jsonObject.optString("name");
            user.portrait = jsonObject.optString("portrait");
            user.userId = jsonObject.optInt("userId");
            user.userRole = jsonObject.optInt("userRole");
            return user;
        }

        JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("portrait", portrait);
            jsonObject.put("userId", userId);
            jsonObject.put("userRole", userRole);
            return jsonObject;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor above.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.portrait);
            dest.writeInt(this.userId);
            dest.writeInt(this.userRole);
        }
    }
}
