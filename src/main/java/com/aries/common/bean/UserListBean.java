package com.aries.common.bean;

import java.util.List;

/**
 * Users looked up by uid.
 */
public class UserListBean {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public static class User {
        public String uid;
        public String name;
        public String avatar;
    }
}
