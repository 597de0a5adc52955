/*
 * Lists courses with how many videos are done, each as a courseId and haveDoneVideo string pair.
 * Here rt is a list, not one object.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class CourseProgressList extends BaseBean {


    public List<RT> rt;

    public class RT {
        public String courseId;
        public String haveDoneVideo;
    }
}
