/*
 * Keeps the course lists last loaded for the study tab in one process-wide instance, so other code
 * can read them without requesting them again. getInstance always returns the same object, which
 * is created when the nested Holder class is first used. Each setter stores the given list
 * reference itself and ignores null, and each getter returns that same live list. reset empties
 * the lists currently held.
 */
package com.cyvano.aries.module.fragment.main.study;

import com.aries.common.bean.JoinCourseListBean;
import com.cyvano.aries.module.classes.bean.CourseLiveInfoList;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.ArrayList;

/**
 * 数据缓存类
 */
public class CourseDateLoader {

    /**
     * Every field starts as an empty list and no setter accepts null, so the getters never return
     * null.
     */
    private ArrayList<CourseList.RT.CourseRT> mTeachCourseList = new ArrayList<>();
    private ArrayList<CourseList.RT.CourseRT> mCourseList = new ArrayList<>();
    private ArrayList<JoinCourseListBean.SelfCourse> joinCourseList = new ArrayList<>();
    private ArrayList<JoinCourseListBean.SelfCourse> joinSaasCourseList = new ArrayList<>();
    private ArrayList<CourseLiveInfoList.CourseLiveInfo> liveList = new ArrayList<>();

    private CourseDateLoader() {
    }

    /**
     * The JVM initializes Holder on first access, so the instance is built exactly once without
     * explicit locking.
     */
    public static CourseDateLoader getInstance() {
        return CourseDateLoader.Holder.Instance;
    }

    public ArrayList<CourseList.RT.CourseRT> getTeachCourseList() {
        return mTeachCourseList;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getTeachCourseList; a null argument leaves the previous list in place.
     */
    public void setTeachCourseList(ArrayList<CourseList.RT.CourseRT> list) {
        if (list != null) {
            mTeachCourseList = list;
        }
    }

    public ArrayList<CourseList.RT.CourseRT> getCourseList() {
        return mCourseList;
    }

    public void setCourseList(ArrayList<CourseList.RT.CourseRT> list) {
        if (list != null) {
            mCourseList = list;
        }
    }

    public ArrayList<CourseLiveInfoList.CourseLiveInfo> getLiveList() {
        return liveList;
    }

    public void setLiveCourseList(ArrayList<CourseLiveInfoList.CourseLiveInfo> list) {
        if (list != null) {
            liveList = list;
        }
    }

    public ArrayList<JoinCourseListBean.SelfCourse> getJoinCourseList() {
        return joinCourseList;
    }

    public void setJoinCourseList(ArrayList<JoinCourseListBean.SelfCourse> list) {
        if (list != null) {
            joinCourseList = list;
        }
    }

    public ArrayList<JoinCourseListBean.SelfCourse> getJoinSaasCourseList() {
        return joinSaasCourseList;
    }

    public void setJoinSaasCourseList(ArrayList<JoinCourseListBean.SelfCourse> list) {
        if (list != null) {
            joinSaasCourseList = list;
        }
    }

    /**
     * The held lists are emptied in place rather than replaced, so any caller still holding a list
     * from a getter sees it empty.
     */
    public void reset() {
        mTeachCourseList.clear();
        mCourseList.clear();
        joinCourseList.clear();
        joinSaasCourseList.clear();
        liveList.clear();
    }

    private static class Holder {
        private static CourseDateLoader Instance = new CourseDateLoader();
    }
}
