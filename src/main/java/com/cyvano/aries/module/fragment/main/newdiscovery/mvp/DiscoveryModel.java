/*
 * Loads each section of the discovery screen from the main API host and passes the result to an
 * AbstractChatContract listener. It keeps the last good response in the application's mACache, so
 * a failed request can still show something. Each loader follows the same path: it builds a
 * Flowable from DiscoveryApi through AbleClient and wraps it in a PureJsonSubscriber. It then adds
 * that subscriber to the shared mDisposable and starts it with AbleClient.execute. On success the
 * entity is stored under a per-section key and passed on; on error the entity last stored under
 * that key, or null if there is none, goes to the same callback instead. Where a loader takes a
 * BaseRecommdBean, it hands it back unchanged with the result, and destroy() disposes the
 * subscribers still registered.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.mvp;

import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.PublicActivityList;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.bean.recommd.LeaderGrowUpBean;
import com.aries.common.bean.recommd.VoiceBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.SearchHuaBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds no response data itself; results live in mACache under fixed string keys, so separate
 * instances read and overwrite the same cached sections.
 */
public class DiscoveryModel implements DiscoveryContract.IModel {

    /**
     * Replaced on every getInstance() call, so it refers only to the most recently built model.
     */
    private static DiscoveryModel single;

    /**
     * Private so instances come only from getInstance(); each instance gets its own
     * CompositeDisposable.
     */
    private DiscoveryModel() {
        // Runs after the field initializer that sets mDisposable to null, so the field ends up
        // holding this container and the loaders can add to it.
        mDisposable = new CompositeDisposable();
    }

    public static DiscoveryModel getInstance() {
        // Builds a fresh model on every call, so two callers get separate instances, and destroy()
        // on one leaves the other's requests running.
        single = new DiscoveryModel();
        return single;
    }

    /**
     * Every loader adds its subscriber here before starting the request, which is what lets
     * destroy() reach requests still in flight; it is public, so outside code can reach it too.
     */
    public CompositeDisposable mDisposable = null;

