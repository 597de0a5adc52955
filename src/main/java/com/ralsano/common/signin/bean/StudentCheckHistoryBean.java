/*
 * Response model for one student's check history: rt holds the signed and unsigned totals and a
 * rate, all strings, plus one record per check.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

import java.util.List;

public class StudentCheckHistoryBean extends DefaultJson {

    public RtBean rt;

    public static class RtBean {

        public String resultStatus;
        public String resultMessage;
        public String checkedTimes;
        public String unCheckedTimes;
        public String checkedRate;
        public List<CheckStudent> checkStudentHistory;
    }

    /**
     * Declared in the outer class rather than in RtBean, though only RtBean.checkStudentHistory
     * uses it.
     */
    public static class CheckStudent {
        public String checkStatus;
        public String checkTime;
        public String checkType;
        public String checkId;
        public String checkFinish;
        public String checkImage;
        public String checkReason;
    }

}
