/*
 * Activity counts for a single course. Unlike CourseDynamicData, rt holds one DynamicData with
 * integer id and counts, plus a list of user image strings.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class CourseDynamicDataV2 extends BaseBean {

    public RT rt;

    public class RT {

        public DynamicData dynamicData;

        public class DynamicData {

            public int courseId;
            public int studentCount;
            public int ideaCount;
            public List<String> userImages;
        }
    }
}
