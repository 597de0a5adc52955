/*
 * Defines a RongCloud IM message type, tagged aries:liveH5Page with flag ISCOUNTED, that carries a
 * list of H5 cards as JSON text together with the sending user. The byte[] constructor keeps
 * contentList as a string and passes the nested user text to parseUser. encode rebuilds the same
 * JSON and turns array-shaped text back into a real array. The Parcel constructor and
 * writeToParcel copy contentList and then user, and User parcels id, name, portrait in that order.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间H5卡片消息
 */
@MessageTag(value = "aries:liveH5Page", flag = MessageTag.ISCOUNTED)
public class LiveRoomH5Message extends MessageContent {
    /**
     * Held as text whatever its JSON form. A JSON null value becomes the string "null".
     */
    private String contentList;//H5卡片的JSON数组
    private User user;//发起人

    public static final Creator<LiveRoomH5Message> CREATOR = new Creator<LiveRoomH5Message>() {
        public LiveRoomH5Message createFromParcel(Parcel source) {
            return new LiveRoomH5Message(source);
        }

        public LiveRoomH5Message[] newArray(int size) {
            return new LiveRoomH5Message[size];
        }
    };

    public LiveRoomH5Message() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public LiveRoomH5Message(byte[] data) {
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
            // optString hands over the nested object as JSON text, which parseUser parses again.
            if (jsonObject.has("user"))
                user = parseUser(jsonObject.optString("user"));
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Returns null for an empty or absent string. Malformed text such as "abc" still yields a User
     * with null fields, because the User is created before parsing fails and the exception is only
     * logged.
     */
    private User parseUser(String content) {
        User user = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                user = new User();
                JSONObject jsonObject = new JSONObject(content);
                // Keys missing from a valid object become empty strings.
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
            if (contentList != null)
                jsonObject.put("contentList", contentList.trim().startsWith("[") ? new JSONArray(contentList) : contentList);
            // Without a user the key is left out, so decoding such bytes keeps user null.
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
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public LiveRoomH5Message(Parcel in) {
        this.contentList = ParcelUtils.readFromParcel(in);
        this.user = ParcelUtils.readFromParcel(in, User.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.contentList);
        ParcelUtils.writeToParcel(dest, this.user);
    }

    public String getContentList() {
        return contentList;
    }

    public User getUser() {
        return user;
    }

    /**
     * Sender description used by both the JSON form and the parcel form.
     */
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
         * Reads in the order writeToParcel writes: id, name, portrait.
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
