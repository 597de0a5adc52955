/*
 * Carries a teacher's image, school, id and name under rt, as public fields with no behaviour.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class GetColumnTeacherInfoBean extends BaseBean {

    public RtBean rt;

    public static class RtBean {

        public String userImage;
        public String userSchool;
        public String userId;
        public String userName;
    }
}
