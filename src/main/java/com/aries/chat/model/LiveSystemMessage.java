/*
 * Defines a chat-room message content type for the Rong IM library that carries text, an optional
 * LiveExtra, and the inherited user and mention info. encode turns these into UTF-8 JSON, first
 * rewriting [/uHEX] markers in the text into real characters, and the byte[] constructor parses
 * that JSON back. The extra is nested as a JSON string, not an object, so decoding parses it a
 * second time. writeToParcel and the Parcel constructor move the same four fields in one fixed
 * order.
 */
package com.aries.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(LiveSystemMessage.LIVE_MESSAGE_TAG)
public class LiveSystemMessage extends MessageContent {
    /**
     * Tag under which the annotation registers this content type; the sending and receiving sides
     * must use the same string.
     */
    public static final String LIVE_MESSAGE_TAG = "aries:chatRoom";
    private String content;
    /**
     * Null when no extra was set or decoded; encode then leaves out the extra key entirely.
     */
    private LiveExtra extra;

    public LiveExtra getExtra1() {
        return extra;
    }

    public void setExtra(LiveExtra extra) {
        this.extra = extra;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Markers are expanded only on the way out; the byte[] constructor keeps the content
            // string exactly as received.
            jsonObj.put("content", getEmotion(getContent()));
            // The extra is stored as its JSON text, so the value is a string such as {"type":2}
            // rather than a nested object, which is why decoding uses getString.
            if (getExtra1() != null)
                jsonObj.put("extra", getJSONUserExtra().toString());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
        } catch (JSONException e) {
            // The error is only logged; keys already put are still encoded and returned.
            RLog.e("LiveSystemMessage", "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 正则替换Emojior表情，用于发送消息
     *
     * @param source String
     * @return String
     */
    private String getEmotion(String source) {
        // Captures the hex digits of a marker and swaps in the character for that code point, so
        // "[/u41]" becomes "A"; code points above 0xFFFF come back from Character.toChars as a
        // surrogate pair.
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // 解析16进制
            int decimal = Integer.parseInt(m.group(1), 16);
            // 转换成Unicode
            m.appendReplacement(sb, String.valueOf(Character.toChars(decimal)));
        }
        // Copies the text after the last match; without this, anything after the final marker
        // would be dropped.
        m.appendTail(sb);
        return sb.toString();
    }


    /**
     * Leaves content and extra null; used by obtain before the content is filled in.
     */
    protected LiveSystemMessage() {
        /* Empty Body */
    }

    /**
     * Builds a text-only message; extra, user info and mention info stay unset.
     */
    public static LiveSystemMessage obtain(String content) {
        LiveSystemMessage model = new LiveSystemMessage();
        model.setContent(content);
        return model;
    }

    /**
     * Rebuilds a message from the bytes encode produced; each key is optional, and a missing key
     * leaves its field unset.
     */
    public LiveSystemMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("extra"))
                setExtra(parseJsonToLiveExtra(jsonObj.getString("extra")));
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
        } catch (JSONException e) {
            // A malformed value stops parsing at that key; fields set before it keep their values.
            RLog.e("LiveSystemMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * @param jsonStr 解析json为LiveExtra
     */
    public LiveExtra parseJsonToLiveExtra(String jsonStr) throws JSONException {
        // A missing type becomes -1 and a missing declare becomes an empty string, so an extra
        // with a null declare comes back from a JSON round trip with "" instead.
        JSONObject jsonObj = new JSONObject(jsonStr);
        int type = jsonObj.optInt("type",-1);
        String declare = jsonObj.optString("declare");
        return new LiveExtra(type,declare);
    }


    public JSONObject getJSONUserExtra() {
        // Returns null when there is no extra; encode checks for that before calling.
        if (getExtra1() != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("type", getExtra1().getType());
                // Declare is written only when non-empty, so a type 1 extra with no declare
                // encodes as {"type":1}.
                if (!TextUtils.isEmpty(getExtra1().getDeclare()))
                    jsonObj.put("declare", getExtra1().getDeclare());
            } catch (JSONException e) {
                RLog.e("LiveSystemMessage", "JSONException " + e.getMessage());
            }
            return jsonObj;
        }
        return null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor: extra, content, user info, mention info.
        ParcelUtils.writeToParcel(parcel, getExtra1());
        ParcelUtils.writeToParcel(parcel, this.content);
        ParcelUtils.writeToParcel(parcel, getUserInfo());
        ParcelUtils.writeToParcel(parcel, getMentionedInfo());
    }

    public LiveSystemMessage(Parcel in) {
        // Reads in writeToParcel's order; swapping any two reads would misread the parcel.
        setExtra(ParcelUtils.readFromParcel(in, LiveExtra.class));
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public static final Creator<LiveSystemMessage> CREATOR = new Creator<LiveSystemMessage>() {

        @Override
        public LiveSystemMessage createFromParcel(Parcel source) {
            return new LiveSystemMessage(source);
        }

        @Override
        public LiveSystemMessage[] newArray(int size) {
            return new LiveSystemMessage[size];
        }
    };

    public LiveSystemMessage(String content) {
        setContent(content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public List<String> getSearchableWord() {
        // Always holds exactly one entry, the content, even when that content is null.
        List<String> list = new ArrayList<String>();
        list.add(content);

        return list;
    }

    @Override
    public String toString() {
        return "LiveSystemMessage{" +
                "content='" + content + '\'' +
                ", extra=" + extra +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
