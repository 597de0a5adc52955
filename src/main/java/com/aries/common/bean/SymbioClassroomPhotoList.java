/*
 * Groups photos under a creation time string and exposes each photo's url through IPhotoUrl.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 直播相册列表
 */
public class SymbioClassroomPhotoList {
    public String moduleName;
    public String createTimeStr;
    public int totalRecords;
    public int nextId;
    public List<SymbioClassroomPhoto> records;

    /**
     * Only constructor; it keeps the given list itself rather than a copy, and leaves moduleName
     * null and totalRecords and nextId at 0.
     */
    public SymbioClassroomPhotoList(List<SymbioClassroomPhoto> photos, String time) {
        this.records = photos;
        this.createTimeStr = time;
    }

    /**
     * 相册
     */
    public static class SymbioClassroomPhoto implements IPhotoUrl{
        public String url;
        public String name;
        public String describe;
        public int type;
        public String createTimeStr;
        public long time;

        @Override
        public String getImageUrl() {
            return url;
        }
    }
}
