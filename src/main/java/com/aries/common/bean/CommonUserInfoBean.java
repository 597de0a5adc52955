/*
 * Serializable holder of a user's numeric id, string uid, name and avatar string, with no
 * behaviour of its own.
 */
package com.aries.common.bean;

import java.io.Serializable;

/**
 * 通用用户信息
 */
public class CommonUserInfoBean implements Serializable {
    public int id;
    public String uid;
    public String name;
    public String avatar;
}
