/*
 * One user row in a sign-in roster, with identity, display names, class name and sign time.
 */
package com.ralsano.common.signin.bean;

public class SignUserBean {
    public String uid;
    public String nickName;
    public String avatar;
    public String groupName;    //班级
    public String useNameSource;
    public String createTime;// 签到时间
    public String realName;//学生的真实名称

}
