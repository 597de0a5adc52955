/*
 * Pairs a numeric permission type with its display name.
 */
package com.aries.chat.model;

public class MemberRoleBen {
    //权限类型：1-班级禁言；2-私聊
    public int role;
    public String roleName;

}
