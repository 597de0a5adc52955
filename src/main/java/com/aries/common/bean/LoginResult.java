/*
 * Result shared by the login, auto-login and user info calls. It holds uid, ticket, status and
 * message, openId, whether the phone number is registered, a nested User and the main screen class
 * name. Fields are public and also have getters. Only mainClassName and User.collegeCompanyId have
 * setters.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 登录、自动登录和用户信息接口的结果
 */
public class LoginResult {
    /**
     * uid appears both here and in User; nothing in this class keeps the two in step.
     */
    public String uid;
    public String ticket;
    /**
     * "1" 成功
     */
    public String resultStatus;
    public String message;
    public String openId;
    /**
     * 手机号是否已注册
     */
    public boolean registeredStatus;
    /**
     * Nested profile, null when not set, so guard it before calling any User getter.
     */
    public User user;
    /**
     * 登录后进入的主界面类名
     */
    public String mainClassName;

    public String getUid() {
        return uid;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Returns the raw status string; compare it with equals rather than ==.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    public String getMainClassName() {
        return mainClassName;
    }

    /**
     * One of only two setters in the file, so mainClassName can be filled in after the result is
     * built.
     */
    public void setMainClassName(String mainClassName) {
        this.mainClassName = mainClassName;
    }

    /**
     * User profile: identity, contact details, signature and images, role, company ids, teacher
     * page fields, a disabled flag, an address page and status codes. Its fields are public, so
     * they can be written directly despite the getter-only API.
     */
    public static class User {
        public String uid;
        public String name;
        public String avatar;
        public String mobile;
        public String areaCode;
        public String email;
        public String signature;
        public String backImage;
        public String describe;
        public String roleName;
        public int roleType;
        public String companyId;
        public String collegeCompanyId;
        public String platFormCompanyUid;
        /**
         * createTime is a long, and its unit is not fixed by this class.
         */
        public long createTime;
        public String teacherHomeH5Page;
        public boolean isCoach;
        /**
         * "1" 已禁用
         */
        public String isDisabled;
        public String addressManageH5;
        public boolean hasTeacherHomePage;
        /**
         * Status strings, null until set; no getter is provided.
         */
        public List<String> userStatus;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getEmail() {
            return email;
        }

        public String getSignature() {
            return signature;
        }

        public String getBackImage() {
            return backImage;
        }

        public String getDescribe() {
            return describe;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleType() {
            return roleType;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCollegeCompanyId() {
            return collegeCompanyId;
        }

        /**
         * The only setter on User, so collegeCompanyId is the one profile value meant to be
         * replaced through the API.
         */
        public void setCollegeCompanyId(String collegeCompanyId) {
            this.collegeCompanyId = collegeCompanyId;
        }

        public String getPlatFormCompanyUid() {
            return platFormCompanyUid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTeacherHomeH5Page() {
            return teacherHomeH5Page;
        }

        /**
         * Boolean getter named after the field, returning isCoach as stored.
         */
        public boolean isCoach() {
            return isCoach;
        }

        /**
         * Returns the raw string; compare it with "1" using equals.
         */
        public String getIsDisabled() {
            return isDisabled;
        }

        /**
         * The getter keeps the full field name after the is prefix.
         */
        public boolean isHasTeacherHomePage() {
            return hasTeacherHomePage;
        }
    }
}
