/*
 * Issues the study details requests through StudyService, and each one is built the same way. Its
 * parameters go into a sorted map, a PureJsonSubscriber is registered in a shared
 * CompositeDisposable, and AbleClient runs the call. Course info, chapter list and teacher list
 * responses are stored in the application cache under a per-request prefix joined with uid and
 * courseId. On failure the listener receives whatever that key holds instead, so data from an
 * earlier successful call can still be shown. The lesson idea-count request is not cached and
 * reports a null result on failure, and clear cancels everything pending.
 */
package com.cyvano.aries.module.fragment.main.study.video.mvp;

import com.aries.common.config.IPHost;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.study.video.bean.ChapterIdea;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetChapterListListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetCourseInfoListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetTeacherListListener;
import com.cyvano.aries.service.Host;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

public class StudyDetailsModel implements StudyDetailsContract.IModel {

    /**
     * Holds every subscriber this model starts; finished ones stay in it until clear empties it.
     */
    private CompositeDisposable mDisposable;

    public StudyDetailsModel() {
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getCourseInfo(IGetCourseInfoListener listener, String uid, String courseId) {
        final IGetCourseInfoListener finalListener = listener;

        // TreeMap iterates keys alphabetically, so the query parameters come out as courseId then
        // uid whatever the insertion order. It accepts null values, but Retrofit rejects a null
        // value in a @QueryMap.
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uid", uid);
        map.put("courseId", courseId);
        Flowable<BaseEntity<CourseInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .getCourseInfo(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<CourseInfo>> subscriberCallBack = new PureJsonSubscriber<BaseEntity<CourseInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CourseInfo> result) {
                if (finalListener != null) {
                    // The cache is written before the listener runs, so a later failed call with
                    // the same uid and courseId can fall back to this response. Nothing is cached
                    // when no listener was given.
                    AriesApplication.getInstance().mACache.put("2bgetCourseInfo" + uid + courseId, result);
                    finalListener.onCourseInfo(result,"");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (finalListener != null) {
                    // Falls back to the response last cached by a successful call with the same
                    // uid and courseId. A null errorMsg becomes "error" so the message handed on
                    // is never null on failure.
                    BaseEntity<CourseInfo> result = (BaseEntity<CourseInfo>) AriesApplication.getInstance().mACache.getAsObject("2bgetCourseInfo" + uid + courseId);
                    finalListener.onCourseInfo(result, errorMsg == null ? "error" : errorMsg);
                }
            }
        };
        // Registering the subscriber before execute lets clear cancel the request even while it is
        // still in flight.
        mDisposable.add(subscriberCallBack);
        AbleClient.execute(flowable, subscriberCallBack);
    }

    @Override
    public void getChapterList(IGetChapterListListener listener, String uid, String courseId) {
        final IGetChapterListListener finalListener = listener;

        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uid", uid);
        map.put("courseId", courseId);
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<ChapterInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .getChapterList(map);
        PureJsonSubscriber<BaseEntity<ChapterInfo>> subscriberCallBack = new PureJsonSubscriber<BaseEntity<ChapterInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ChapterInfo> result) {
                if (finalListener != null) {
                    // Key example: uid "7" and courseId "42" give "getChapterList742", the same
                    // key the onError branch reads.
                    AriesApplication.getInstance().mACache.put("getChapterList" + uid + courseId, result);
                    finalListener.onChapterList(result,"");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (finalListener != null) {
                    BaseEntity<ChapterInfo> result = (BaseEntity<ChapterInfo>) AriesApplication.getInstance().mACache.getAsObject("getChapterList" + uid + courseId);
                    finalListener.onChapterList(result, errorMsg == null ? "error" : errorMsg);
                }
            }
        };
        mDisposable.add(subscriberCallBack);
        AbleClient.execute(flowable, subscriberCallBack);
    }

    @Override
    public void getTeacherList(IGetTeacherListListener listener, String uid, String courseId) {
        final IGetTeacherListListener finalListener = listener;

        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uid", uid);
        map.put("courseId", courseId);
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<TeacherInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .getTeacherList(map);
        PureJsonSubscriber<BaseEntity<TeacherInfo>> subscriberCallBack = new PureJsonSubscriber<BaseEntity<TeacherInfo>>() {
            @Override
            public void onSuccess(BaseEntity<TeacherInfo> result) {
                if (finalListener != null) {
                    // Uses the same cache-then-notify order as course info; the presenter adds the
                    // requested courseId when relaying this to the view.
                    AriesApplication.getInstance().mACache.put("getTeacherList" + uid + courseId, result);
                    finalListener.onTeacherList(result,"");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (finalListener != null) {
                    BaseEntity<TeacherInfo> result = (BaseEntity<TeacherInfo>) AriesApplication.getInstance().mACache.getAsObject("getTeacherList" + uid + courseId);
                    finalListener.onTeacherList(result, errorMsg == null ? "error" : errorMsg);
                }
            }
        };
        mDisposable.add(subscriberCallBack);
        AbleClient.execute(flowable, subscriberCallBack);
    }

    @Override
    public void queryLessonIdeaNum(IGetLessonIdeaNumListener listener, String uid, String courseId, String recruitId, String classId, String chapterIds) {
        final IGetLessonIdeaNumListener finalListener = listener;

        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uid", uid);
        map.put("courseId", courseId);
        map.put("recruitId", recruitId);
        map.put("classId", classId);
        // The chapterIds argument is sent as lessonIds. With five keys, the TreeMap orders them
        // classId, courseId, lessonIds, recruitId, uid.
        map.put("lessonIds", chapterIds);
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<ChapterIdea>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .queryLessonIdeaNum(map);
        PureJsonSubscriber<BaseEntity<ChapterIdea>> subscriberCallBack = new PureJsonSubscriber<BaseEntity<ChapterIdea>>() {
            @Override
            public void onSuccess(BaseEntity<ChapterIdea> result) {
                // Unlike the other three requests, this result is passed straight through without
                // being cached.
                if (null != finalListener) {
                    finalListener.onLessonIdeaNum(result, "");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (null != finalListener) {
                    // No cached fallback exists here, so a failure reaches the listener as a null
                    // result.
                    finalListener.onLessonIdeaNum(null, errorMsg == null ? "error" : errorMsg);
                }
            }
        };
        mDisposable.add(subscriberCallBack);
        AbleClient.execute(flowable, subscriberCallBack);
    }

    @Override
    public void clear() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
