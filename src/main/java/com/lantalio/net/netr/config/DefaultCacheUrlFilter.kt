/*
 * Marks a request as cacheable when any path segment exactly equals one of the group names, or
 * when the path contains every segment of one of the listed routes.
 */
package com.lantalio.net.netr.config

import okhttp3.HttpUrl

/**
 * 默认的 缓存 规则 设置
 */
class DefaultCacheUrlFilter : ICacheUrlFilter {
    /**
     * 缓存的 section
     */
    private val cacheGroupUrl = arrayOf("discovery", "banner", "saas", "staff", "forum", "adv", "interaction"
            , "activity", "live", "studyData")
    /**
     * 缓存的全路径
     */
    private val cacheSectionUrl = arrayOf("coach/coachCourseList".split("/")
            , "epCourse/queryJoinCourseList_V2".split("/")
            , "baseCourse/classRoomCourseList_V3".split("/")
            , "baseCourse/getWmContentText".split("/")
            , "idea/userIdeaNum".split("/")
            , "courseProgress/checkCourseProgressV4".split("/")
            , "tmCourse/queryJoinCourseList_V2".split("/")
            , "bagConf/headBtn".split("/")
            , "getUserInfo".split("/")
            , "userrole/queryTeacherCourseListGroupByLabelForApp".split("/")
            , "individualWork/homeworkList".split("/")
            , "individualWork/liveCourseHomeworkList".split("/")
            , "teacherWork/class/homeworkList".split("/")
            , "forum/coursecomv2/messagelist".split("/")
            , "userrole/queryTeacherCourseClassList".split("/")
            , "ideaNoteV2/queryNoteChapterList".split("/"))

    /**
     * Whole-segment match: a path segment "banner" hits, but "bannerList" does not.
     */
    override fun matchSection(url: HttpUrl): Boolean {
        cacheGroupUrl.forEach {
            if (url.encodedPathSegments().contains(it)) {
                return true
            }
        }
        return false
    }

    override fun matchAll(url: HttpUrl): Boolean {
        cacheSectionUrl.forEach {
            // containsAll ignores order and position, so "bagConf/headBtn" also matches a path
            // such as /x/headBtn/bagConf. A one-segment entry like "getUserInfo" matches any path
            // that has that segment.
            if (url.encodedPathSegments().containsAll(it)) {
                return true
            }
        }
        return false
    }
}
