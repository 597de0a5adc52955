/*
 * Models one page of company feed posts. It extends BaseCompanyBean, so a page can also act as a
 * typed feed item. It carries paging fields and two DailyStatic lists, rsmap and rs. Each
 * DailyStatic is one post or resource card with author, media, linked course, resource and news
 * fields, plus a nested ShowListBean for its counts and comments. Only rs has a setter, so rsmap
 * keeps whatever it was given when read in.
 */
package com.aries.common.bean.meetcircle;

import java.io.Serializable;
import java.util.List;

public class DailyStaticInfo extends BaseCompanyBean implements Serializable {

    /**
     * There is no setter, so this list changes only when it is read in; getRsmap returns the
     * stored list itself.
     */
    private List<DailyStatic> rsmap;
    /**
     * Unlike rsmap, this list can be replaced through setRs, which stores the given reference.
     */
    private List<DailyStatic> rs;

    public List<DailyStatic> getRsmap() {
        return rsmap;
    }

    public List<DailyStatic> getRs() {
        return rs;
    }

    public void setRs(List<DailyStatic> rs) {
        this.rs = rs;
    }

    /**
     * pageIndex : 1
     * titbitSort : 0
     * pageSize : 3
     * totalSize : 1
     */
    public int titbitSort;
    public int pageIndex;//当前页码
    public int pageSize;
    public int totalSize;//总页数
    public int unConsultDynamicNum;//末咨询动态条数(如果此值大于0,则在头部显示对应的内容)
    public int nextId;

    /**
     * A post or resource card. Its older fields are private behind getters and setters, while many
     * later display fields are public and set directly, so both access styles are used on one
     * object.
     */
    public static class DailyStatic implements Serializable {

        /**
         * Public and without accessors, unlike the private fields around it; defaults to false.
         */
        public boolean isCoach;
        /**
         * Holds this post's counters and comment list. getDynamic returns this same ShowListBean,
         * so notify calls on it change the counts seen through this post.
         */
        private DailyDynamicInfo.ShowListBean dynamic;
        private String companyId;
        private String className;
        private String companyName;
        private String classId;
        private String roleName;
        private int jurisdiction;
        private String describe;

        private String posterUid;
        //1:文字,2:单图片,3:多图片,4:视频,5:文章
        private int posterType;
        private int shareType;
        private int showType;
        private String showText;
        private int showId;
        private String posterName;
        private long creatTime;
        private String posterAvator;
        /**
         * images and thumbnailImages are separate lists, and nothing here keeps their sizes or
         * order matched.
         */
        private List<String> images;
        private List<String> thumbnailImages;
        private String videoSrc;
        private String videoImg;
        /**
         * A single string, unlike the images and thumbnailImages lists.
         */
        private String articleImages;
        private String videoId;
        private String h5Url;
        public String teacherHomeH5Page;//跳专家详情h5页面地址
        public String showCourseTitle;//话题分享页动态上关联的课程名称，跳转课程的时候必须取上面一个变量值，传给标准课-takeOutCourseId字段
        public String resourceTypeIcon;//上一个字段不为空时候，这个字段也不为空，使用头像右下角的标签,(如果这个字段为空切showcoursetitle不为空就显示视听说标签)
        public long relateTopicId;//话题分享页面上关联的课程ID，来自dynamicshow.relateTopicId字段
        public int dynamicType;
        public String dynamicTypeName;
        public long courseId; //课程id
        public int courseType; //课程类型：3 系列课，4 单课
        public String courseName; //课程名称
        public String resourceName; //资源名称
        public long publishTime; //发布时间
        public int seeNum; //阅读量
        public String resourceDescribe; //描述
        public String url; //链接地址
        public String publishTimeStr;
        public String sizeStr;
        public String headlinesImg;//资讯图片
        public String headlinesName;//资讯名
        public String headlinesSite;//资讯来源
        public String companyLogo;//机构logo
        public String studentName;//学生名字
        public String studentPost;//学生描述
        //详情资源排序类型：0教案，1视频，2音频，3动态（随堂），4资讯，5直播，6录屏，7pdf
        public int resourceType;
        public int isConsult;//0不能咨询,1:正常,其他:不能咨询理由
        public int isZhishiCoachSay;
        public String zhishiCoachSayStr;
        public int itemCourseId;//如果是资源类，并且isComme为0的情况下内容为子项课程路径ID，非0则需要跳转课程详情

        /**
         * userType is declared further down, after setClassName; this getter and setUserType read
         * and write it unchanged.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * With no initializer it stays 0 until setUserType or reading in sets it.
         */
        private int userType;

        /**
         * Returns jurisdiction as stored; its setter sits further down, after setDescribe.
         */
        public int getJurisdiction() {
            return jurisdiction;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setJurisdiction(int jurisdiction) {
            this.jurisdiction = jurisdiction;
        }

        public DailyDynamicInfo.ShowListBean getDynamic() {
            return dynamic;
        }

        /**
         * Stores the given reference, so the same ShowListBean can be shared with other holders of
         * it.
         */
        public void setDynamic(DailyDynamicInfo.ShowListBean dynamic) {
            this.dynamic = dynamic;
        }

        public int getShowId() {
            return showId;
        }

        public void setShowId(int showId) {
            this.showId = showId;
        }

        public String getPosterName() {
            return posterName;
        }

        public void setPosterName(String posterName) {
            this.posterName = posterName;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(long creatTime) {
            this.creatTime = creatTime;
        }

        public String getPosterUid() {
            return posterUid;
        }

        public void setPosterUid(String posterUid) {
            this.posterUid = posterUid;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public int getPosterType() {
            return posterType;
        }

        public void setPosterType(int posterType) {
            this.posterType = posterType;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getVideoSrc() {
            return videoSrc;
        }

        public void setVideoSrc(String videoSrc) {
            this.videoSrc = videoSrc;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setArticleImages(String articleImages) {
            this.articleImages = articleImages;
        }

        public String getArticleImages() {
            return articleImages;
        }

        public String getPosterAvator() {
            return posterAvator;
        }

        public void setPosterAvator(String posterAvator) {
            this.posterAvator = posterAvator;
        }

        /**
         * Returns the stored list, not a copy, so a caller's edits change this post's images.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through getImages.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getThumbnailImages() {
            return thumbnailImages;
        }

        /**
         * Keeps the caller's list reference, like setImages, so thumbnails and images can be
         * changed apart from each other.
         */
        public void setThumbnailImages(List<String> thumbnailImages) {
            this.thumbnailImages = thumbnailImages;
        }
    }
}
