/*
 * Fetches study-screen data (coach lists, banners, the daily sentence, articles, courses, course
 * flags, per-user course lists, videos) and enrolls users in courses, handing each outcome to an
 * AbstractStudyContract listener. Each request method builds its query parameters, gets a Flowable
 * from a service that AbleClient creates for a host, wraps the listener callbacks in a
 * PureJsonSubscriber, adds that subscriber to the shared CompositeDisposable and executes it.
 * Several reads store successful responses in the application's mACache. On error they pass the
 * listener whatever that cache holds under the same key, together with the message. When the
 * listener is null, callbacks do nothing, including the cache write. destroy() disposes the
 * subscribers that this instance has collected.
 */
package com.cyvano.aries.module.study.mvp;

import android.text.TextUtils;

import com.aries.common.bean.AddCourseSuccess;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.bean.CourseIdBean;
import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.CourseListBean;
import com.aries.common.bean.VedioListBean;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryService;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Each StudyModel owns one CompositeDisposable, so the requests started through one instance are
 * disposed apart from those of any other instance.
 */
public class StudyModel implements StudyContract.IModel{
    /**
     * Every subscriber this instance starts is added here and cleared by destroy(). The field is
     * public and non-final, so destroy() checks it for null instead of assuming the constructor's
     * value is still set.
     */
    public CompositeDisposable mDisposable = null;
    /**
     * Assigned by getInstance() on every call and returned straight away; no other member of this
     * class reads it.
     */
    private static StudyModel single=null;

