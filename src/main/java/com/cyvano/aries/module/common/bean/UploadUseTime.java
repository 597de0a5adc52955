/*
 * Response type for the usage-time uploads; rt holds one boolean result. toString prints rt
 * through RT.toString, giving RT{result=...}, or rt=null when rt is absent.
 */
package com.cyvano.aries.module.common.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class UploadUseTime extends BaseBean{

    @Override
    public String toString() {
        return "UploadUseTime{" +
                "rt=" + rt +
                '}';
    }

    /**
     * rt : {"result":true}
     * msg : 上传行为成功
     * code : 0
     * success : true
     */



    public RT rt;


    public class RT {
        /**
         * result : true
         */

        public boolean result;

        @Override
        public String toString() {
            return "RT{" +
                    "result=" + result +
                    '}';
        }
    }

}
