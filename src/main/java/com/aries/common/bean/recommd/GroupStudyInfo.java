/*
 * Recommendation item for a study section. Its result holds a cover image and link plus a team
 * course list, and each course gives its video image, name and link.
 */
package com.aries.common.bean.recommd;

import java.io.Serializable;
import java.util.List;

/**
 * 学习专区
 */
public class GroupStudyInfo extends BaseRecommdBean {

    public GroupStudy result;

    public static class GroupStudy implements Serializable {
        public String coverImage;
        public String coverURL;
        public List<GroupStudyBean> teamCourseList;
    }

    public static class GroupStudyBean implements Serializable {
        public String courseId;
        public String videoImg;
        public String videoName;
        public String videoUrl;
    }
}
