/*
 * Response shape for saving a comment, with a boolean result and the commentId. Both classes
 * override toString, and the outer text embeds the inner one.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class DailyDetailsCommentResult extends BaseBean {

    public RT rt;

    public class RT {

        public boolean result;
        public String commentId;

        /**
         * Prints both fields, quoting commentId, so the outer toString can embed this text through
         * rt.
         */
        @Override
        public String toString() {
            return "RT{" +
                    "result=" + result +
                    ", commentId='" + commentId + '\'' +
                    '}';
        }
    }

    /**
     * Concatenating rt calls RT.toString, and a null rt prints as "rt=null".
     */
    @Override
    public String toString() {
        return "DailyDetailsCommentResult{" +
                "rt=" + rt +
                "}";
    }
}
