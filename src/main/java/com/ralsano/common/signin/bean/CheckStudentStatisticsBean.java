/*
 * Response model listing each student's id, name, portrait and check count under rt.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

import java.util.List;

public class CheckStudentStatisticsBean extends DefaultJson {

    public RtBean rt;

    public static class RtBean {
        public String resultStatus;
        public String resultMessage;
        public List<CheckStudent> checkStudentsList;

        public static class CheckStudent {
            public String uuid;
            public String name;
            public String portraitUri;
            /**
             * A count sent as a string; parse it before comparing or summing.
             */
            public String checkedTimes;
        }
    }

}
