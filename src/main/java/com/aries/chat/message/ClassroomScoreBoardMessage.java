/*
 * Carries a chat message that pushes score changes for classroom scoreboards: the acting user plus
 * a list of entries, each holding a scoreboard id and the points for this update. The byte[]
 * constructor decodes a UTF-8 JSON payload, reading the user through parseUser and the "data"
 * array through GsonUtil into ScoreRefreshInfo objects. encode() sends only an empty "content"
 * key. Parcel transfer writes the user and then the list, which are read back in the same order.
 */
package com.aries.chat.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.aries.common.util.GsonUtil;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息类
 */
@MessageTag(value = "aries:scoreboardSend", flag = 1)
public class ClassroomScoreBoardMessage extends MessageContent {

    private User user;
    /**
     * Stays null when the payload has no "data" key, so callers that iterate it must allow for
     * null.
     */
    private List<ScoreRefreshInfo> refreshInfos;

    public static final Creator<ClassroomScoreBoardMessage> CREATOR = new Creator<ClassroomScoreBoardMessage>() {
        public ClassroomScoreBoardMessage createFromParcel(Parcel source) {
            return new ClassroomScoreBoardMessage(source);
        }

        public ClassroomScoreBoardMessage[] newArray(int size) {
            return new ClassroomScoreBoardMessage[size];
        }
    };

    /**
     * A JSON syntax error in the outer payload is logged and leaves both the user and the list
     * null; each key is read only when present.
     */
    public ClassroomScoreBoardMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user")) {
                user = parseUser(jsonObject.optString("user"));
            }

            // The array text is passed to GsonUtil with a TypeToken so the element type survives
            // erasure; each element's "scoreboardId" key maps to uuid through the @SerializedName
            // annotation.
            if (jsonObject.has("data"))
                refreshInfos = (List<ScoreRefreshInfo>) GsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<ScoreRefreshInfo>>() {}.getType());

        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    /**
     * Fills only id, name and portrait; userId is never set here, so a decoded user keeps userId
     * 0, and only a parceled user can carry another value.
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


    /**
     * Only an empty "content" key is serialized; user and refreshInfos are not written into these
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
     * Reads the user before the list, the same order writeToParcel uses; both sides must change
     * together.
     */
    public ClassroomScoreBoardMessage(Parcel in) {
        this.user = ParcelUtils.readFromParcel(in, User.class);
        this.refreshInfos = ParcelUtils.readListFromParcel(in, ScoreRefreshInfo.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.user);
        ParcelUtils.writeListToParcel(dest, this.refreshInfos);
    }

    public User getUser() {
        return user;
    }

    public List<ScoreRefreshInfo> getRefreshInfos() {
        return refreshInfos;
    }

    /**
     * Parceled as three strings followed by userId as an int; the reading constructor uses the
     * same order, so a new field must go in the same position on both sides.
     */
    public static class User implements Parcelable {
        public String id;//用户ID
        public String name;//姓名
        public String portrait;//头像
        public int userId;//用户id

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
            this.id = in.readString();
            this.name = in.readString();
            this.portrait = in.readString();
            this.userId = in.readInt();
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
            dest.writeInt(this.userId);
        }
    }

    /**
     * One score change: uuid holds the scoreboard id, bound to the JSON key "scoreboardId" by the
     * Gson annotation, and grade holds the points for this update. The only constructor reads from
     * a Parcel, in the order uuid then grade.
     */
    public static class ScoreRefreshInfo implements Parcelable {

        @SerializedName(value = "scoreboardId")
        public int uuid;//记分牌uid
        public int grade;//本次得分

        protected ScoreRefreshInfo(Parcel in) {
            this.uuid = in.readInt();
            this.grade = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uuid);
            dest.writeInt(this.grade);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ScoreRefreshInfo> CREATOR = new Creator<ScoreRefreshInfo>() {
            @Override
            public ScoreRefreshInfo createFromParcel(Parcel in) {
                return new ScoreRefreshInfo(in);
            }

            @Override
            public ScoreRefreshInfo[] newArray(int size) {
                return new ScoreRefreshInfo[size];
            }
        };
    }

}
