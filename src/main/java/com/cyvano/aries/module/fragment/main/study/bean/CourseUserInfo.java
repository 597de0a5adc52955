/*
 * Carries learnTime as a String. toString nests RT's output, for example
 * CourseUserInfo{rt=RT{learnTime='12'}}, or rt=null when rt is unset.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class CourseUserInfo extends BaseBean {
    public RT rt;

    @Override
    public String toString() {
        return "CourseUserInfo{" +
                "rt=" + rt +
                '}';
    }

    public class RT {
        public String learnTime;

        @Override
        public String toString() {
            return "RT{" +
                    "learnTime='" + learnTime + '\'' +
                    '}';
        }
    }
}
