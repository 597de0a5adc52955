/*
 * Fetches study-screen data from a remote service and hands each result to a listener supplied by
 * the caller. The data covers course user info, study time, course lists, progress, dynamic data,
 * idea counts and joined courses. For each request a method builds the parameters, gets a
 * StudyService proxy from AbleClient for a host, and wraps the reply in a PureJsonSubscriber whose
 * onSuccess and onError forward to the listener. Every subscriber is registered in one shared
 * CompositeDisposable, which release() clears. Some success paths also store the reply in the
 * application's mACache under a prefix plus uid, but only getCourseUserInfo reads that cache back,
 * and only when its request fails.
 */
package com.cyvano.aries.module.fragment.main.study.mvp;

import android.text.TextUtils;

import com.aries.common.bean.CourseStudyTimeInfo;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.bean.UserStudyTimeInfo;
import com.aries.common.config.IPHost;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.study.bean.CheckProgressLists;
import com.cyvano.aries.module.fragment.main.study.bean.CourseDynamicData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseDynamicDataV2;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bean.CourseProgressList;
import com.cyvano.aries.module.fragment.main.study.bean.CourseUserInfo;
import com.cyvano.aries.module.fragment.main.study.bean.UserIdeaNum;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICheckCourseProgressListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICoachCourseListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseDynamicDataListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseDynamicDataV2Listener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseProgressListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseStudyTimeInfoListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseUserInfoListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IQueryJoinCourseListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IQueryJoinSaasCourseListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IQueryUserHasCourseListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ITeachCourseListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IUserIdeaNumListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IUserStudyTimeInfoListener;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyService;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

public class StudyModel implements StudyContract.IModel {

