/*
 * Response model for a check history request: rt holds the result status and message, a check
 * status, and the students with id, name and portrait.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

import java.util.List;

public class CheckHistoryBean extends DefaultJson {

    public RtBean rt;

    public static class RtBean {
        public String resultStatus;
        public String resultMessage;
        public String checkStatus;
        public List<CheckStudent> checkStudentsList;

        public static class CheckStudent {
            public String uuid;
            public String name;
            public String portraitUri;
        }

    }

}
