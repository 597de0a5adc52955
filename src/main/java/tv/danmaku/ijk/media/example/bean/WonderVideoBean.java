/*
 * Data model for one video item: identity and business fields, cover and title text, like, comment
 * and watch counters, sharing URLs, per-clarity playback entries, and a nested list of related
 * items of the same type.
 */
package tv.danmaku.ijk.media.example.bean;

import java.util.List;

public class WonderVideoBean {

    public String businessId;
    public String businessType;
    public WonderVideoBean.CompanyDto companyDto;

    public String cover;
    public String displayTitle;

    public List<WonderVideoBean.ClubIconsBean> icons;

    public String id;
    public String introduce;
    public int isDownload;
    public boolean isLike;
    public String keyId;
    public String moduleDetailId;

    public int timesComment;
    public String operationWords;
    public long pushTime;

    /**
     * Same type nested recursively, so each related item can carry its own related list.
     */
    public List<WonderVideoBean> relatedWonderVideo;
    public String shareDesc;

    public String shareUrl;
    public String shareVideoUrl;
    public String sort;
    public String tagsNames;
    public int timesLike;
    public String typeName;
    public String videoCover;
    public String videoDuration;
    public String videoId;
    public List<WonderVideoBean.WonderVideoInfo> videoInfoList;
    public String videotitle;
    public int watchNum;

    public String wonderVideoId;

    /**
     * Like ClubIconsBean, this is a non-static inner class, so constructing one in plain Java
     * needs an enclosing bean, as in outer.new CompanyDto().
     */
    public class CompanyDto {
        public String name;
        public String id;
    }

    public static class WonderVideoInfo {
        /** wonder视频信息 */
        public String clarityName;
        public boolean defaultClarity;
        public String lineId;
        public String publicaudioUrl;
        public long videoSize;
        public String videoUrl;
    }

    public  class ClubIconsBean {
        public String id;
        public String url;
    }
}
