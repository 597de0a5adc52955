/*
 * Wraps a list of UsersBean profile records with getters and setters only. roleType is a string
 * code and isConcernUser an int code, both documented on their fields. Comparisons must use the
 * matching type, for example "2" rather than 2 for a teacher.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import java.util.List;

/**
 * Profile data of the queried user; callers read the first entry of users.
 */
public class PersonInfo {

    /**
     * May be null or empty, so check its size before reading the first entry.
     */
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean {
        /**
         * "1" student, "2" teacher, "3" other roles.
         */
        private String roleType;
        private String roleName;
        private String describe;
        private String userName;
        private String avatar;
        /**
         * Follower count kept as an int, unlike the text concernNum in MyFollowInfo, so it can be
         * compared or formatted directly.
         */
        private int concernCount;
        /**
         * 1 followed by the viewer, 2 not followed.
         */
        private int isConcernUser;

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getConcernCount() {
            return concernCount;
        }

        public void setConcernCount(int concernCount) {
            this.concernCount = concernCount;
        }

        /**
         * Returns the raw code; 0, the int default before any set, matches neither documented
         * code.
         */
        public int getIsConcernUser() {
            return isConcernUser;
        }

        public void setIsConcernUser(int isConcernUser) {
            this.isConcernUser = isConcernUser;
        }
    }
}
