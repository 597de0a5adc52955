/*
 * Parsed response whose rt.originList holds origin entries. Each entry has a target id, chapter
 * title, order string and course id as strings, and an int type.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class CourseFromOrigin extends BaseBean{

    public RT rt;


    public class RT {
        public List<FromOriginList> originList;

        public class FromOriginList{

            public String targetId;
            public int type;
            public String chapterTitle;
            public String orderStr;
            public String courseId;
        }
    }
}
