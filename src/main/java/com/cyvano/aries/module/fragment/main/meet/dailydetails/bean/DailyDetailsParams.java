/*
 * Bundles the data of one daily post into a single object: author, content, course and class,
 * counters, media, share links and the current user's relation to it. It implements Serializable,
 * so all its fields are written together when it is serialized. That works only if the runtime
 * object in every non-transient field is serializable too. Pictures come in two forms: plain
 * strings in mPics and PicData entries in mPhotoInfos.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import java.io.Serializable;
import java.util.List;

public class DailyDetailsParams implements Serializable {

    public String showId;
    public String mAvatar;// 头像
    public String userName;
    public String details;// 动态内容
    public int posterType;

    public String companyName;// 公司名字
    public String describe;// 个人的短的描述
    public int dynamicType;
    public int showType;
    public int itemCourseId;
    public String classId;
    public String companyId;
    public String className;
    public int raiseCount;
    public int commentCount;
    public String courseName;
    public String showCourseTitle;
    public String studentName;

    public int roleType;

    public String companyLogo;
    public String studentPost;
    public String userRole;
    /**
     * Starts false, so a post counts as not followed until a caller sets it.
     */
    public boolean isFollow = false;

    public String h5Url;
    public String headlinesName;
    public int shareType;
    public String userUid;
    public String headlinesImg;

    public boolean isShowDelete;

    public int position;
    public DailyDetailsCommentList commentData;
    /**
     * Starts false until a caller sets it.
     */
    public boolean fromType = false;
    public boolean isCoach;

    public int resourceType;
    public int isShowPrivate;
    public String resourceTypeIcon;
    public String videoId;
    public String resourceDescribe;
    public String videoImg;
    public int seeNum;
    public String sizeStr;
    public String videoSrc;
    public int raiseStatus;

    public String posterName;
    public String posterAvator;
    public String teacherHomeH5Page;
    public long publishTime;
    public String publishTimeStr;
    public List<String> mPics;

    /**
     * PicData implements Serializable, so these entries can be serialized with the object when the
     * list implementation itself is serializable.
     */
    public List<PicData> mPhotoInfos;

    public String articleImages;

    public String headlinesSite;

    public int focusStatus;

    public int focusCount;

    public long createTime;

    public String commentId;

}
