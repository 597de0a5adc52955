/*
 * Models the ad-list reply that AdModel.getAppAdsList hands to its listener: a BaseBean subtype
 * whose rt holds a list of Ads. Each toString calls the next one down, so the single log call in
 * AdModel prints the whole list, ad by ad.
 */
package com.cyvano.ad.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AppAdsList extends BaseBean {

    /**
     * A null rt prints as rt=null rather than failing, because string concatenation turns null
     * into the text null.
     */
    public RtBean rt;

    @Override
    public String toString() {
        return "AppAdsList{" +
                "rt=" + rt +
                '}';
    }

    public static class RtBean {
        public List<Ads> adsList;

        @Override
        public String toString() {
            return "RtBean{" +
                    "adsList=" + adsList +
                    '}';
        }
    }

    /**
     * Serializable lets a single ad be written whole into an Intent or Bundle; RtBean and
     * AppAdsList are not Serializable, so the list as a whole cannot travel that way.
     */
    public static class Ads implements Serializable {
        public String id;
        public String title;//广告标题
        public String type;//广告类型 image，video
        public String image;//封面图片
        public String videoImg;// 视频封面
        public String videoId;// 视频id
        public String subhead;//副标题
        public int displayTime;//展示时长
        public long beginTime;//开始时间
        public long endTime;//结束时间
        public String skipType;//跳转类型缩写，链接为URL，课程为course
        public String skipId;//跳转id
        public String skipCourseId;//因为有可能跳转到课程的考试页面，所以才有了这个字段来维护课程id
        public String skipCourseName;//课程名
        public String skipUrl;//跳转链接
        public boolean isDownLoad;//广告视频是否下载
        public int skipTypeId;
        public String shareImg;
        public String shareUrl;

        /**
         * Leaves out subhead, skipTypeId, shareImg and shareUrl, so these fields never appear in
         * the log line AdModel writes.
         */
        @Override
        public String toString() {
            return "Ads{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", image='" + image + '\'' +
                    ", videoImg='" + videoImg + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", displayTime=" + displayTime +
                    ", beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    ", skipType='" + skipType + '\'' +
                    ", skipId='" + skipId + '\'' +
                    ", skipCourseId='" + skipCourseId + '\'' +
                    ", skipCourseName='" + skipCourseName + '\'' +
                    ", skipUrl='" + skipUrl + '\'' +
                    ", isDownLoad=" + isDownLoad +
                    '}';
        }
    }

}
