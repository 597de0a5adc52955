/*
 * Holds one learning note: its author, who may see it, its content, the audio time it refers to,
 * and counters for raises and comments. It is Serializable, so it can be passed as one object.
 */
package com.lantalio.audio.bean;

import java.io.Serializable;

public class EditIdeaInfo implements Serializable {
    public int ideaId;
    public String courseId;
    public int userRole;
    public String userUid;//用户的uid
    public String userName;//用户名字
    public String userAvatar;//用户的图像
    public int showLimit;//显示谁看
    public String userTag;//用户的标签
    public String content;//心得内容
    public int dotTime;//心得对应的音频的时间
    public String lessonId;
    public boolean isSearchRole;
    public boolean isCollection;
    public boolean fromCollection;
    public int raiseCount;
    public boolean raiseStatus;
    public String classId;
    public String recruitId;
    public int position;
    public boolean isPlaying;
    public String fromOrigin;
    public int commentCount;
    public long createTime;
    public String createPersonUid;

    public String lessonType;

    /**
     * Stores the value as given, negatives included.
     */
    public void setRaiseCount(int raiseCount) {
        this.raiseCount = raiseCount;
    }

    /**
     * Negative counts are stored as 0, so -1 becomes 0. Writing the public field directly skips
     * this clamp.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount < 0 ? 0 : commentCount;
    }
}
