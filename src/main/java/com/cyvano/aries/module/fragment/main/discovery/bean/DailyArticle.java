/*
 * Daily article block: wonderArticles holds Beans, each with course, article, column and B-side
 * ids, a title and subtitle, an image, a link, a read count and a push time string.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.aries.common.bean.recommd.BaseRecommdBean;

import java.io.Serializable;
import java.util.List;

public class DailyArticle extends BaseRecommdBean implements Serializable {

    public List<Bean> wonderArticles;

    /**
     * Static and nested, so a Bean can be created and serialized without a DailyArticle instance.
     */
    public static class Bean implements Serializable{
        //课程ID
        public int courseId;
        //ID
        public int id;
        //栏目ID
        public int typeId;
        //文章标题
        public String title;
        //文章副标题
        public String descrb;
        //图片链接
        public String img;
        //链接
        public  String link;
        //阅读量
        public int timesRead;
        //发布时间
        public String pushTime;
        //B端
        public int bId;
    }

}
