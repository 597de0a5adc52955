/*
 * Pairs a static course-class list with a dynamic one in a single holder; the fields are public
 * and also reachable through plain getters and setters, and both stay null until assigned.
 */
package com.aries.common.model;

import com.aries.common.bean.CourseClassDynamic;
import com.aries.common.bean.CourseClassStatic;

public class CourseClassList {
    public CourseClassStatic.CourseClassStaticList mStatics;
    public CourseClassDynamic.CourseClassDynamicList mDynamics;

    public CourseClassStatic.CourseClassStaticList getmStatics() {
        return mStatics;
    }

    public void setmStatics(CourseClassStatic.CourseClassStaticList mStatics) {
        this.mStatics = mStatics;
    }

    public CourseClassDynamic.CourseClassDynamicList getmDynamics() {
        return mDynamics;
    }

    public void setmDynamics(CourseClassDynamic.CourseClassDynamicList mDynamics) {
        this.mDynamics = mDynamics;
    }

}