    /**
     * Builds a new model on every call instead of returning an existing one. Two callers therefore
     * never share a CompositeDisposable, and destroy() on one leaves the other's requests running.
     */
    public static StudyModel getInstance(){
        single=new StudyModel();
        return single;
    }
    /**
     * The constructor is private, so getInstance() is the only way to obtain a model, and
     * mDisposable is non-null from construction onward.
     */
    private StudyModel(){
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getCoachList(String pageIndex, String pageSize, final AbstractStudyContract listener) {
        // TreeMap iterates its keys in sorted order, so this map yields pageIndex before pageSize
        // whatever order they are put in. Null values are accepted, because only null keys are
        // rejected.
        Map<String, String> params = new TreeMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        Flowable<BaseEntity<KnowledgeCoachBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .queryKnowledgeCoachList(params);
        PureJsonSubscriber<BaseEntity<KnowledgeCoachBean>> subscriber = new PureJsonSubscriber<BaseEntity<KnowledgeCoachBean>>() {
            @Override
            public void onSuccess(BaseEntity<KnowledgeCoachBean> bannerBean) {
                if (listener != null) {
                    // The cache is written only on success and only while a listener exists.
                    // onError reads back this same key, so the fallback is the last successful
                    // coach list.
                    AriesApplication.getInstance().mACache.put("discovery_KnowledgeCoach_list",bannerBean);
                    listener.onQueryKnowledgeCoachList(bannerBean, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // If no coach list was ever cached, the listener receives whatever mACache
                    // returns for a missing key, so its handler must cope with an absent body as
                    // well as the message.
                    Object object = AriesApplication.getInstance().mACache.getAsObject("discovery_KnowledgeCoach_list");
                    // Generic erasure makes the cast unchecked, so a cache entry of another type
                    // would only fail where the listener uses it. A null emsg is replaced by
                    // "error", so the message passed here is never null.
                    listener.onQueryKnowledgeCoachList((BaseEntity<KnowledgeCoachBean>) object, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void requestBanner(String type, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("type", type);
        // The companyId comes from the current user. The banner cache key below is fixed, so it
        // holds the most recent successful banner of any type or company, and the error fallback
        // returns that banner.
        params.put("companyId", UserManager.getInstance().getCompanyId());
        Flowable<BaseEntity<BannerBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .requestBanner(params);
        PureJsonSubscriber<BaseEntity<BannerBean>> subscriber = new PureJsonSubscriber<BaseEntity<BannerBean>>() {
            @Override
            public void onSuccess(BaseEntity<BannerBean> bannerBean) {
                if (listener != null) {
                    AriesApplication.getInstance().mACache.put("Discovery_Study_Banner",bannerBean);
                    listener.onRequestBanner(bannerBean, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    Object object = AriesApplication.getInstance().mACache.getAsObject("Discovery_Study_Banner");
                    listener.onRequestBanner((BaseEntity<BannerBean>) object, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    @Override
    public void getDailySentenceAndDiscoveryInfo(final AbstractStudyContract listener) {
        // This call goes through DiscoveryService instead of StudyApi and passes false as the
        // third AbleClient argument, where the StudyApi calls pass IPHost.OPEN_NET_CORE. Its
        // response is not wrapped in BaseEntity and is not cached.
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"",false).create(DiscoveryService.class);
        Flowable<SentenceAndDiscoveryInfo> flowable = service.getDailySentenceAndDiscoveryInfo();
        PureJsonSubscriber<SentenceAndDiscoveryInfo> subscriber=new PureJsonSubscriber<SentenceAndDiscoveryInfo>() {
            @Override
            public void onSuccess(SentenceAndDiscoveryInfo sentenceAndDiscoveryInfo) {
                if (listener!=null){
                    listener.onDailySentenceAndInfo(sentenceAndDiscoveryInfo);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    // On failure the listener gets a String in place of the response object,
                    // prefixed with the method name. An emsg of "timeout" arrives as
                    // "getDailySentenceAndDiscoveryInfo timeout", and a null emsg arrives as
                    // "getDailySentenceAndDiscoveryInfo error".
                    String error="";
                    if (emsg!=null){
                        error="getDailySentenceAndDiscoveryInfo "+emsg;
                    }else {
                        error="getDailySentenceAndDiscoveryInfo "+"error";
                    }
                    listener.onDailySentenceAndInfo(error);
                }
            }
        };
        // The subscriber is registered before execution so that destroy() can dispose it.
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getCommonArticle(String type, String sourceId, String lastId, final AbstractStudyContract listener) {
        // All three values are put even when null or empty, unlike the optional filters in
        // getCourseList.
        Map<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("sourceId", sourceId);
        params.put("lastId", lastId);
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"",false).create(DiscoveryService.class);
        Flowable<BaseEntity<CommonArticleBean>> flowable = service.getCommonArticle(params);
        PureJsonSubscriber<BaseEntity<CommonArticleBean>> subscriber=new PureJsonSubscriber<BaseEntity<CommonArticleBean>>() {
            @Override
            public void onSuccess(BaseEntity<CommonArticleBean> commonArticleBean) {
                if (listener!=null){
                    listener.onCommonArticle(commonArticleBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    // A null emsg becomes "error". There is no cached fallback, so the body is
                    // always null.
                    listener.onCommonArticle(null,emsg == null ? "error" : emsg);
                }

            }
        };
        // Here execute runs before the subscriber is added to mDisposable, while the other methods
        // add it first.
        AbleClient.execute(flowable,subscriber);
        mDisposable.add(subscriber);
    }

    @Override
    public void getCourseList(String teacherId, String typeId, String flagId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        // TextUtils.isEmpty is true for both null and "", so blank filters are left out rather
        // than sent empty. With teacherId, typeId and flagId all blank, the request carries no
        // parameters at all.
        if (!TextUtils.isEmpty(teacherId)) {
            params.put("teacherId", teacherId);
        }
        if (!TextUtils.isEmpty(typeId)) {
            params.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(flagId)) {
            params.put("flagId", flagId);
        }
        Flowable<BaseEntity<CourseListBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getCourseList(params);
        PureJsonSubscriber<BaseEntity<CourseListBean>> subscriber=new PureJsonSubscriber<BaseEntity<CourseListBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseListBean> courseList) {
                if (listener!=null){
                    listener.onGetCourseList(courseList,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    // This read has no cache fallback, so on failure the listener gets a null list
                    // and the message.
                    listener.onGetCourseList(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getCourseFlagList(final AbstractStudyContract listener) {
        // The flag list request takes no parameters. As with the course list, a failure gives the
        // listener a null body.
        Flowable<BaseEntity<CourseFlagListBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getCourseFlagList();
        PureJsonSubscriber<BaseEntity<CourseFlagListBean>> subscriber=new PureJsonSubscriber<BaseEntity<CourseFlagListBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseFlagListBean> courseFlagListBean) {
                if (listener!=null){
                    listener.onGetFlagCourseList(courseFlagListBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    listener.onGetFlagCourseList(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getCourseInfo(final String courseId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        // courseId is used twice: as the request parameter and, through the final capture, as part
        // of the cache key in both callbacks.
        params.put("courseId", courseId);
        Flowable<BaseEntity<CourseInfoBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getCourseDetails(params);
        PureJsonSubscriber<BaseEntity<CourseInfoBean>> subscriber=new PureJsonSubscriber<BaseEntity<CourseInfoBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseInfoBean> courseInfoBean) {
                if (listener!=null){
                    // The key embeds the course id, so each course has its own fallback entry. For
                    // example, courseId "42" gives "getCourseInfo42", and a null courseId
                    // concatenates as "getCourseInfonull".
                    AriesApplication.getInstance().mACache.put("getCourseInfo"+courseId,courseInfoBean);
                    listener.onGetCourseInfo(courseInfoBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    // The error path rebuilds the same key from the captured courseId, so the
                    // fallback is the last successful detail for this course only, never for
                    // another course.
                    Object object = AriesApplication.getInstance().mACache.getAsObject("getCourseInfo"+courseId);
                    listener.onGetCourseInfo((BaseEntity<CourseInfoBean>) object,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getCompanyCourseInfo(final String courseId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("courseId", courseId);
        // The company variant targets Host.API_ORG and uses its own key prefix. A company course
        // and a main course with the same id therefore keep separate cached details.
        Flowable<BaseEntity<CourseInfoBean>> flowable = AbleClient.getInstance(Host.API_ORG,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getCompanyCourseDetails(params);
        PureJsonSubscriber<BaseEntity<CourseInfoBean>> subscriber=new PureJsonSubscriber<BaseEntity<CourseInfoBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseInfoBean> courseInfoBean) {
                if (listener!=null){
                    AriesApplication.getInstance().mACache.put("getCompanyCourseInfo"+courseId,courseInfoBean);
                    listener.onGetCompanyCourseInfo(courseInfoBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    Object object = AriesApplication.getInstance().mACache.getAsObject("getCompanyCourseInfo"+courseId);
                    listener.onGetCompanyCourseInfo((BaseEntity<CourseInfoBean>) object,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getUserCourseList(final String userId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        // The user id is sent under the key uid. The cache key is "getUserCourseList" followed by
        // the id, so a fallback for one user never returns another user's cached list.
        params.put("uid", userId);
        Flowable<BaseEntity<CourseIdBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getUserCourseList(params);
        PureJsonSubscriber<BaseEntity<CourseIdBean>> subscriber=new PureJsonSubscriber<BaseEntity<CourseIdBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseIdBean> courseIdBean) {
                if (listener!=null){
                    AriesApplication.getInstance().mACache.put("getUserCourseList"+userId,courseIdBean);
                    listener.onGetUserCourseList(courseIdBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    Object object = AriesApplication.getInstance().mACache.getAsObject("getUserCourseList"+userId);
                    listener.onGetUserCourseList((BaseEntity<CourseIdBean>) object,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getCompanyUserCourseList(final String userId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", userId);
        // This is the organization counterpart of getUserCourseList. It calls Host.API_ORG and
        // caches under the prefix "getCompanyUserCourseList", which differs from the main list's
        // key, so the two lists do not overwrite each other.
        Flowable<BaseEntity<CourseIdBean>> flowable = AbleClient.getInstance(Host.API_ORG,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getCompanyUserCourseList(params);
        PureJsonSubscriber<BaseEntity<CourseIdBean>> subscriber=new PureJsonSubscriber<BaseEntity<CourseIdBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseIdBean> courseIdBean) {
                if (listener!=null){
                    AriesApplication.getInstance().mACache.put("getCompanyUserCourseList"+userId,courseIdBean);
                    listener.onGetCompanyUserCourseList(courseIdBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    Object object = AriesApplication.getInstance().mACache.getAsObject("getCompanyUserCourseList"+userId);
                    listener.onGetCompanyUserCourseList((BaseEntity<CourseIdBean>) object,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void getVedioList(String vedios, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        // The argument is sent unchanged under the key vedios. Results are not cached, so an error
        // yields a null body.
        params.put("vedios", vedios);
        Flowable<BaseEntity<VedioListBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .getVedioList(params);
        PureJsonSubscriber<BaseEntity<VedioListBean>> subscriber=new PureJsonSubscriber<BaseEntity<VedioListBean>>() {
            @Override
            public void onSuccess(BaseEntity<VedioListBean> vedioListBean) {
                if (listener!=null){
                    listener.onGetVedioList(vedioListBean,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    listener.onGetVedioList(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void onAddCourseStudy(String uid, String courseId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("courseId", courseId);
        // platform is always the fixed string "1", and the same value is sent by all three
        // enrollment methods.
        params.put("platform", "1");
        Flowable<BaseEntity<AddCourseSuccess>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .addCourseStudy(params);
        PureJsonSubscriber<BaseEntity<AddCourseSuccess>> subscriber=new PureJsonSubscriber<BaseEntity<AddCourseSuccess>>() {
            @Override
            public void onSuccess(BaseEntity<AddCourseSuccess> addCourseSuccessBaseEntity) {
                if (listener!=null){
                    // Enrollment results are never cached, so on failure the listener always
                    // receives a null body with the message, never an older success.
                    listener.onAddCourseStudy(addCourseSuccessBaseEntity,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    listener.onAddCourseStudy(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void onAddCourseStudyV2(String uid, String courseId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("courseId", courseId);
        params.put("platform", "1");
        // The parameters are the same as in onAddCourseStudy. Only the StudyApi method that is
        // called and the listener callback that reports the result differ.
        Flowable<BaseEntity<AddCourseSuccess>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .addCourseStudyV2(params);
        PureJsonSubscriber<BaseEntity<AddCourseSuccess>> subscriber=new PureJsonSubscriber<BaseEntity<AddCourseSuccess>>() {
            @Override
            public void onSuccess(BaseEntity<AddCourseSuccess> addCourseSuccessBaseEntity) {
                if (listener!=null){
                    listener.onAddCourseStudyV2(addCourseSuccessBaseEntity,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    listener.onAddCourseStudyV2(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void onAddCompanyCourseStudy(String uid, String courseId, final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("courseId", courseId);
        params.put("platform", "1");
        // This body matches the other two enrollment methods except that the request goes to
        // Host.API_ORG.
        Flowable<BaseEntity<AddCourseSuccess>> flowable = AbleClient.getInstance(Host.API_ORG,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .addCompanyCourseStudy(params);
        PureJsonSubscriber<BaseEntity<AddCourseSuccess>> subscriber=new PureJsonSubscriber<BaseEntity<AddCourseSuccess>>() {
            @Override
            public void onSuccess(BaseEntity<AddCourseSuccess> addCourseSuccessBaseEntity) {
                if (listener!=null){
                    listener.onAddCompanyCourseStudy(addCourseSuccessBaseEntity,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    listener.onAddCompanyCourseStudy(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void queryByCourseByNames(final AbstractStudyContract listener) {
        Map<String, String> params = new TreeMap<>();
        // The request is made without arguments. On failure, onQueryByCourseByNames receives a
        // null body and the message.
        Flowable<BaseEntity<GongshengBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(StudyApi.class)
                .queryByCourseByNames();
        PureJsonSubscriber<BaseEntity<GongshengBean>> subscriber=new PureJsonSubscriber<BaseEntity<GongshengBean>>() {
            @Override
            public void onSuccess(BaseEntity<GongshengBean> gongshengBeanBaseEntity) {
                if (listener!=null){
                    listener.onQueryByCourseByNames(gongshengBeanBaseEntity,"");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener!=null){
                    listener.onQueryByCourseByNames(null,emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable,subscriber);
    }

    @Override
    public void destroy() {
        // CompositeDisposable.clear() disposes and removes every registered subscriber but leaves
        // the container usable. This model can therefore start new requests after destroy(), and
        // those requests are collected again.
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
