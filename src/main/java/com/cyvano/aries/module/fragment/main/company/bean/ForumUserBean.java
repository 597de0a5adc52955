/*
 * Serializable forum user whose id, nickname, real name, avatar and creation time are all strings.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.io.Serializable;

public class ForumUserBean implements Serializable {

    public String uid;
    public String nickName;
    public String realName;
    public String avatar;
    public String createTime;
}
