package com.aries.common.bean;

import java.util.List;

/**
 * 用户列表
 */
public class UserListBean {

    private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public static class User implements java.io.Serializable {
        public String uid;
        public String name;
        public String avatar;
    }
}
