/*
 * Lists classmates with per-user login, study-time, progress and supervision fields, all public
 * and assigned directly.
 */
package com.cyvano.aries.module.classes.bean;

import java.util.List;

public class ClassUserList {

        public List<ClassUserInfo> classMatesList;

    public static class ClassUserInfo {

        public int expireDate;
        public long lastLoginTime;
        public String loginCount;
        public String progress;
        public long totalTime;
        public String uid;
        public String userName;
        public String avatar;
        public boolean supervised;
    }
}
