/*
 * Album of photos grouped by date. equals and hashCode look only at time, so two groups with the
 * same date count as one in a set or map, and list lookups such as indexOf find a group by date
 * alone. Both classes are Serializable, so they can be put in an Intent or Bundle whole.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 相册：按日期分组的照片
 */
public class AlbumeBean implements Serializable {
    public String albumId;
    public int picNum;
    /**
     * 分组日期，同一日期为同一组
     */
    public String time;
    /**
     * The photos and the other fields take no part in equality.
     */
    public List<AlbumeBeanItem> list;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlbumeBean)) return false;
        // Two groups whose time is null are equal as well.
        return Objects.equals(time, ((AlbumeBean) o).time);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, and a null time hashes to 0.
        return Objects.hashCode(time);
    }

    public static class AlbumeBeanItem implements Serializable {
        public String id;
        public String album_id;
        public String name;
        public String desc;
        public String url;
        public String thumbnail;
        public String frontCover;
        public int resourceCount;
        public long createTime;
        /**
         * 按 createTime 算出的分组日期（页面填入）
         */
        public String createTimeStr;
        public String create_uid;
        public String createName;
        public String createUserAvatar;
        public boolean canDelete;
        /**
         * 1是编辑 2是选中
         */
        public int isSelect;
    }
}
