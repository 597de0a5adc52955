/*
 * Holds one page of a follow list: the entries are in focusList, and nextId is the cursor for
 * requesting the page after it. Each FocusListBean is a plain getter and setter record of profile
 * strings and a followStatus flag. Nothing here checks or fills the values.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import java.util.List;

/**
 * One page of the users I follow. nextId is the cursor of the next page, -1 after the last one.
 */
public class MyFollowInfo {

    /**
     * Public and read without an accessor; as an int it is 0 until assigned, which is not the -1
     * end marker.
     */
    public int nextId;
    private List<FocusListBean> focusList;

    /**
     * May return null when the list was never set, so check it before iterating or reading its
     * size.
     */
    public List<FocusListBean> getFocusList() {
        return focusList;
    }

    public void setFocusList(List<FocusListBean> focusList) {
        this.focusList = focusList;
    }

    public static class FocusListBean {
        private String byConcernUid;
        private String userName;
        private String roleName;
        private String describe;
        private String avatar;
        /**
         * Follower count of this user, as text.
         */
        private String concernNum;
        /**
         * A boolean here, while PersonInfo keeps its follow state as an int code, so the two beans
         * can't be compared directly.
         */
        private boolean followStatus;

        public String getByConcernUid() {
            return byConcernUid;
        }

        public void setByConcernUid(String byConcernUid) {
            this.byConcernUid = byConcernUid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getConcernNum() {
            return concernNum;
        }

        public void setConcernNum(String concernNum) {
            this.concernNum = concernNum;
        }

        public boolean isFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }
    }
}
