package com.cyvano.aries.module.common.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class UploadVideo extends BaseBean {


    /**
     * rt : {"elapsedTime":"1417.881","cutVideoId":"726"}
     * msg : 成功
     * code : 0
     * success : true
     */

    public RT rt;


    /**
     * Both values are strings, for example elapsedTime "1417.881" and cutVideoId "726". Parse them
     * before doing arithmetic.
     */
    public class RT {
        /**
         * elapsedTime : 1417.881
         * cutVideoId : 726
         */

        public String elapsedTime;
        public String cutVideoId;


    }
}
