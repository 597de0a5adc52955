/*
 * Wraps a result status and message together with, for each option id, the list of voters who
 * chose it, each with an id, name, time and portrait link.
 */
package com.aries.chat.model;

import java.io.Serializable;
import java.util.List;

public class VoteDetailOptionVotersListBean implements Serializable {
    public RtBean rt;

    public static class RtBean {
        public String resultStatus;
        public String resultMessage;
        public List<OptionVoter> optionVoters;


        public static class OptionVoter {
            public String optionId;
            public List<Voter> votersList;



            public static class Voter {
                public String uuid;
                public String name;
                public String createTime;
                public String portraitUri;
            }
        }
    }
}
