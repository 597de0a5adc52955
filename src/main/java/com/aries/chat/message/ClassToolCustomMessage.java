/*
 * Carries a chat message describing a shared courseware item: title, image, url, module and group
 * ids, a share flag and the sender. Incoming payloads arrive as UTF-8 JSON bytes. The byte[]
 * constructor reads only the keys that are present and hands the nested user to parseUser, while
 * encode() produces the outgoing bytes. Inside the app the object moves through Parcel, and the
 * Parcel constructor must read fields in exactly the order that writeToParcel writes them. isShare
 * is the only field with a setter, so it is the only state that callers change after construction.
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
@MessageTag(value = "aries:classToolCustom", flag = 1)
public class ClassToolCustomMessage extends MessageContent {

    private String title;//课件标题
    private String content;
    private ClassToolUser user;
    private String img;//课件图片
    private String url;//课件url
    private String moduleId;//模块id
    private String groupId;//群组id
    /**
     * Defaults to "0", so a JSON payload without isShare still reads as not shared; the Parcel
     * constructor overwrites it with whatever was parceled.
     */
    private String isShare = "0";//是否已分享, 1已分享，0未分享
    private String msgId;

    public static final Creator<ClassToolCustomMessage> CREATOR = new Creator<ClassToolCustomMessage>() {
        public ClassToolCustomMessage createFromParcel(Parcel source) {
            return new ClassToolCustomMessage(source);
        }

        public ClassToolCustomMessage[] newArray(int size) {
            return new ClassToolCustomMessage[size];
        }
    };

    /**
     * Reads eight strings and then the user, in the same order writeToParcel writes them; adding
     * or reordering a field here without mirroring it there shifts every later value.
     */
    public ClassToolCustomMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        img = ParcelUtils.readFromParcel(in);
        url = ParcelUtils.readFromParcel(in);
        moduleId = ParcelUtils.readFromParcel(in);
        groupId = ParcelUtils.readFromParcel(in);
        isShare = ParcelUtils.readFromParcel(in);
        msgId = ParcelUtils.readFromParcel(in);
        user = ParcelUtils.readFromParcel(in, ClassToolUser.class);
    }

    /**
     * Copies each known key only if it is present, so absent keys keep their defaults (null, or
     * "0" for isShare); a JSON syntax error is logged and leaves every field at its default.
     */
    public ClassToolCustomMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");

            if (jsonObject.has("content"))
                content = jsonObject.optString("content");

            if (jsonObject.has("img"))
                img = jsonObject.optString("img");

            if (jsonObject.has("url"))
                url = jsonObject.optString("url");

            if (jsonObject.has("moduleId"))
                moduleId = jsonObject.optString("moduleId");

            if (jsonObject.has("groupId"))
                groupId = jsonObject.optString("groupId");

            if (jsonObject.has("isShare"))
                isShare = jsonObject.optString("isShare");

            if (jsonObject.has("msgId"))
                msgId = jsonObject.optString("msgId");

            // optString on a nested object returns its JSON text, which parseUser parses a second
            // time; for example "user":{"id":"7","name":"A"} gives id "7", name "A" and portrait
            // "".
            if (jsonObject.has("user")) {
                user = parseUser(jsonObject.optString("user"));
            }
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Returns null for null or empty text; invalid JSON still returns a ClassToolUser with all
     * fields null, because the object is created before parsing.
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
     * Serializes a JSON object whose only key is "content" with an empty string, so none of this
     * message's fields are carried in these bytes; null is returned only if UTF-8 is unsupported.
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
     * Writes the same nine values in the order the Parcel constructor reads them; the two must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, img);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, moduleId);
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, isShare);
        ParcelUtils.writeToParcel(dest, msgId);
        ParcelUtils.writeToParcel(dest, user);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ClassToolUser getUser() {
        return user;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * The only mutator: it lets a caller flip the share flag after decoding, and the value is
     * stored without checking.
     */
    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    /**
     * Sender details nested in the message, parceled as three plain strings in the order id, name,
     * portrait, which the reading constructor repeats.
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
