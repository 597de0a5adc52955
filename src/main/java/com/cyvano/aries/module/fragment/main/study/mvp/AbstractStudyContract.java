/*
 * Gives every callback of StudyContract.IView an empty body, so a view can extend this class and
 * override only the results it needs while the rest do nothing.
 */
package com.cyvano.aries.module.fragment.main.study.mvp;

import com.aries.common.bean.CourseStudyTimeInfo;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.bean.UserStudyTimeInfo;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * It is abstract only to block direct instantiation. It declares no abstract methods, so an
 * anonymous subclass with no overrides is still legal.
 */
public abstract class AbstractStudyContract implements StudyContract.IView {
    public void onCourseList(CourseList rt) {
    }

    public void onCheckCourseProgressList(Object object) {
    }

    public void onCourseProgress(Object object) {
    }

    public void onCourseDynamicData(Object object) {
    }

    public void onUserIdeaNum(Object object) {
    }

    public void onCourseUserInfo(Object object) {
    }

    public void onCourseDynamicDataV2(Object object) {
    }

    public void onTeachCourseList(CourseList.RT rt, boolean b) {
    }

    public void onCoachCourseList(CourseList.RT rt, boolean b) {}

    @Override
    public void onQueryUserHasCourse(BaseEntity<Map<String, Integer>> baseEntity, String error) {
    }

    @Override
    public void onQueryJoinCourseList(BaseEntity<JoinCourseListBean> baseEntity, String error) {
    }

    @Override
    public void onQueryJoinSaasCourseList(BaseEntity<JoinCourseListBean> baseEntity, String error) {
    }

    @Override
    public void onUserTotalStudyTime(BaseEntity<UserStudyTimeInfo> result) {
    }

    @Override
    public void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> result, int currPosition) {

    }
}
