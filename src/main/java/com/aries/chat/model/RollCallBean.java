/*
 * Holds a roll call's id together with its individual people and its groups, where each group
 * lists its own members as PersonBean entries.
 */
package com.aries.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RollCallBean {

    public List<PersonBean> personList;
    public List<GroupBean> groupList;
    public int rollCallId;

    public static class GroupBean implements Serializable{
        public String randomRollCallId;
        public String id;
        public String groupName;
        public String groupShotICon;
        public List<PersonBean> groupMemberList;
    }

    public static class PersonBean implements Serializable{
        /**
         * Gson reads name from either a name or a userName key, and portraitUri from portraitUri
         * or avatar, so both response shapes fill the same fields.
         */
        @SerializedName(value = "name",alternate = "userName")
        public String name;
        @SerializedName(value = "portraitUri",alternate = "avatar") //avatar 非小组人员
        public String portraitUri;
        public String uid;
    }

}
