/*
 * Deprecated holder of feed entries kept in two private lists of DailyStatic, rs and rsmap. Unlike
 * the other beans in this package, its state is private and reached only through accessors: rs can
 * be read and replaced, while rsmap has only a getter in this class. DailyStatic is Serializable
 * and exposes each of its fields through a plain getter and setter with no checks, so a getter
 * returns exactly what was last set.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Marking the class deprecated makes compilers warn at each use; the class still compiles and
 * behaves as before.
 */
@Deprecated
public class DailyStaticInfo2 extends BaseCompanyBean {

    private List<DailyStatic> rs;
    private List<DailyStatic> rsmap;

    /**
     * Returns the stored reference itself, so a caller that changes the list changes this bean's
     * state; the field starts as null.
     */
    public List<DailyStatic> getRsmap() {
        return rsmap;
    }

    public List<DailyStatic> getRs() {
        return rs;
    }

    /**
     * Stores the given reference as is: passing null clears rs, and later changes to the caller's
     * list show through getRs.
     */
    public void setRs(List<DailyStatic> rs) {
        this.rs = rs;
    }

    /**
     * Static nested class, so instances exist without an outer DailyStaticInfo2 and can be
     * serialized on their own.
     */
    public static class DailyStatic implements Serializable {
        private String posterUid;
        private String posterName;
        private String posterAvator;
        private String roleName;
        /**
         * A long that stays 0 until setCreatTime is called.
         */
        private long creatTime;
        private String showText;
        /**
         * showType, posterType and shareType are plain ints with no range checks, each 0 until
         * set.
         */
        private int showType;
        private int posterType;
        private int shareType;
        private String videoSrc; //视频地址
        private String videoImg; //视频封面
        private String h5Url;
        private int userType;
        private int showId;
        /**
         * A single string, kept separate from the images list below.
         */
        private String articleImages;
        private String describe;
        private DailyDynamicInfo.ShowListBean dynamic;
        /**
         * The list reference passes through setImages and getImages unchanged, with no copy.
         */
        private List<String> images;
        private String companyName;
        private int jurisdiction;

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

        /**
         * Returns the stored dynamic object itself; null until setDynamic is called.
         */
        public DailyDynamicInfo.ShowListBean getDynamic() {
            return dynamic;
        }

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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
