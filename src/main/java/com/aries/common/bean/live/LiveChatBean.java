/*
 * One message row in a live chat list. getItemType hands itemType to a multi-type adapter so that
 * each row can get its own layout.
 */
package com.aries.common.bean.live;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveChatBean implements MultiItemEntity {
    public static final int TYPE_MY = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_H5_END = 3;
    public static final int TYPE_IMAGE = 4;
    public static final int TYPE_H5 = 5;
    /**
     * Set to one of the TYPE_ constants above and returned as is by getItemType, with no check.
     */
    public int itemType;
    public String name;
    public String time;
    public String content;
    public Uri headUrl;
    public LiveRoomBean.H5Bean roomH5Bean;
    public Uri imageUrl;

    @Override
    public int getItemType() {
        return itemType;
    }
}
