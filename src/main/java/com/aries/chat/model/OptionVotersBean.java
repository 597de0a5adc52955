/*
 * Holds vote options, each with its vote count, percentage, whether the current user checked it,
 * and the voters who chose it along with their user details.
 */
package com.aries.chat.model;

import java.io.Serializable;
import java.util.List;

public class OptionVotersBean {


    public List<OptionLists> list;

    public static class OptionLists {
        public String id;
        public String title;
        public int voteCount;
        public int voteCountPercent;
        public String content;
        /**
         * A String here, unlike the boolean userChecked in VotesDetailsBean.Options.
         */
        public String userChecked;

        public List<Voters> voters;

    }

    public static class Voters implements Serializable {
        public String id;
        public String optionId;
        public String voteId;
        public String createTime;
        public UserInfo user;
    }

    public static class UserInfo implements Serializable {
        public String uid;
        public String nickName;
        public String groupName;
        public String avatar;
        public String realName;
    }
}
