/*
 * Extends the shared company bean with a list of AlbumRecommendItem entries. Each item holds ids
 * and text as strings, an int type, a long createTime and its own list of video lines, all null or
 * zero until set.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class AlbumRecommend extends BaseCompanyBean {
    public List<AlbumRecommendItem> list;

    public static class AlbumRecommendItem {
        public String id;
        public String name;
        public int type;
        public String data_idStr;
        public String describe;
        public String url;
        public String poster;
        public String album_id;
        public String classId;
        public long createTime;
        public List<ChenSuperVideoInfo.VideoLine> videoInfoList;
    }
}
