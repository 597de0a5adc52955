/*
 * One entry in a live room feed, typed as text, image or H5 card. getItemType gives itemType to a
 * multi-type adapter. H5Bean, also used by LiveChatBean, holds a card's title, tag, text, image
 * and link.
 */
package com.aries.common.bean.live;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveRoomBean implements MultiItemEntity {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_H5 = 2;
    /**
     * Holds one of TYPE_TEXT, TYPE_IMAGE or TYPE_H5, returned unchecked by getItemType.
     */
    public int itemType;
    public String name;
    public String time;
    public String content;
    public Uri headUrl;
    public Uri imageUrl;
    public H5Bean roomH5Bean;

    @Override
    public int getItemType() {
        return itemType;
    }
    public static class H5Bean{
        public String title;
        public String tag;
        public String describe;
        public String img;
        public String h5Url;

    }
}
