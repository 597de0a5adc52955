package com.aries.common.bean;

import java.io.Serializable;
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

    /**
     * Serializable: company question beans carry it in their extras.
     */
    public static class User implements Serializable {
        public String uid;
        public String name;
        public String avatar;
    }
}
