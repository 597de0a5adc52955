/*
 * Defines a custom IM message content that carries a vote id, a voter name and two free-form
 * strings, and converts it to and from JSON and Parcel form. encode writes the fields as UTF-8
 * JSON together with the base class's user and mention info. The byte[] constructor reads the same
 * keys back, copying only those present. writeToParcel and the Parcel constructor handle the same
 * six values and must keep them in the same order.
 */
package com.aries.chat.message.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "aries:groupChatVotePrompt", flag = 1)
public class VoteStateMessage extends MessageContent {

    /**
     * Log tag for the JSON failures logged in the byte[] constructor and in encode.
     */
    private static final String TAG = "groupChatVotePrompt";

    /**
     * 投票id
     */
    private String voteId;

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 自定义扩展信息
     */
    private String extra;

    /**
     * 自定义扩展信息
     */
    private String data;

    /**
     * 构造函数。
     *
     * @param voteId   投票id。
     * @param userName 用户名称。
     */
    public VoteStateMessage(String voteId, String userName) {
        this.voteId = voteId;
        this.userName = userName;
    }

    /**
     * 构造函数。
     *
     * @param data 消息内容。
     */
    public VoteStateMessage(byte[] data) {
        // The payload is expected to be UTF-8 JSON, the same form that encode produces.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // voteId
            if (jsonObj.has("voteId")) {
                // Each has() check leaves a field null when its key is absent from the payload,
                // instead of setting an empty string.
                setVoteId(jsonObj.optString("voteId"));
            }

            // userName
            if (jsonObj.has("userName")) {
                setUserName(jsonObj.optString("userName"));
            }

            // extra
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            // data
            if (jsonObj.has("data")) {
                setData(jsonObj.optString("data"));
            }

            // user info 部分
            if (jsonObj.has("userInfo")) {
                // User info is read from the "userInfo" key, one of the two keys encode writes it
                // under.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("userInfo")));
            }

            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            // mentioned info 部分
            if (jsonObj.has("mentionedInfo")) {
                // Mention info is restored only when the payload carries it, matching encode,
                // which writes it only when it is non-null.
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
            // A malformed payload is only logged. Fields set before the failing step keep their
            // values, and the rest stay null.
            Log.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * 初始化消息内容。
     * 实现此构造函数是为了方便子类去实现对应的 {@link android.os.Parcelable.Creator}。
     * 子类必须对应的在父类的基础上新创建一个 {@link android.os.Parcelable.Creator} 对象，否则子类在反序列化过程中可能会出现异常。
     *
     * @param in Parcel 中的字节流数据。
     */
    public VoteStateMessage(Parcel in) {
        /**
         * 必须按照 VoteStateMessage,writeToParcel 写的顺序去读取
         */
        setVoteId(ParcelUtils.readFromParcel(in));
        setUserName(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setData(ParcelUtils.readFromParcel(in));
        // UserInfo and MentionedInfo are read last because writeToParcel writes them after the
        // four strings; reading them earlier would shift every value.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * The Parcelable creator rebuilds instances through the Parcel constructor and makes typed
     * arrays for Android's parceling.
     */
    public static final Parcelable.Creator<VoteStateMessage> CREATOR = new Parcelable.Creator<VoteStateMessage>() {
        @Override
        public VoteStateMessage createFromParcel(Parcel source) {
            return new VoteStateMessage(source);
        }

        @Override
        public VoteStateMessage[] newArray(int size) {
            return new VoteStateMessage[size];
        }
    };

    /**
     * 描述该序列化类器所描述的内容。
     *
     * @return 默认 0, 表示内容描述能力。
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public byte[] encode() {

        // encode is the reverse of the byte[] constructor, using the same key names.
        JSONObject jsonObj = new JSONObject();

        try {
            // In org.json, putting a null value removes the key, so null fields are left out of
            // the payload and come back as null after decoding.
            jsonObj.put("voteId", getVoteId());
            jsonObj.put("userName", getUserName());
            jsonObj.put("extra", getExtra());
            jsonObj.put("data", getData());

            if (getJSONUserInfo() != null) {
                // The same user info object is written under both "userInfo" and "user"; the
                // byte[] constructor reads it from "userInfo".
                jsonObj.putOpt("userInfo", getJSONUserInfo());
                jsonObj.putOpt("user", getJSONUserInfo());
            }

            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }

        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            // Serialized as UTF-8, the encoding the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the UTF-8 conversion throws, so callers get null bytes in that case.
        return null;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。可能为 0 或 PARCELABLE_WRITE_RETURN_VALUE。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // voteId
        ParcelUtils.writeToParcel(dest, voteId);
        // userName
        ParcelUtils.writeToParcel(dest, userName);
        // extra
        ParcelUtils.writeToParcel(dest, extra);
        // data
        ParcelUtils.writeToParcel(dest, data);
        // user info
        ParcelUtils.writeToParcel(dest, getUserInfo());
        // mentioned info
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    @Override
    public String getExtra() {
        // Overriding the base extra accessors makes them read and write this class's own field,
        // which encode and writeToParcel both serialize.
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Equality compares only the four string fields, so two messages that differ only in user info
     * or mention info count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoteStateMessage that = (VoteStateMessage) o;
        return Objects.equals(voteId, that.voteId) &&
                Objects.equals(userName, that.userName) &&
                Objects.equals(extra, that.extra) &&
                Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal messages always have equal hash codes.
        return Objects.hash(voteId, userName, extra, data);
    }
}