    /**
     * Loads the banner ordering. Unlike the other loaders it passes error text as the second
     * argument: an empty string after success, or the failure message after an error.
     */
    @Override
    public void discoveryBannerSort(final AbstractChatContract listener) {
        // Each loader builds its request the same way, from the main domain with an empty second
        // argument and OPEN_NET_CORE; only the DiscoveryApi method and its arguments differ.
        Flowable<BaseEntity<DiscoverySort>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getDiscoverySort();
        PureJsonSubscriber<BaseEntity<DiscoverySort>> subscriber = new PureJsonSubscriber<BaseEntity<DiscoverySort>>() {
            @Override
            public void onSuccess(BaseEntity<DiscoverySort> entity) {
                // With no listener, the response is dropped without being cached, so a later
                // failure cannot fall back to it.
                if (listener != null) {
                    // Cached before the callback, so the stored copy is already the newest good
                    // response even if the listener throws.
                    AriesApplication.getInstance().mACache.put("Discovery_Banner_Sort", entity);
                    listener.onDiscoveryBannerSort(entity, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Null if no banner ordering has ever been cached under this key, so the
                    // listener must accept a null entity together with a non-empty message.
                    BaseEntity<DiscoverySort> fistpagebean = (BaseEntity<DiscoverySort>) AriesApplication.getInstance().mACache.getAsObject("Discovery_Banner_Sort");
                    // A null emsg becomes "error" and any other message is passed as is, so after
                    // a failure the second argument is never empty and the listener can tell the
                    // cases apart.
                    listener.onDiscoveryBannerSort(fistpagebean, emsg == null ? "error" : emsg);
                }
            }
        };
        // Registered before execute, so destroy() can dispose it even if execute delivers no
        // result right away.
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }


    /**
     * Loads the recommended voice section and hands the caller's sortBean back untouched with
     * whatever entity is available.
     */
    @Override
    public void getRecommdVoice(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<VoiceBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getRecommdVoice();
        PureJsonSubscriber<BaseEntity<VoiceBean>> subscriber = new PureJsonSubscriber<BaseEntity<VoiceBean>>() {
            @Override
            public void onSuccess(BaseEntity<VoiceBean> entity) {
                if (listener != null) {
                    // Stored under its own key, separate from every other section, so the cast on
                    // the error path matches what was stored here.
                    AriesApplication.getInstance().mACache.put("Discovery_Recommd_Voice", entity);
                    listener.onRecommdVoice(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // On failure the listener receives the cached entity or null, with no error
                    // text, so it cannot tell a stale result from a fresh one by the arguments
                    // alone.
                    BaseEntity<VoiceBean> fistpagebean = (BaseEntity<VoiceBean>) AriesApplication.getInstance().mACache.getAsObject("Discovery_Recommd_Voice");
                    listener.onRecommdVoice(fistpagebean, sortBean);

                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the group study section; same success-then-cache, error-then-cached-copy flow as the
     * voice loader.
     */
    @Override
    public void getRecommdGroupStudy(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<GroupStudyInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getRecommdGroupStudy();
        PureJsonSubscriber<BaseEntity<GroupStudyInfo>> subscriber = new PureJsonSubscriber<BaseEntity<GroupStudyInfo>>() {
            @Override
            public void onSuccess(BaseEntity<GroupStudyInfo> entity) {
                if (listener != null) {
                    // Overwrites the previous group study copy on each success, so only the newest
                    // response is kept.
                    AriesApplication.getInstance().mACache.put("Discovery_Recommd_GroupStudy", entity);
                    listener.onRecommdGroupStudy(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Reads back the key written on success; null if no group study response has
                    // succeeded before.
                    BaseEntity<GroupStudyInfo> fistpagebean = (BaseEntity<GroupStudyInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_Recommd_GroupStudy");
                    listener.onRecommdGroupStudy(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the leader growth section with a fixed argument of 0 to the API.
     */
    @Override
    public void getRecommdLeaderGrowUp(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<LeaderGrowUpBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getRecommdLeaderGrowUp(0);
        PureJsonSubscriber<BaseEntity<LeaderGrowUpBean>> subscriber = new PureJsonSubscriber<BaseEntity<LeaderGrowUpBean>>() {
            @Override
            public void onSuccess(BaseEntity<LeaderGrowUpBean> entity) {
                if (listener != null) {
                    // The cache key has no argument part, unlike the course list key, so one copy
                    // is kept for this section.
                    AriesApplication.getInstance().mACache.put("Discovery_Recommd_Leader_GrowUp", entity);
                    listener.onRecommdLeaderGrowUp(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Falls back to that single cached copy, or null.
                    BaseEntity<LeaderGrowUpBean> fistpagebean = (BaseEntity<LeaderGrowUpBean>) AriesApplication.getInstance().mACache.getAsObject("Discovery_Recommd_Leader_GrowUp");
                    listener.onRecommdLeaderGrowUp(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * The course type is sent to the server and is part of the cache key. After an error, the
     * fallback returns the last list that succeeded for the same type, or null if there is none.
     */
    @Override
    public void getCourseListOfType(final AbstractChatContract listener, final int type, final BaseRecommdBean sortBean) {
        // The caller's type goes straight into the request.
        Flowable<BaseEntity<CourseInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getCourseListOfType(type);
        PureJsonSubscriber<BaseEntity<CourseInfo>> subscriber = new PureJsonSubscriber<BaseEntity<CourseInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CourseInfo> entity) {
                if (listener != null) {
                    // With type 2 the key becomes "Discovery_CourseList_OfType2", so each type
                    // keeps its own copy and a success for one type never replaces another's.
                    AriesApplication.getInstance().mACache.put("Discovery_CourseList_OfType" + type, entity);
                    listener.onCourseListOfType(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Must build exactly the same string as the success path, or the fallback
                    // would miss the stored list.
                    BaseEntity<CourseInfo> fistpagebean = (BaseEntity<CourseInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_CourseList_OfType" + type);
                    listener.onCourseListOfType(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the book city section and passes sortBean back with the result.
     */
    @Override
    public void getBookCity(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<BookCityInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getBookCity();
        PureJsonSubscriber<BaseEntity<BookCityInfo>> subscriber = new PureJsonSubscriber<BaseEntity<BookCityInfo>>() {
            @Override
            public void onSuccess(BaseEntity<BookCityInfo> entity) {
                if (listener != null) {
                    // Stored under "Discovery_Book_City"; the error path below reads the same key.
                    AriesApplication.getInstance().mACache.put("Discovery_Book_City", entity);
                    listener.onBookCity(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Null until one book city request has succeeded with a listener present.
                    BaseEntity<BookCityInfo> fistpagebean = (BaseEntity<BookCityInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_Book_City");
                    listener.onBookCity(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the know-us section; the request takes no arguments.
     */
    @Override
    public void getKnowUs(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<KnowUsInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getKnowUs();
        PureJsonSubscriber<BaseEntity<KnowUsInfo>> subscriber = new PureJsonSubscriber<BaseEntity<KnowUsInfo>>() {
            @Override
            public void onSuccess(BaseEntity<KnowUsInfo> entity) {
                if (listener != null) {
                    // Each success replaces the earlier cached know-us response.
                    AriesApplication.getInstance().mACache.put("Discovery_Know_Us", entity);
                    listener.onKnowUs(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // After a failure the listener gets the last cached copy, or null, with no
                    // error text.
                    BaseEntity<KnowUsInfo> fistpagebean = (BaseEntity<KnowUsInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_Know_Us");
                    listener.onKnowUs(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the daily article section; the interface method name and the DiscoveryApi method name
     * differ, but the flow is the same.
     */
    @Override
    public void getDayilyWonderArticle(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<DailyArticle>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getWonderArticle();
        PureJsonSubscriber<BaseEntity<DailyArticle>> subscriber = new PureJsonSubscriber<BaseEntity<DailyArticle>>() {
            @Override
            public void onSuccess(BaseEntity<DailyArticle> entity) {
                if (listener != null) {
                    // Cached under "Discovery_DailyArticle" before the listener is called.
                    AriesApplication.getInstance().mACache.put("Discovery_DailyArticle", entity);
                    listener.onGetDayilyWonderArticle(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Falls back to the last daily article response cached by the success path, or
                    // null.
                    BaseEntity<DailyArticle> fistpagebean = (BaseEntity<DailyArticle>) AriesApplication.getInstance().mACache.getAsObject("Discovery_DailyArticle");
                    listener.onGetDayilyWonderArticle(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }


    /**
     * Loads the recommended video list for its section.
     */
    @Override
    public void getListRecWonVideo(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<WondefulVideo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getListRecWonVideo();
        PureJsonSubscriber<BaseEntity<WondefulVideo>> subscriber = new PureJsonSubscriber<BaseEntity<WondefulVideo>>() {
            @Override
            public void onSuccess(BaseEntity<WondefulVideo> entity) {
                if (listener != null) {
                    // Each successful video response replaces the previous cached copy.
                    AriesApplication.getInstance().mACache.put("Discovery_WondefulVideo", entity);
                    listener.onListRecWonVideo(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Reads back the entity cached by the success path; null if none has been
                    // cached yet.
                    BaseEntity<WondefulVideo> fistpagebean = (BaseEntity<WondefulVideo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_WondefulVideo");
                    listener.onListRecWonVideo(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);

    }

    /**
     * Loads the recommended activity list; this loader takes no BaseRecommdBean, so the callback
     * receives only the entity.
     */
    @Override
    public void getListRecActivity(final AbstractChatContract listener) {
        Flowable<BaseEntity<PublicActivityList>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getListRecActivity();
        PureJsonSubscriber<BaseEntity<PublicActivityList>> subscriber = new PureJsonSubscriber<BaseEntity<PublicActivityList>>() {
            @Override
            public void onSuccess(BaseEntity<PublicActivityList> entity) {
                if (listener != null) {
                    // Cached under "Discovery_ListRecActivity" so the error path can reuse it.
                    AriesApplication.getInstance().mACache.put("Discovery_ListRecActivity", entity);
                    listener.onListRecActivity(entity);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A failure with nothing cached yet reaches the listener as a null entity.
                    BaseEntity<PublicActivityList> fistpagebean = (BaseEntity<PublicActivityList>) AriesApplication.getInstance().mACache.getAsObject("Discovery_ListRecActivity");
                    listener.onListRecActivity(fistpagebean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the lab list for the current user, with a fixed second argument of "1".
     */
    @Override
    public void getCompanyLabList(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        // The uid is read from UserManager each time the request is built, so it follows whoever
        // is logged in at that moment.
        Flowable<BaseEntity<CompanyLabListInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getCompanyLabList(UserManager.getInstance().getUid(), "1");
        PureJsonSubscriber<BaseEntity<CompanyLabListInfo>> subscriber = new PureJsonSubscriber<BaseEntity<CompanyLabListInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyLabListInfo> entity) {
                if (listener != null) {
                    // The key holds no uid, so the cached list is whatever the last successful
                    // call returned, whichever user made it.
                    AriesApplication.getInstance().mACache.put("Discovery_ListCompanyLab", entity);
                    listener.onGetCompanyLabList(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Falls back to that shared copy, or null.
                    BaseEntity<CompanyLabListInfo> fistpagebean = (BaseEntity<CompanyLabListInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_ListCompanyLab");
                    listener.onGetCompanyLabList(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }


    /**
     * Paged version of the lab list: the caller's pageSize and pageNum strings are passed through
     * without checks.
     */
    @Override
    public void getCompanyLabListByPage(final AbstractChatContract listener, String pageSize, String pageNum, final BaseRecommdBean sortBean) {
        // Same uid lookup and fixed "1" as the unpaged loader, plus the two paging values.
        Flowable<BaseEntity<CompanyLabListInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getCompanyLabList(UserManager.getInstance().getUid(), "1", pageSize, pageNum);
        PureJsonSubscriber<BaseEntity<CompanyLabListInfo>> subscriber = new PureJsonSubscriber<BaseEntity<CompanyLabListInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyLabListInfo> entity) {
                if (listener != null) {
                    // Uses a different key from the unpaged loader, so the two never overwrite
                    // each other; within this key only the last successful page is kept.
                    AriesApplication.getInstance().mACache.put("Discovery_ListCompanyLabList", entity);
                    listener.onGetCompanyLabListByPage(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The fallback returns the last page that succeeded, whatever pageNum was
                    // asked for, so a listener that appends pages may receive a page it already
                    // has.
                    BaseEntity<CompanyLabListInfo> fistpagebean = (BaseEntity<CompanyLabListInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_ListCompanyLabList");
                    listener.onGetCompanyLabListByPage(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Unlike the lab list loader, the uid here comes from the caller rather than UserManager.
     */
    @Override
    public void getCompanyCourse(final AbstractChatContract listener, String uid, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<CompanyCourseListInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getCompanyCourse(uid, "1");
        PureJsonSubscriber<BaseEntity<CompanyCourseListInfo>> subscriber = new PureJsonSubscriber<BaseEntity<CompanyCourseListInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyCourseListInfo> entity) {
                if (listener != null) {
                    // The cached copy is keyed only by section, not by uid.
                    AriesApplication.getInstance().mACache.put("Discovery_ListCompanyCourse", entity);
                    listener.onGetCompanyCourse(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Falls back to the last successful course list, or null.
                    BaseEntity<CompanyCourseListInfo> fistpagebean = (BaseEntity<CompanyCourseListInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_ListCompanyCourse");
                    listener.onGetCompanyCourse(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }


    /**
     * Paged course list: the page size is fixed at "10" and only pageNum comes from the caller.
     */
    @Override
    public void getCompanyCourseByPage(final AbstractChatContract listener, String uid, String pageNum, final BaseRecommdBean sortBean) {
        // With pageNum "3" the request asks for the third page of ten under the same uid and "1"
        // as the unpaged call.
        Flowable<BaseEntity<CompanyCourseListInfo>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getCompanyCourse(uid, "1", "10", pageNum);
        PureJsonSubscriber<BaseEntity<CompanyCourseListInfo>> subscriber = new PureJsonSubscriber<BaseEntity<CompanyCourseListInfo>>() {
            @Override
            public void onSuccess(BaseEntity<CompanyCourseListInfo> entity) {
                if (listener != null) {
                    // One key for all pages, kept apart from the unpaged course list key.
                    AriesApplication.getInstance().mACache.put("Discovery_ListCompanyCourseList", entity);
                    listener.onCompanyCourseByPage(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A failed request for any page falls back to whichever page last succeeded,
                    // or null.
                    BaseEntity<CompanyCourseListInfo> fistpagebean = (BaseEntity<CompanyCourseListInfo>) AriesApplication.getInstance().mACache.getAsObject("Discovery_ListCompanyCourseList");
                    listener.onCompanyCourseByPage(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);
    }

    /**
     * Loads the search section behind SearchHuaBean and hands sortBean back with it.
     */
    @Override
    public void getSearchHua(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<SearchHuaBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getSearchHua();
        PureJsonSubscriber<BaseEntity<SearchHuaBean>> subscriber = new PureJsonSubscriber<BaseEntity<SearchHuaBean>>() {
            @Override
            public void onSuccess(BaseEntity<SearchHuaBean> entity) {
                if (listener != null) {
                    // Cached under "discovery_hua"; the error path reads the same string.
                    AriesApplication.getInstance().mACache.put("discovery_hua", entity);
                    listener.onGetSearchHua(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // Null until one search response has been cached.
                    BaseEntity<SearchHuaBean> fistpagebean = (BaseEntity<SearchHuaBean>) AriesApplication.getInstance().mACache.getAsObject("discovery_hua");
                    listener.onGetSearchHua(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);


    }

    /**
     * Loads the knowledge coach list for the home section.
     */
    @Override
    public void getKnowledgeCoachHomeList(final AbstractChatContract listener, final BaseRecommdBean sortBean) {
        Flowable<BaseEntity<KnowledgeCoachBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscoveryApi.class)
                .getKnowledgeCoach();
        PureJsonSubscriber<BaseEntity<KnowledgeCoachBean>> subscriber = new PureJsonSubscriber<BaseEntity<KnowledgeCoachBean>>() {
            @Override
            public void onSuccess(BaseEntity<KnowledgeCoachBean> entity) {
                if (listener != null) {
                    // Stored under "discovery_KnowledgeCoach_home" before the listener runs.
                    AriesApplication.getInstance().mACache.put("discovery_KnowledgeCoach_home", entity);
                    listener.onGetknowledgeCoach(entity, sortBean);
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // On failure the listener gets the cached coach list or null.
                    BaseEntity<KnowledgeCoachBean> fistpagebean = (BaseEntity<KnowledgeCoachBean>) AriesApplication.getInstance().mACache.getAsObject("discovery_KnowledgeCoach_home");
                    listener.onGetknowledgeCoach(fistpagebean, sortBean);
                }
            }
        };
        mDisposable.add(subscriber);
        AbleClient.execute(flowable, subscriber);

    }


    /**
     * Cancels the requests started through this instance; cached responses stay in mACache.
     */
    @Override
    public void destroy() {
        if (mDisposable != null) {
            // clear() disposes every registered subscriber but leaves the container usable, so
            // loaders called on this instance later still register and run.
            mDisposable.clear();
        }
    }
}
