/*
 * Holds per-course activity counts. rt.dynamicDataList holds entries tagged by courseId, with
 * student and idea counts kept as strings.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class CourseDynamicData extends BaseBean {

    public RT rt;


    public class RT {

        public List<DynamicData> dynamicDataList;


        public class DynamicData {

            public String studentCount;
            public String ideaCount;
            public String courseId;
        }
    }
}
