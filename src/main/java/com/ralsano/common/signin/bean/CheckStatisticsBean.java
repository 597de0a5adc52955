/*
 * Response model listing one statistics card per check under rt, each with its id, start time,
 * counts and rate.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

import java.util.List;

public class CheckStatisticsBean extends DefaultJson {
    public RtBean rt;
    public static class RtBean {
        public String resultStatus;
        public String resultMessage;
        public List<CheckStatCard> checksList;
        public static class CheckStatCard {
            public String checkId;
            public String createTime;//签到开始时间
            /**
             * The counts and the rate arrive as strings, so they must be parsed before any
             * arithmetic.
             */
            public String checkedCount;
            public String unCheckedCount;
            public String checkedRate;

        }
    }
}
