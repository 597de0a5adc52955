/*
 * Declares the Retrofit endpoints for the study screens, each returning an RxJava Flowable that
 * emits the parsed response. Most calls pass parameters through @QueryMap, which Retrofit appends
 * to the URL query string even on POST. The @FormUrlEncoded calls instead put their @Field values
 * in the request body. Some responses arrive wrapped in BaseEntity and others as bare beans, so
 * callers must handle each shape on its own terms. Paths starting with a slash resolve from the
 * host root, while paths without one resolve relative to the base URL's own path.
 */
package com.cyvano.aries.module.fragment.main.study.video.mvp;

import com.aries.common.bean.CoachClassListBean;
import com.aries.common.bean.CourseStudyTimeInfo;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.bean.UserStudyTimeInfo;
import com.cyvano.aries.module.fragment.main.study.audio.bean.AudioTextContent;
import com.cyvano.aries.module.fragment.main.study.bean.CheckProgressLists;
import com.cyvano.aries.module.fragment.main.study.bean.CourseDynamicData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseDynamicDataV2;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.CourseProgressList;
import com.cyvano.aries.module.fragment.main.study.bean.CourseUserInfo;
import com.cyvano.aries.module.fragment.main.study.bean.UserIdeaNum;
import com.cyvano.aries.module.fragment.main.study.video.bean.ChapterIdea;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StudyService {

    /**
     * Returns the bare bean rather than a BaseEntity wrapper, as do the two calls just below.
     */
    @POST("/CourseDynamicData")
    Flowable<CourseDynamicData> CourseDynamicData(@QueryMap Map<String, String> param);

    /**
     * Uses the same parameter map style as CourseDynamicData, but the response is parsed into
     * CourseDynamicDataV2.
     */
    @POST("/CourseDynamicDataV2")
    Flowable<CourseDynamicDataV2> CourseDynamicDataV2(@QueryMap Map<String, String> param);

    @POST("/idea/userIdeaNum")
    Flowable<UserIdeaNum> UserIdeaNum(@QueryMap Map<String, String> param);

    /**
     * 用户的进度条集合
     */
    @POST("/courseProgress/checkCourseProgressListV2")
    Flowable<CheckProgressLists> checkCourseProgressList(@QueryMap Map<String, String> param);

    @FormUrlEncoded
    @POST("coach/coachClassList")
    Flowable<BaseEntity<CoachClassListBean>> coachClassList(@Field("uid") String uid, @Field("courseId") String courseId);

    @POST("coach/coachCourseList")
    Flowable<BaseEntity<CourseList.RT>> coachCourseList(@Query("uid") String uid);

    /**
     * 课程文本内容
     */
    @POST("/baseCourse/getAudioContentByChapterId")
    Flowable<AudioTextContent> getAudioContentByChapterId(@QueryMap Map<String, String> params);

    /**
     * 课程目录章节信息
     */
    @POST("classChapter/getChapterInfoByIdsForApp")
    Flowable<BaseEntity<ChapterInfo>> getChapterInfoByIdsForApp(@QueryMap Map<String, String> param);

    /**
     * 课程目录信息V2
     */
    @POST("/baseCourse/getCourseChapterInfoV2")
    Flowable<BaseEntity<ChapterInfo>> getChapterList(@QueryMap Map<String, String> param);

    /**
     * 课程目录信息
     */
    @FormUrlEncoded
    @POST("classChapter/getCourseChapterInfo")
    Flowable<BaseEntity<ChapterInfo>> getCourseChapterInfo(@Field("uid") String uid, @Field("courseId") String courseId, @Field("classId") String classId);

    /**
     * 课程信息
     */
    @POST("/baseCourse/courseInfo")
    Flowable<BaseEntity<CourseInfo>> getCourseInfo(@QueryMap Map<String, String> param);

    /**
     * 用户参加的课程列表
     */
    @POST("/baseCourse/classRoomCourseList_V3")
    Flowable<CourseList> getCourseList(@QueryMap Map<String, String> param);


    /**
     * 课程详情 课程进度
     */
    @POST("/courseProgress/courseProgressList")
    Flowable<CourseProgressList> getCourseProgressList(@QueryMap Map<String, String> param);

    /**
     * Unlike the getCourseUserInfo call that follows, this response comes wrapped in BaseEntity.
     */
    @POST("/courseProgress/getCourseStudyTime")
    Flowable<BaseEntity<CourseStudyTimeInfo>> getCourseStudyTime(@QueryMap Map<String, String> param);

    /**
     * The response is a bare CourseUserInfo, not wrapped in BaseEntity.
     */
    @POST("/courseProgress/userInfoTotalLearnTime")
    Flowable<CourseUserInfo> getCourseUserInfo(@QueryMap Map<String, String> param);


    /**
     * Its path has no leading slash, so it is appended to the base URL's path. The payload is a
     * string-to-string map inside BaseEntity.
     */
    @FormUrlEncoded
    @POST("baseCourse/getFlowerCardShowName")
    Flowable<BaseEntity<Map<String, String>>> getFlowerCardShowName(@Field("uid") String uid, @Field("courseId") String courseId);

    /**
     * 课程教师列表
     */
    @POST("/baseCourse/classRoomTeacherList")
    Flowable<BaseEntity<TeacherInfo>> getTeacherList(@QueryMap Map<String, String> param);

    /**
     * 用户参与的TM课程列表
     */
    @POST("tmCourse/queryJoinCourseList_V2")
    Flowable<BaseEntity<JoinCourseListBean>> queryJoinCourseList(@QueryMap Map<String, String> param);

    /**
     * 用户参与的SaaS课程列表
     */
    @POST("epCourse/queryJoinCourseList_V2")
    Flowable<BaseEntity<JoinCourseListBean>> queryJoinSaasCourseList(@QueryMap Map<String, String> param);

    /**
     * 用户在课程内的笔记数量
     */
    @POST("/idea/queryLessonIdeaNum")
    Flowable<BaseEntity<ChapterIdea>> queryLessonIdeaNum(@QueryMap Map<String, String> param);

    /**
     * 判断用户是否拥有TM课程
     */
    @POST("tmCourse/queryUserHasCourse")
    Flowable<BaseEntity<Map<String, Integer>>> queryUserHasCourse(@Query("uid") String uid);

    /**
     * Parameters come only from the map, so the caller decides which keys are sent.
     */
    @POST("/courseProgress/queryUserTotalStudyTime")
    Flowable<BaseEntity<UserStudyTimeInfo>> queryUserTotalStudyTime(@QueryMap Map<String, String> param);

    /**
     * Takes only uid and returns the same BaseEntity<CourseList.RT> shape as coachCourseList.
     */
    @POST("learning/teachCourseList?")
    Flowable<BaseEntity<CourseList.RT>> teachCourseList(@Query("uid") String uid);
}