    /**
     * Shared by all fifteen request methods; each adds its subscriber here so that one release()
     * call can dispose every request still outstanding.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void getCourseUserInfo(final ICourseUserInfoListener listener, final String uid) {
        // TreeMap keeps the keys sorted, so the parameters printed by printHashMap come out in a
        // stable alphabetical order whatever order they were put in.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        // Only the Flowable is built here; the subscriber that receives its result is attached by
        // AbleClient.execute at the end of the method.
        Flowable<CourseUserInfo> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).getCourseUserInfo(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CourseUserInfo> httpSubscriber = new PureJsonSubscriber<CourseUserInfo>() {
            @Override
            public void onSuccess(CourseUserInfo responseData) {
                if (listener != null) {
                    // The cache key joins the prefix and uid, e.g. uid "42" gives
                    // "getCourseUserInfo42". The put sits inside the listener null check, so
                    // nothing is cached when no listener was passed.
                    AriesApplication.getInstance().mACache.put("getCourseUserInfo" + uid, responseData);
                    listener.onCourseUserInfo(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Fall back to the cached info when the request fails
                    CourseUserInfo courseUserInfo = (CourseUserInfo) AriesApplication.getInstance().mACache.getAsObject("getCourseUserInfo" + uid);
                    // The listener receives whatever the cache lookup returns, which can be null
                    // when nothing usable is stored for this uid. The cast fails with
                    // ClassCastException if some other type was stored under the same key.
                    listener.onCourseUserInfo(courseUserInfo);
                }
            }
        };
        // Registering before execute means release() can dispose this subscriber even if the
        // response has not arrived yet.
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void getCourseStudyTimeInfo(final ICourseStudyTimeInfoListener listener, String uid, String courseId, String recruitId) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("courseId", courseId);
        map.put("recruitId", recruitId);
        Flowable<BaseEntity<CourseStudyTimeInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).getCourseStudyTime(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<CourseStudyTimeInfo>> httpSubscriber = new PureJsonSubscriber<BaseEntity<CourseStudyTimeInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CourseStudyTimeInfo> responseData) {
                if (listener != null) {
                    // The whole BaseEntity wrapper is passed on, not just its payload, so the
                    // listener must check the status itself. A null argument from onError is the
                    // only failure signal.
                    listener.onCourseStudyTimeInfo(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onCourseStudyTimeInfo(null);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }


    @Override
    public void getUserStudyTimeInfo(final IUserStudyTimeInfoListener listener, String uid) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        Flowable<BaseEntity<UserStudyTimeInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).queryUserTotalStudyTime(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<UserStudyTimeInfo>> httpSubscriber = new PureJsonSubscriber<BaseEntity<UserStudyTimeInfo>>() {
            @Override
            public void onSuccess(BaseEntity<UserStudyTimeInfo> responseData) {
                if (listener != null) {
                    // Calls onCourseStudyTimeInfo on IUserStudyTimeInfoListener with the
                    // total-study-time wrapper; as above, null means the request failed.
                    listener.onCourseStudyTimeInfo(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onCourseStudyTimeInfo(null);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void getCourseList(final ICourseListListener listListener, final String uid) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        Flowable<CourseList> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).getCourseList(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CourseList> httpSubscriber = new PureJsonSubscriber<CourseList>() {
            @Override
            public void onSuccess(CourseList responseData) {
                if (listListener != null) {
                    // The list is cached under "Course_List" plus uid, but onError below passes
                    // null instead of reading this entry back, unlike getCourseUserInfo.
                    AriesApplication.getInstance().mACache.put("Course_List" + uid, responseData);
                    listListener.onCourseList(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listListener != null) {
                    listListener.onCourseList(null);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void getCourseProgressList(final ICourseProgressListListener listListener, String uid, String courseIdList) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        // TextUtils.isEmpty treats null and "" alike, so in both cases the courseIdList key is
        // left out and the request carries uid alone.
        if (!TextUtils.isEmpty(courseIdList)){
            map.put("courseIdList", courseIdList);
        }
        Flowable<CourseProgressList> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).getCourseProgressList(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CourseProgressList> httpSubscriber = new PureJsonSubscriber<CourseProgressList>() {
            @Override
            public void onSuccess(CourseProgressList responseData) {
                if (listListener != null) {
                    listListener.onCourseProgress(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listListener != null) {
                    // On failure the listener gets a String instead of a CourseProgressList. For
                    // example, emsg "timeout" yields "getCourseProgressList timeout", and a null
                    // emsg yields "getCourseProgressList error".
                    listListener.onCourseProgress(emsg == null ? "getCourseProgressList error" : "getCourseProgressList " + emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void CourseDynamicData(final ICourseDynamicDataListener listener, String uid, String courseIds) {
        Map<String, String> map = new TreeMap<>();
        // Unlike the progress methods, a null or empty value is replaced with "" instead of being
        // left out, so both uid and courseIds are always present in the map.
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        map.put("courseIds", StringUtils.isEmpty(courseIds) ? "" : courseIds);
        Flowable<CourseDynamicData> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).CourseDynamicData(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CourseDynamicData> httpSubscriber = new PureJsonSubscriber<CourseDynamicData>() {
            @Override
            public void onSuccess(CourseDynamicData responseData) {
                if (listener != null) {
                    listener.onCourseDynamicData(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Failure text has the form "CourseDynamicData <emsg>", or "CourseDynamicData
                    // error" when emsg is null, and goes through the same listener method as a
                    // success.
                    listener.onCourseDynamicData(emsg == null ? "CourseDynamicData error" : "CourseDynamicData " + emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void CourseDynamicDataV2(final ICourseDynamicDataV2Listener listener, String uid, String courseId) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        // Takes a single courseId where the first version takes a courseIds list; as there, an
        // empty value is sent as "" instead of being left out.
        map.put("courseId", StringUtils.isEmpty(courseId) ? "" : courseId);
        Flowable<CourseDynamicDataV2> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).CourseDynamicDataV2(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CourseDynamicDataV2> httpSubscriber = new PureJsonSubscriber<CourseDynamicDataV2>() {
            @Override
            public void onSuccess(CourseDynamicDataV2 responseData) {
                if (listener != null) {
                    listener.onCourseDynamicDataV2(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The error string uses the prefix "CourseDynamicDataV2", so a listener can
                    // tell it from a message produced by the first version.
                    listener.onCourseDynamicDataV2(emsg == null ? "CourseDynamicDataV2 error" : "CourseDynamicDataV2 " + emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void checkCourseProgressList(final ICheckCourseProgressListListener listListener, String uid, String recruitIds) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        // recruitIds is sent only when non-empty, the same rule getCourseProgressList applies to
        // courseIdList.
        if (!TextUtils.isEmpty(recruitIds)){
            map.put("recruitIds", recruitIds);
        }
        Flowable<CheckProgressLists> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).checkCourseProgressList(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<CheckProgressLists> httpSubscriber = new PureJsonSubscriber<CheckProgressLists>() {
            @Override
            public void onSuccess(CheckProgressLists responseData) {
                if (listListener != null) {
                    listListener.onCheckCourseProgressList(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listListener != null) {
                    // A null emsg becomes "checkCourseProgressList error"; otherwise the method
                    // name is put in front of the message.
                    listListener.onCheckCourseProgressList(emsg == null ? "checkCourseProgressList error" : "checkCourseProgressList " + emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void UserIdeaNum(final IUserIdeaNumListener listener, String uid, String recruitIds) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        // recruitIds is put with no emptiness check; TreeMap accepts null values, so a null
        // recruitIds is kept as a null entry in the map.
        map.put("recruitIds", recruitIds);
        Flowable<UserIdeaNum> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class).UserIdeaNum(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<UserIdeaNum> httpSubscriber = new PureJsonSubscriber<UserIdeaNum>() {
            @Override
            public void onSuccess(UserIdeaNum responseData) {
                if (listener != null) {
                    listener.onUserIdeaNum(responseData);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onUserIdeaNum(emsg == null ? "UserIdeaNum error" : "UserIdeaNum " + emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void teachCourseList(final String uid, final ITeachCourseListListener listener) {
        // uid goes straight to the service method with no parameter map, so nothing is printed for
        // this request.
        Flowable<BaseEntity<CourseList.RT>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .teachCourseList(uid);
        PureJsonSubscriber<BaseEntity<CourseList.RT>> httpSubscriber = new PureJsonSubscriber<BaseEntity<CourseList.RT>>() {
            @Override
            public void onSuccess(BaseEntity<CourseList.RT> responseData) {
                if (listener != null) {
                    // Success needs a non-null reply whose status is exactly "SUCCESS"
                    // (case-sensitive; calling equals on the literal also tolerates a null
                    // status). Then the listener gets the rt payload with true; any other reply
                    // gives null with false.
                    if (responseData != null && "SUCCESS".equals(responseData.status)) {
                        listener.onResponse(responseData.getRt(), true);
                        // Uses the same "coachCourseList" prefix as coachCourseList below, so for
                        // a given uid both methods write one cache entry and the later write
                        // replaces the earlier one. The entry is written only after the listener
                        // has been notified.
                        AriesApplication.getInstance().mACache.put("coachCourseList" + uid, responseData);
                    } else {
                        listener.onResponse(null, false);
                    }
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A transport error passes null with true, so the flag is false only for a
                    // reply whose status is not SUCCESS. To tell an error from a success, a
                    // listener must look at the null data.
                    listener.onResponse(null, true);
                }
            }
        };
        // Here execute runs before the subscriber is added, the reverse of the other methods.
        // release() still disposes it once it has been added.
        AbleClient.execute(flowable, httpSubscriber);
        mDisposable.add(httpSubscriber);
    }

    @Override
    public void coachCourseList(final String uid, final ICoachCourseListListener listener) {
        Flowable<BaseEntity<CourseList.RT>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .coachCourseList(uid);
        PureJsonSubscriber<BaseEntity<CourseList.RT>> httpSubscriber = new PureJsonSubscriber<BaseEntity<CourseList.RT>>() {
            @Override
            public void onSuccess(BaseEntity<CourseList.RT> responseData) {
                if (listener != null) {
                    // Same status rule as teachCourseList; only a non-null reply with status
                    // "SUCCESS" reaches the listener with data and true.
                    if (responseData != null && "SUCCESS".equals(responseData.status)) {
                        listener.onResponse(responseData.getRt(), true);
                        AriesApplication.getInstance().mACache.put("coachCourseList" + uid, responseData);
                    } else {
                        listener.onResponse(null, false);
                    }
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // As in teachCourseList, a request failure reports null with true, not false.
                    listener.onResponse(null, true);
                }
            }
        };
        AbleClient.execute(flowable, httpSubscriber);
        mDisposable.add(httpSubscriber);
    }

    @Override
    public void queryJoinCourseList(final String uid, final IQueryJoinCourseListener listener) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        Flowable<BaseEntity<JoinCourseListBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .queryJoinCourseList(map);
        PureJsonSubscriber<BaseEntity<JoinCourseListBean>> httpSubscriber = new PureJsonSubscriber<BaseEntity<JoinCourseListBean>>() {
            @Override
            public void onSuccess(BaseEntity<JoinCourseListBean> responseData) {
                if (listener != null) {
                    // Caches the full wrapper before notifying the listener; the empty string
                    // marks the call as free of errors.
                    AriesApplication.getInstance().mACache.put("queryjoincourselist" + uid, responseData);
                    listener.onJoinCourseListener(responseData, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A null emsg is replaced with "error", so on failure the message argument is
                    // never empty, which lets listeners use it to tell failure from success.
                    listener.onJoinCourseListener(null, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void queryUserHasCourse(String uid, final IQueryUserHasCourseListener listener) {
        // uid is passed directly, not through a map. The reply carries a map of String keys to
        // Integer values, passed on whole inside its BaseEntity.
        Flowable<BaseEntity<Map<String, Integer>>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .queryUserHasCourse(uid);
        PureJsonSubscriber<BaseEntity<Map<String, Integer>>> httpSubscriber = new PureJsonSubscriber<BaseEntity<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, Integer>> responseData) {
                if (listener != null) {
                    listener.onQueryUserHasCourse(responseData, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The message is empty on failure as well as on success, so the null response
                    // is the only sign that the request failed.
                    listener.onQueryUserHasCourse(null, "");
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void queryJoinSaasCourseList(final String uid, String companyId, final IQueryJoinSaasCourseListener listener) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("companyId", companyId);
        // Goes to Host.API_ORG, not the main domain used by every other method, and adds companyId
        // to the parameters; a null companyId is kept as a null entry.
        Flowable<BaseEntity<JoinCourseListBean>> flowable = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                .create(StudyService.class)
                .queryJoinSaasCourseList(map);
        PureJsonSubscriber<BaseEntity<JoinCourseListBean>> httpSubscriber = new PureJsonSubscriber<BaseEntity<JoinCourseListBean>>() {
            @Override
            public void onSuccess(BaseEntity<JoinCourseListBean> responseData) {
                if (listener != null) {
                    // Cached under its own "queryjoinsaascourselist" prefix, separate from the
                    // non-SaaS joined-course entry for the same uid.
                    AriesApplication.getInstance().mACache.put("queryjoinsaascourselist" + uid, responseData);
                    listener.onJoinCourseListener(responseData, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onJoinCourseListener(null, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(httpSubscriber);
        AbleClient.execute(flowable, httpSubscriber);
    }

    @Override
    public void release() {
        // clear() disposes every subscriber added so far but, unlike dispose(), leaves the
        // container open. Requests started after release() are still tracked, and the model can be
        // reused.
        mDisposable.clear();
    }
}
