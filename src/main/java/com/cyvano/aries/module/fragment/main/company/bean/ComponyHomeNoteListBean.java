/*
 * Extends the shared company bean with listMap, a list of note entries that carry ids, names, a
 * long createTime, an int type and counts kept as strings.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class ComponyHomeNoteListBean extends BaseCompanyBean {

    public List<ComponyHomeNote> listMap;

    /**
     * Non-static inner class: each instance needs an enclosing ComponyHomeNoteListBean and is
     * created as outer.new ComponyHomeNote().
     */
    public class ComponyHomeNote {

        public String id;
        public String uid;
        public long createTime;
        public String courseId;
        public String lessonId;
        public int type;
        public String avatar;
        public String userName;
        public String companyName;
        public String titleName;
        public String lessonName;
        public String courseName;
        public String commentNum;
        public String viewNum;
        public String likeCount;
    }
}
