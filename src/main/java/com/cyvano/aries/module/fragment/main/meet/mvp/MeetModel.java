/*
 * Sends the meet screens' network requests and hands each result to a caller-supplied listener,
 * since every method returns void. Most methods build a TreeMap of string parameters, often
 * skipping blank optional values, ask AbleClient for a service proxy on Host.API_MAIN_DOMAIN, wrap
 * the listener in a PureJsonSubscriber, register it in mDisposable and start it with
 * AbleClient.execute. Each callback does nothing when its listener is null. The daily feed methods
 * also share two application-cache entries, written on success and read back on failure. clear()
 * disposes every subscriber registered so far.
 */
package com.cyvano.aries.module.fragment.main.meet.mvp;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.config.IPHost;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryService;
import com.cyvano.aries.module.fragment.main.meet.MeetService;
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.cyvano.aries.module.fragment.main.meet.listener.IConcernNumListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDailyDynamicListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDailyFlowerModleListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDailyStaticListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDeleteCommentListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IDiscoveryListTypeModleListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IFansListListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IFollowListListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IFollowListener;
import com.cyvano.aries.module.fragment.main.meet.listener.ILearnCourseListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IPersonInfoListener;
import com.cyvano.aries.module.fragment.main.meet.listener.IRaiseListener;
import com.cyvano.aries.module.fragment.main.meet.listener.ISaveCommentListener;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

/**
 * The only state is the subscriber container, and results are delivered only through listeners.
 */
public class MeetModel implements MeetContract.IModel {

