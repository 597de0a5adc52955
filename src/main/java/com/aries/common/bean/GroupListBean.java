/*
 * Holds a paged list of groups and their users, and uses Gson's SerializedName so the same fields
 * accept either of two key names. Group, User and the outer class are all Serializable, so a whole
 * list can be written as one object graph.
 */
package com.aries.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable {
    public int nextId;
    public String totalSize, groupTitle;

    public List<Group> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    /**
     * Gson reads this field from either "groupList" or "list" and writes it back under
     * "groupList"; the getter and setter work on this same public field.
     */
    @SerializedName(value = "groupList", alternate = "list")
    public List<Group> groupList;

    public static class User implements Serializable {
        public String uid;
        @SerializedName(value = "name", alternate = "userName")
        public String name;
        public String avatar;
        public String role;
        @SerializedName(value = "roleName", alternate = "position")
        public String roleName;
    }

    public static class Group implements Serializable {
        public String cover;
        public String groupName;
        public String courseId;
        public String courseName;
        @SerializedName(value = "users", alternate = "groupMemberList")
        public List<User> users;
        public String groupId;
        public String groupManageUid;
        public int unreadCount;
        public String classId;
        public int classUserRole;
        public String courseType;
        public String className;
        public int rules;
    }
}
