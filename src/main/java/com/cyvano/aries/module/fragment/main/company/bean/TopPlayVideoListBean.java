/*
 * Lists top played videos, each with lesson and course ids and names, view count text, and int
 * watch time, layer, column and duration.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class TopPlayVideoListBean extends BaseCompanyBean {

    public List<TopPlayVideoBean> listMap;

    /**
     * Non-static inner class, so each item needs an enclosing list bean.
     */
    public class TopPlayVideoBean {

        public String titleName;
        public String lessonLiveId;
        public String img;
        public String viewNum;
        public String lessonName;
        public int totalWatchTime;
        public String courseId;
        public String courseName;
        public String type;
        public int lessonLayer;
        public int columnId;
        public int duration;
    }


}