    /**
     * Collects every subscriber created below so clear() can dispose them in one call.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Fetches the shared daily feed. A cursor-less call with latestId "" sends no latestID. On
     * success the response is stored under Meet_Daily_Static before the listener runs. On failure
     * that cached copy is offered only for the cursor-less case.
     */
    @Override
    public void getDailyStatic(final IDailyStaticListener listener, String uid, final String latestId) {
        // TreeMap keeps parameters ordered by key name, so the same inputs always give the same
        // parameter order.
        Map<String, String> parameterMap = new TreeMap<>();

        if (!StringUtils.isEmpty(uid)) {
            parameterMap.put("uid", uid);
        }

        if (!StringUtils.isEmpty(latestId)) {
            parameterMap.put("latestID", latestId);
        }

        // A MeetService proxy is requested from AbleClient on every call rather than kept in a
        // field.
        Flowable<BaseEntity<DailyStaticInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getDailyStatic(parameterMap);

        // Success is always reported with an empty message string, so a non-empty message marks
        // the failure path.
        PureJsonSubscriber<BaseEntity<DailyStaticInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<DailyStaticInfo>>() {
            @Override
            public void onSuccess(BaseEntity<DailyStaticInfo> entity) {
                if (listener != null) {
                    // The cache write sits inside the null check, so a request made with a null
                    // listener leaves the previous cached entry in place.
                    AriesApplication.getInstance().mACache.put("Meet_Daily_Static", entity);
                    listener.onDailyStatic(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    BaseEntity<DailyStaticInfo> baseEntity = null;
                    // The fallback applies only when latestId is exactly "". A null latestId,
                    // which also skips the latestID parameter, gets a null entity, and so does a
                    // paged call such as latestId "123".
                    if ("".equals(latestId)) {
                        baseEntity = (BaseEntity<DailyStaticInfo>) AriesApplication.getInstance().mACache.getAsObject("Meet_Daily_Static");
                    }
                    // Failure always reaches the listener with the cached entity or null. A null
                    // emsg gives "getDailyStatic error", and emsg "timeout" gives "getDailyStatic
                    // timeout".
                    listener.onDailyStatic(baseEntity, emsg == null ? "getDailyStatic error" : "getDailyStatic " + emsg);
                }
            }
        };
        // Registering the subscriber lets clear() dispose it even while the request is
        // outstanding.
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Uses the same parameter handling, caching and fallback as getDailyStatic, but isFromCompany
     * picks between two community endpoints. Both variants read and write the same
     * Meet_Daily_Static key as getDailyStatic, so a failed cursor-less call may return whichever
     * of these feeds last succeeded.
     */
    @Override
    public void getDailyStaticForCommunity(final IDailyStaticListener listener, String uid, final String latestId, boolean isFromCompany) {
        Map<String, String> parameterMap = new TreeMap<>();

        if (!StringUtils.isEmpty(uid)) {
            parameterMap.put("uid", uid);
        }

        if (!StringUtils.isEmpty(latestId)) {
            parameterMap.put("latestID", latestId);
        }

        Flowable<BaseEntity<DailyStaticInfo>> observable;
        // true selects getDailyStaticForCommunityStudent and false selects
        // getDailyStaticForCommunity; the parameter map is the same either way.
        if (isFromCompany) {
            observable = AbleClient
                    .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                    .create(MeetService.class)
                    .getDailyStaticForCommunityStudent(parameterMap);
        } else {
            observable = AbleClient
                    .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                    .create(MeetService.class)
                    .getDailyStaticForCommunity(parameterMap);
        }

        PureJsonSubscriber<BaseEntity<DailyStaticInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<DailyStaticInfo>>() {
            @Override
            public void onSuccess(BaseEntity<DailyStaticInfo> entity) {
                if (listener != null) {
                    // This overwrites the entry that getDailyStatic also uses.
                    AriesApplication.getInstance().mACache.put("Meet_Daily_Static", entity);
                    listener.onDailyStatic(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    BaseEntity<DailyStaticInfo> baseEntity = null;
                    if ("".equals(latestId)) {
                        baseEntity = (BaseEntity<DailyStaticInfo>) AriesApplication.getInstance().mACache.getAsObject("Meet_Daily_Static");
                    }
                    listener.onDailyStatic(baseEntity, emsg == null ? "getDailyStatic error" : "getDailyStatic " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Fetches one person's feed page. Unlike the daily feed it neither caches nor falls back, so
     * failure always yields a null entity. The error text reuses the getDailyStatic prefix.
     */
    @Override
    public void getPersonStatic(final IDailyStaticListener listener, String uid, String viewUid, String latestId, int size) {
        Map<String, String> parameterMap = new TreeMap<>();

        if (!StringUtils.isEmpty(latestId)) {
            // The caller's latestId is sent under the key earliestID here, not latestID as in the
            // daily-feed methods.
            parameterMap.put("earliestID", latestId);
        }
        // uid and size are always sent, with no emptiness check. size goes out as decimal text, so
        // 20 becomes "20".
        parameterMap.put("uid", uid);
        parameterMap.put("size", "" + size);
        if (!StringUtils.isEmpty(viewUid)) {
            parameterMap.put("viewUid", viewUid);
        }


        Flowable<BaseEntity<DailyStaticInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getPersonStatic(parameterMap);

        PureJsonSubscriber<BaseEntity<DailyStaticInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<DailyStaticInfo>>() {
            @Override
            public void onSuccess(BaseEntity<DailyStaticInfo> entity) {
                if (listener != null) {
                    listener.onDailyStatic(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onDailyStatic(null, emsg == null ? "getDailyStatic error" : "getDailyStatic " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Fetches dynamic data for the feed entries named in showIdList. Successful results are cached
     * under Meet_Daily_Dynamic. Unlike the static feed, every failure falls back to that cache,
     * whatever the arguments.
     */
    @Override
    public void getDailyDynamic(final IDailyDynamicListener listener, String uid, String showIdList) {

        Map<String, String> parameterMap = new TreeMap<>();

        if (!StringUtils.isEmpty(uid)) {
            parameterMap.put("uid", uid);
        }
        // showIdList is put without the emptiness check that uid gets.
        parameterMap.put("showIdList", showIdList);

        Flowable<BaseEntity<DailyDynamicInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getDailyDynamic(parameterMap);

        PureJsonSubscriber<BaseEntity<DailyDynamicInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<DailyDynamicInfo>>() {
            @Override
            public void onSuccess(BaseEntity<DailyDynamicInfo> entity) {
                if (listener != null) {
                    AriesApplication.getInstance().mACache.put("Meet_Daily_Dynamic", entity);
                    listener.onDailyDynamic(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The cached entry is the one stored by the last successful call with a
                    // listener, whatever showIdList that call used.
                    BaseEntity<DailyDynamicInfo> baseEntity = (BaseEntity<DailyDynamicInfo>) AriesApplication.getInstance().mACache.getAsObject("Meet_Daily_Dynamic");
                    listener.onDailyDynamic(baseEntity, emsg == null ? "getDailyDynamic error" : "getDailyDynamic " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Sends a raise action for one feed entry. position is not sent to the server; it is handed
     * back unchanged with both success and failure so the caller can match the reply to its row.
     */
    @Override
    public void getRaise(final IRaiseListener listener, String uid, String showId, int type, final int position) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("uid", uid);
        parameterMap.put("showId", showId);
        // type is sent as text, so 1 becomes "1".
        parameterMap.put("type", "" + type);

        Flowable<BaseEntity<FollowResult>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getRaise(parameterMap);

        PureJsonSubscriber<BaseEntity<FollowResult>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<FollowResult>>() {
            @Override
            public void onSuccess(BaseEntity<FollowResult> entity) {
                if (listener != null) {
                    listener.onRaise(entity, "", position);
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The prefix carries two spaces: emsg "timeout" gives "getRaise  timeout".
                    listener.onRaise(null, emsg == null ? "getRaise error" : "getRaise  " + emsg, position);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Sends a follow action. The target id travels as byConcernUid, and position passes through
     * untouched to both callbacks.
     */
    @Override
    public void getFollow(final IFollowListener listener, String uid, String concernId, int type, final int position) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("uid", uid);
        parameterMap.put("byConcernUid", concernId);
        parameterMap.put("type", "" + type);

        Flowable<BaseEntity<FollowResult>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getFollow(parameterMap);

        PureJsonSubscriber<BaseEntity<FollowResult>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<FollowResult>>() {
            @Override
            public void onSuccess(BaseEntity<FollowResult> entity) {
                if (listener != null) {
                    listener.onFollow(entity, "", position);
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onFollow(null, emsg == null ? "getFollow error" : "getFollow  " + emsg, position);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Builds the same request as getFollow but sends it to the getTeacherFollow endpoint and
     * reports through onTeacherFollow. The error text still uses the getFollow prefix.
     */
    @Override
    public void getTeacherFollow(final IFollowListener listener, String uid, String concernId, int type, final int position) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("uid", uid);
        parameterMap.put("byConcernUid", concernId);
        parameterMap.put("type", "" + type);

        Flowable<BaseEntity<FollowResult>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getTeacherFollow(parameterMap);

        PureJsonSubscriber<BaseEntity<FollowResult>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<FollowResult>>() {
            @Override
            public void onSuccess(BaseEntity<FollowResult> entity) {
                if (listener != null) {
                    listener.onTeacherFollow(entity, "", position);
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onTeacherFollow(null, emsg == null ? "getFollow error" : "getFollow  " + emsg, position);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Posts a comment. The caller's uid is sent as createPerson and content as commentcontent.
     * Each parent value is checked on its own, so commentParentId can be sent without
     * commentParentPerson and the other way round. A call with both empty sends neither.
     */
    @Override
    public void saveComment(final ISaveCommentListener listener, String uid, String commentTargetId, String content, String parentId, String parentPerson) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("createPerson", uid);
        parameterMap.put("commentTargetId", commentTargetId);
        parameterMap.put("commentcontent", content);
        if (!StringUtils.isEmpty(parentId)) {
            parameterMap.put("commentParentId", parentId);
        }
        if (!StringUtils.isEmpty(parentPerson)) {
            parameterMap.put("commentParentPerson", parentPerson);
        }

        // This client is obtained with false as its third argument instead of
        // IPHost.OPEN_NET_CORE, as in getDailyFlower and getDiscoveryListType.
        Flowable<BaseEntity<FollowResult>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(MeetService.class)
                .comment(parameterMap);

        PureJsonSubscriber<BaseEntity<FollowResult>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<FollowResult>>() {
            @Override
            public void onSuccess(BaseEntity<FollowResult> entity) {
                if (listener != null) {
                    listener.onComment(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onComment(null, emsg == null ? "saveComment  error" : "saveComment  " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);

    }

    /**
     * Fetches a MyFollowInfo page for uid. The page number is sent under pageIndex, while
     * getFanseList sends it as pageNum.
     */
    @Override
    public void getFollowList(final IFollowListListener listener, String uid, int pageNum, int pageSize) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("uid", uid);
        parameterMap.put("pageIndex", "" + pageNum);
        parameterMap.put("pageSize", "" + pageSize);

        Flowable<BaseEntity<MyFollowInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getFollowList(parameterMap);

        PureJsonSubscriber<BaseEntity<MyFollowInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<MyFollowInfo>>() {
            @Override
            public void onSuccess(BaseEntity<MyFollowInfo> entity) {
                if (listener != null) {
                    listener.onFollowList(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onFollowList(null, emsg == null ? "getFollowList error" : "getFollowList " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Fetches a FansInfo page. mUid and uid are compared to decide whether uid is sent at all.
     */
    @Override
    public void getFanseList(final IFansListListener listener, String uid, String mUid, int pageNum, int pageSize) {
        Map<String, String> parameterMap = new TreeMap<>();
        // uid is sent only when it is non-null, non-empty and different from mUid. With uid "7"
        // and mUid "7" only mUid is sent; with "7" and "9" both are sent; with "7" and null only
        // uid is sent, since equals(null) is false.
        if (uid != null && !uid.equals("") && !uid.equals(mUid)) {
            parameterMap.put("uid", uid);
        }
        // mUid is sent whenever it is non-empty, whether or not uid was.
        if (mUid != null && !mUid.isEmpty()) {
            parameterMap.put("mUid", mUid);
        }
        parameterMap.put("pageNum", "" + pageNum);
        parameterMap.put("pageSize", "" + pageSize);

        Flowable<BaseEntity<FansInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getFansList(parameterMap);

        PureJsonSubscriber<BaseEntity<FansInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<FansInfo>>() {
            @Override
            public void onSuccess(BaseEntity<FansInfo> entity) {
                if (listener != null) {
                    listener.onFansList(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // The error text reuses the getFollowList prefix.
                    listener.onFansList(null, emsg == null ? "getFollowList error" : "getFollowList " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Fetches PersonInfo for uidList. uidList is always sent, and uid only when it is non-empty.
     * Failure passes emsg through unchanged, or "error" when it is null.
     */
    @Override
    public void getPersonInfo(final IPersonInfoListener listener, String uid, String uidList) {
        Map<String, String> parameterMap = new TreeMap<>();

        parameterMap.put("uidList", uidList);

        if (!StringUtils.isEmpty(uid)) {
            parameterMap.put("uid", uid);
        }


        Flowable<BaseEntity<PersonInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getPersonInfo(parameterMap);

        PureJsonSubscriber<BaseEntity<PersonInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<PersonInfo>>() {
            @Override
            public void onSuccess(BaseEntity<PersonInfo> entity) {
                if (listener != null) {
                    listener.onPersonInfo(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onPersonInfo(null, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Fetches LearnCourse data. uid is sent with no emptiness check, and errors use the same
     * "error" default as getPersonInfo.
     */
    @Override
    public void getCourseList(final ILearnCourseListener listener, String uid) {
        Map<String, String> parameterMap = new TreeMap<>();

        parameterMap.put("uid", uid);

        Flowable<BaseEntity<LearnCourse>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .getCourseList(parameterMap);

        PureJsonSubscriber<BaseEntity<LearnCourse>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<LearnCourse>>() {
            @Override
            public void onSuccess(BaseEntity<LearnCourse> entity) {
                if (listener != null) {
                    listener.onCourse(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onCourse(null, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Fetches ConcernInfo for uid through the onConcernNum endpoint. There is no caching, and a
     * null emsg becomes "error".
     */
    @Override
    public void getConcernNum(final IConcernNumListener listener, String uid) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("uid", uid);
        Flowable<BaseEntity<ConcernInfo>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .onConcernNum(parameterMap);

        PureJsonSubscriber<BaseEntity<ConcernInfo>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<ConcernInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ConcernInfo> entity) {
                if (listener != null) {
                    listener.onConcernNum(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onConcernNum(null, emsg == null ? "error" : emsg);
                }

            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Uses DiscoveryService instead of MeetService and sends no parameters. The response is a bare
     * SentenceAndDiscoveryInfo rather than one wrapped in BaseEntity.
     */
    @Override
    public void getDailyFlower(final IDailyFlowerModleListener listener) {
        Flowable<SentenceAndDiscoveryInfo> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(DiscoveryService.class)
                .getDailySentenceAndDiscoveryInfo();

        PureJsonSubscriber<SentenceAndDiscoveryInfo> dailyDynamicInfoObserver = new PureJsonSubscriber<SentenceAndDiscoveryInfo>() {
            @Override
            public void onSuccess(SentenceAndDiscoveryInfo entity) {
                if (listener != null) {
                    listener.onDailyFlowerModleCallBack(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onDailyFlowerModleCallBack(null, emsg == null ? "getDailySentenceAndDiscoveryInfo error" : "getDailySentenceAndDiscoveryInfo " + emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * Requests getCommonArticle2 from DiscoveryService with no arguments. onError forwards emsg
     * with no default text, so the listener may receive a null message.
     */
    @Override
    public void getDiscoveryListType(final IDiscoveryListTypeModleListener listener, String type) {
        Map<String, String> parameterMap = new TreeMap<>();

        Flowable<BaseEntity<CommonArticleBean>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(DiscoveryService.class)
                .getCommonArticle2();

        PureJsonSubscriber<BaseEntity<CommonArticleBean>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<CommonArticleBean>>() {
            @Override
            public void onSuccess(BaseEntity<CommonArticleBean> entity) {
                if (listener != null) {
                    listener.onDiscoveryListTypeModleCallBack(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onDiscoveryListTypeModleCallBack(null, emsg);
                }
            }
        };
        AbleClient.execute(observable, dailyDynamicInfoObserver);
        mDisposable.add(dailyDynamicInfoObserver);
    }

    /**
     * Deletes the reply named by showId and replyId on behalf of uid, and all three values are
     * sent without checks. The result goes to onDelteReply, spelled as it stands.
     */
    @Override
    public void deleteReply(final IDeleteCommentListener listener, String uid, String showId, String replyId) {
        Map<String, String> parameterMap = new TreeMap<>();
        parameterMap.put("uid", uid);
        parameterMap.put("showId", showId);
        parameterMap.put("replyId", replyId);
        Flowable<BaseEntity<DeleteComment>> observable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(MeetService.class)
                .deleteReply(parameterMap);

        PureJsonSubscriber<BaseEntity<DeleteComment>> dailyDynamicInfoObserver = new PureJsonSubscriber<BaseEntity<DeleteComment>>() {
            @Override
            public void onSuccess(BaseEntity<DeleteComment> entity) {
                if (listener != null) {
                    listener.onDelteReply(entity, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onDelteReply(null, emsg == null ? "error" : emsg);
                }
            }
        };
        mDisposable.add(dailyDynamicInfoObserver);
        AbleClient.execute(observable, dailyDynamicInfoObserver);
    }

    /**
     * CompositeDisposable.clear, unlike dispose, leaves the container usable, so later calls on
     * this model can still register subscribers.
     */
    @Override
    public void clear() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
