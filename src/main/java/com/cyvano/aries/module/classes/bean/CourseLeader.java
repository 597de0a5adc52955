/*
 * Holds one list of class leaders and derives filtered views of it: monitors only, counsellors
 * only, or a deduplicated list whose contents depend on a given uid. Each of the three filter
 * methods builds a new list and leaves userInfos unchanged. A null or empty userInfos gives an
 * empty list rather than null.
 */
package com.cyvano.aries.module.classes.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseLeader implements Serializable {


    private ArrayList<UserInfos> userInfos;

    /**
     * ArrayList.toString prints each entry through UserInfos.toString, and a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "CourseLeader{" +
                "userInfos=" + userInfos +
                '}';
    }

    public ArrayList<UserInfos> getUserInfos() {
        return userInfos;
    }

    /**
     * Keeps the entries whose type equals TYPE_MONITOR (2), in their original order.
     */
    public List<UserInfos> getMonitorList(){

        List<UserInfos> userInfosArrayList = new ArrayList<>();
        if(this.userInfos != null && this.userInfos.size() > 0){
            for(UserInfos userInfo: userInfos){
                if(UserInfos.TYPE_MONITOR == userInfo.type){
                    userInfosArrayList.add(userInfo);
                }

            }
        }

        return userInfosArrayList;
    }


    /**
     * Walks userInfos in order and merges duplicate userIds into one slot: the first occurrence
     * keeps its position, a later counsellor with the same id replaces it, and a later
     * non-counsellor duplicate is dropped. Meeting a counsellor whose userId equals monitorUid
     * stops the walk. With [A type 2, B type 1, A type 1] and monitorUid X the result is [A type
     * 1, B type 1]; with monitorUid B it stops at B and returns [B, A type 1].
     */
    public ArrayList<UserInfos> getListFilterMonitor(String monitorUid){
        ArrayList<UserInfos> userInfoList = new ArrayList<>();
        if(this.userInfos != null && this.userInfos.size() > 0){
            boolean isMonitor = false;
            for(int i = 0;i < userInfos.size();i ++){
                UserInfos userInfo = userInfos.get(i);
                // TextUtils.equals treats two nulls as equal, so a null monitorUid matches a
                // counsellor whose userId is null.
                if (userInfo.getType() == UserInfos.TYPE_COUNSELLOR && TextUtils.equals(monitorUid,userInfo.getUserId())){
                    isMonitor = true;
                    break;
                }
                boolean isExit = false;
                for(int j = 0;j < userInfoList.size();j++){
                    if(TextUtils.equals(userInfoList.get(j).getUserId(),userInfo.getUserId())){
                        isExit = true;
                        if(userInfo.getType() == UserInfos.TYPE_COUNSELLOR){
                            userInfoList.set(j,userInfo);
                        }
                        break;
                    }
                }
                if(!isExit){
                    userInfoList.add(userInfo);
                }
            }

            // The counsellor-only list is rebuilt from the full userInfos without the merging
            // step, so it can repeat an id.
            if(isMonitor){
                userInfoList.clear();
                for(UserInfos userInfo: userInfos){
                    if(userInfo.getType() == UserInfos.TYPE_COUNSELLOR){
                        userInfoList.add(userInfo);
                    }
                }
            }
        }
        return userInfoList;
    }


    public void setUserInfos(ArrayList<UserInfos> userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * "userId":"",
     * "userName":"",
     * "userAvatar":"",
     * "type":1,//1、辅导老师；2：班委
     */
    public static class UserInfos implements Serializable{

        /**
         * getMonitorList and getCounsellorList match only these two codes and skip any other type
         * value.
         */
        public static final int TYPE_MONITOR = 2;//2：班委
        public static final int TYPE_COUNSELLOR = 1;//1：辅导老师

        public String userId;
        public String userName;
        public int type;
        public String userAvatar;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "UserInfos{" +
                    "userAvatar='" + userAvatar + '\'' +
                    ", userName='" + userName + '\'' +
                    ", type=" + type +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }

    /**
     * Copies the counsellor entries (TYPE_COUNSELLOR, 1) in order into a new list; a null
     * userInfos returns an empty list.
     */
    public ArrayList<UserInfos> getCounsellorList() {
        ArrayList<UserInfos> counsellorList = userInfos;
        ArrayList<UserInfos> counsellorList2 = new ArrayList<>();
        if(counsellorList != null){
            for (UserInfos bean : counsellorList) {
                if(userInfos != null && bean.getType() == UserInfos.TYPE_COUNSELLOR){
                    counsellorList2.add(bean);
                }
            }
        }
        return counsellorList2;
    }

}
