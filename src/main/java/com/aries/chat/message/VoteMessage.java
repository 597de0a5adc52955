/*
 * Holds a group vote (id, title, type name, initiator and group names) as RongCloud message
 * content. The initiator is kept as the base class's user info, not in a field here, and travels
 * under the JSON key "user", while "data" carries the group name and operator nickname. encode and
 * the byte[] constructor mirror each other in JSON, and writeToParcel and the Parcel constructor
 * mirror each other in a layout that ends with a flag saying whether group data existed.
 */
package com.aries.chat.message;

import android.os.Parcel;
import android.text.TextUtils;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票消息：群里发起了一个投票。user 是发起人，data 里是群信息
 */
@MessageTag(value = "aries:groupChatVote", flag = MessageTag.ISCOUNTED)
public class VoteMessage extends MessageContent {

    private String voteId;//投票id
    private String title;//投票标题
    private String typeName;//投票类型名称
    private GroupNotificationMessageData groupData;//群信息

    public static final Creator<VoteMessage> CREATOR = new Creator<VoteMessage>() {
        public VoteMessage createFromParcel(Parcel source) {
            return new VoteMessage(source);
        }

        public VoteMessage[] newArray(int size) {
            return new VoteMessage[size];
        }
    };

    public VoteMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public VoteMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("voteId"))
                voteId = jsonObject.optString("voteId");
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("typeName"))
                typeName = jsonObject.optString("typeName");
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.optJSONObject("user")));
            if (jsonObject.has("data"))
                groupData = parseGroupData(jsonObject.optJSONObject("data"));
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Keys missing from the object come back as "", e.g. {"targetGroupName":"A"} gives operator
     * nickname "".
     */
    private GroupNotificationMessageData parseGroupData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GroupNotificationMessageData data = new GroupNotificationMessageData();
        data.setTargetGroupName(jsonObject.optString("targetGroupName"));
        data.setOperatorNickname(jsonObject.optString("operatorNickname"));
        return data;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("voteId", voteId);
            jsonObject.putOpt("title", title);
            jsonObject.putOpt("typeName", typeName);
            // putOpt leaves the "user" key out when getJSONUserInfo returns null.
            jsonObject.putOpt("user", getJSONUserInfo());
            if (groupData != null) {
                JSONObject data = new JSONObject();
                data.putOpt("targetGroupName", groupData.getTargetGroupName());
                data.putOpt("operatorNickname", groupData.getOperatorNickname());
                jsonObject.put("data", data);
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
    public VoteMessage(Parcel in) {
        this.voteId = ParcelUtils.readFromParcel(in);
        this.title = ParcelUtils.readFromParcel(in);
        this.typeName = ParcelUtils.readFromParcel(in);
        // The user info goes back into the base class, after the three strings.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        // Both strings are always present in the parcel, so they must be read before the flag,
        // even when group data was absent.
        String groupName = ParcelUtils.readFromParcel(in);
        String operatorNickname = ParcelUtils.readFromParcel(in);
        if (in.readInt() == 1) {
            groupData = new GroupNotificationMessageData();
            groupData.setTargetGroupName(groupName);
            groupData.setOperatorNickname(operatorNickname);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.voteId);
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.typeName);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, groupData == null ? null : groupData.getTargetGroupName());
        ParcelUtils.writeToParcel(dest, groupData == null ? null : groupData.getOperatorNickname());
        // The flag follows the two strings; with no group data the parcel holds null, null, 0, and
        // the reader then leaves groupData null.
        dest.writeInt(groupData == null ? 0 : 1);
    }

    public String getVoteId() {
        return voteId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public GroupNotificationMessageData getGroupData() {
        return groupData;
    }
}
