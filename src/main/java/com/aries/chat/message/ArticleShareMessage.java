/*
 * Defines a chat message that carries an article card: title, summary, cover image and article
 * address. encode writes the non-null fields as UTF-8 JSON, and the byte constructor reads them
 * back. The Parcel constructor and writeToParcel copy the four fields in a fixed order. The
 * MessageTag value names the message type, and its flag sets how the library stores it.
 */
package com.aries.chat.message;

import android.os.Parcel;

import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章分享卡片消息
 */
@MessageTag(value = "aries:articleShare", flag = MessageTag.ISCOUNTED)
public class ArticleShareMessage extends MessageContent {
    private String title;//标题
    private String describe;//摘要
    private String img;//封面图
    private String h5Url;//文章地址

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<ArticleShareMessage> CREATOR = new Creator<ArticleShareMessage>() {
        public ArticleShareMessage createFromParcel(Parcel source) {
            return new ArticleShareMessage(source);
        }

        public ArticleShareMessage[] newArray(int size) {
            return new ArticleShareMessage[size];
        }
    };

    /**
     * Leaves all four fields null.
     */
    public ArticleShareMessage() {
    }

    /**
     * Missing keys leave their fields unset. If the JSON does not parse, the exception is only
     * logged.
     */
    public ArticleShareMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is read only if it is present, so a missing key leaves the field null
            // rather than the empty string optString would give.
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("describe"))
                describe = jsonObject.optString("describe");
            if (jsonObject.has("img"))
                img = jsonObject.optString("img");
            if (jsonObject.has("h5Url"))
                h5Url = jsonObject.optString("h5Url");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are left out of the JSON; decoding then
            // finds no key and leaves them null again.
            jsonObject.putOpt("title", title);
            jsonObject.putOpt("describe", describe);
            jsonObject.putOpt("img", img);
            jsonObject.putOpt("h5Url", h5Url);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            LogCatUtil.DLog("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON or its bytes fails, so encode then returns null
        // instead of bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ArticleShareMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.describe = ParcelUtils.readFromParcel(in);
        this.img = ParcelUtils.readFromParcel(in);
        this.h5Url = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, which reads the four strings back by
        // position.
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.describe);
        ParcelUtils.writeToParcel(dest, this.img);
        ParcelUtils.writeToParcel(dest, this.h5Url);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the article address (h5Url).
     */
    public String getH5Ulr() {
        return h5Url;
    }
}
