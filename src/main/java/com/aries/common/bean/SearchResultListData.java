/*
 * Holds search results grouped by type. Each group keeps its items as raw Gson JsonElement trees
 * in dataArray, labelled by its type and typeName fields, plus a separate typed list for
 * headlines. SearchResultBean is a typed form with fields for the individual items.
 */
package com.aries.common.bean;

import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.google.gson.JsonElement;

import java.util.List;

public class SearchResultListData {
    public List<SearchResultList> rs;

    public class SearchResultList {
        public int dataArraySize;
        /**
         * Kept as JsonElement so that groups of different types fit in one list; each element must
         * be converted to a concrete class before its fields can be read.
         */
        public List<JsonElement> dataArray;
        //头条属于一种特殊的搜索结果，此处为单独存储。
        public List<DailyStaticInfo.DailyStatic> headLineDataArray;
        public int type;
        public String typeName;
    }

    /**
     * Unlike SearchResultList, this class is static, so it can be created without an outer
     * SearchResultListData.
     */
    public static class SearchResultBean {

        public int type;//行业id	{列表展示需要用:type}
        public String desc;//描述
        public int isRelease;//0、代表该文章没发布  1、代表该文章已经发布
        public String androidPrice;//android系统上课程的价格,0表示免费;
        public String url;//内容的url，该参数可以用于跳转
        public String businessId;//课程id,文章id，视频id，讲师id
        public String name;//内容名字
        public String teacherName;//老师的名字
        public String stuNum;//老师课程的学生数量
        public String image;//新闻资讯标题图片
        public String typeName;//类型
        public String audioMp3Id;//音频的网络链接
        public int duration;//音频的时长
        public int liveStatus;//直播状态：0直播未开始、1直播中开始、2直播回放
        public int isHaveReplay;//直播是否有回放：0没有回放、1有回放
        public int isShowPeoplenum;
        public int timesLike;
        public int timesShare;
        public int timesView;
        public String timesRead;//搜索列表阅读量
        public String searchCriteria1;//文章时间
        public String searchCriteria2;//新闻发布时间
        public String searchCriteria3;//新闻作者
        public String searchCriteria4;//文章时长
        public String searchCriteria5;//直播开始时间
        public String searchCriteria6;//人数
        public String searchCriteria7;//视频阅读量
        public String searchCriteriaMsg1;
        public String searchCriteriaMsg2;
        public long pushTime;//推送时间
    }
}
