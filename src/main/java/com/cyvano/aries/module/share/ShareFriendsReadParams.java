/*
 * Serializable holder of user, course, lesson and teacher display fields. Every field is a public
 * String that callers fill and read directly.
 */
package com.cyvano.aries.module.share;

import java.io.Serializable;

public class ShareFriendsReadParams implements Serializable {
    public String userAvatar;//(用户头像)
    public String userName;//(用户名称)
    public String couseId;//（课程ID）
    public String coursePic;//(课程封面)
    public String courseName;//（课程名称）
    public String lessionId;
    public String chapterId;
    public String sectionId;
    public String teacherName;//（授课老师）
    public String teacherAvatar;//(老师头像)
    public String roleName;
}
