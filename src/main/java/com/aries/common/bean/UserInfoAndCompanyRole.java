/*
 * Reads only the user's list of role code strings, nested under user, from the
 * user-and-company-role answer.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 用户信息及其在公司里的角色
 */
public class UserInfoAndCompanyRole {
    public User user;

    public static class User {
        /**
         * 角色编码，如 "CAMPBD"
         */
        public List<String> userStatus;
    }
}
