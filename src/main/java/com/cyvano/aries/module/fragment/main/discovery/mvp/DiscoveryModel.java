/*
 * Sends the discovery screen's requests to the server and reports each result back through a
 * callback. Each method puts its arguments into a sorted string map, builds a DiscoveryService
 * through AbleClient for Host.API_MAIN_DOMAIN, and passes the resulting Flowable to
 * AbleClient.execute with a PureJsonSubscriber. The result reaches the caller only through the
 * listener argument, because every method returns void. The class keeps no state: each call makes
 * its own service and map, so the methods can be called in any order. Errors come back in three
 * shapes: most methods pass a prefixed error string to the same callback name they use for data,
 * discoveryDailyIsDel and the search methods use a (data, error) pair, and the two video methods
 * pass null.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp;

import com.aries.common.bean.AddBannerClickNumber;
import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.CommonOnlyResult;
import com.aries.common.bean.CourseSearchListBean;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.module.common.bean.CommonResult;
import com.cyvano.aries.module.fragment.main.discovery.bean.ArticleCommentList;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryBanner;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutique;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutiqueRaiseCount;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDeleteComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryPublicComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.bean.IAddBannerClickNumberListener;
import com.cyvano.aries.module.fragment.main.discovery.bean.ListDailyBannerData;
import com.cyvano.aries.module.fragment.main.discovery.bean.RaiseArticleComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.RaiseDailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.ReadTimes;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.ShareTimes;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IAddVideoReadTimeListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IChenSuperVideoInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryArticleCommentListListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryBannerInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryCompanyInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryCourseListListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailyBoutiqueListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailyBoutiqueRaiseCountListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailyIsDelListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDailySentenceAndInfoListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryDeleteCommetnListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryPublicCommentListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IDiscoveryRaiseArticleCommentListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IGetReadTimeListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IListDailyBannerDataListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IRaiseDailyArticleListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.IReadTimesListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.ISearchCourseListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.ISearchResultListener;
import com.cyvano.aries.module.fragment.main.discovery.mvp.listener.ISharedTimesListener;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagSearchCourseList;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Implements DiscoveryConstract.IModel and declares no fields, so one call never affects another
 * and an instance can be reused across requests.
 */
public class DiscoveryModel implements DiscoveryConstract.IModel {
    /**
     * Sends uid, type and dailySplendId and hands back a RaiseDailyArticle or an error string. All
     * three keys are always present, because an empty argument is replaced with an empty string
     * rather than dropped.
     */
    @Override
    public void raiseDailyArticle(IRaiseDailyArticleListener listener, String uid, String type, String dailySplendId) {
        // A new service is created on every call. The third getInstance argument is false in every
        // method up to getListDiscoveryBannerInfo and IPHost.OPEN_NET_CORE from
        // listDailyBannerData on, so keep the matching argument when copying a method.
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<RaiseDailyArticle> ret;
        // TreeMap keeps its keys in alphabetical order, so this map iterates as dailySplendId,
        // type, uid whatever order the put calls use.
        Map<String, String> params = new TreeMap<>();
        // StringUtils.isEmpty decides what counts as empty. Any value it accepts is sent
        // unchanged, and anything else becomes the empty string.
        params.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        params.put("type", StringUtils.isEmpty(type) ? "" : type);
        params.put("dailySplendId", StringUtils.isEmpty(dailySplendId) ? "" : dailySplendId);

        ret = service.raiseDailyArticle(params);
        // Runs after the request Flowable has been built and before it is executed. Only some
        // methods make this call; the ones from addReadTimes onward skip it.
        PrintUtil.printHashMap(params);

        // Creating the Flowable only describes the request. The request runs only when execute is
        // given the Flowable and this subscriber.
        AbleClient.execute(ret, new PureJsonSubscriber<RaiseDailyArticle>() {
            @Override
            public void onSuccess(RaiseDailyArticle info) {
                // A null listener only suppresses the callback. The request is still sent and its
                // result is discarded.
                if (listener != null)
                    listener.onDiscoveryRaiseDailyArticle(info);
            }

            @Override
            public void onError(String emsg) {
                // The error reuses the success callback's name but passes a String instead of the
                // bean. The method name is prefixed, so an emsg of "timeout" arrives as
                // "raiseDailyArticle timeout", and a null emsg arrives as "raiseDailyArticle
                // error".
                if (listener != null)
                    listener.onDiscoveryRaiseDailyArticle(emsg != null ? "raiseDailyArticle " + emsg : "raiseDailyArticle error");
            }
        });
    }

    /**
     * Posts a comment made of commentTargetId, createPerson and commentcontent. The content is
     * sent as given, except that an empty value becomes the empty string.
     */
    @Override
    public void discoveryPublicComment(IDiscoveryPublicCommentListener listener, String commentTargetId, String createPerson, String commentcontent) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<DiscoveryPublicComment> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("commentTargetId", StringUtils.isEmpty(commentTargetId) ? "" : commentTargetId);
        params.put("createPerson", StringUtils.isEmpty(createPerson) ? "" : createPerson);
        params.put("commentcontent", StringUtils.isEmpty(commentcontent) ? "" : commentcontent);

        // The parameter map is passed as a whole, so whatever keys it holds go out with this
        // request.
        ret = service.discoveryPublicComment(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<DiscoveryPublicComment>() {
            @Override
            public void onSuccess(DiscoveryPublicComment info) {
                if (listener != null)
                    listener.onDiscoveryPublicComment(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryPublicComment(emsg != null ? "discoveryPublicComment " + emsg : "discoveryPublicComment error");
            }
        });
    }

    /**
     * Requests one page of the course list and hands back a DiscoveryCourseList or an error
     * string.
     */
    @Override
    public void discoveryCourseList(IDiscoveryCourseListListener listener, String pageNum) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<DiscoveryCourseList> ret;
        Map<String, String> params = new TreeMap<>();
        // Unlike most parameters here, an empty pageNum removes the key entirely instead of
        // sending an empty string. A null or empty pageNum therefore sends an empty map.
        if (!StringUtils.isEmpty(pageNum))
            params.put("pageNum", StringUtils.isEmpty(pageNum) ? "" : pageNum);

        ret = service.discoveryCourseList(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<DiscoveryCourseList>() {
            @Override
            public void onSuccess(DiscoveryCourseList info) {
                if (listener != null)
                    listener.onDiscoveryDiscoveryCourseList(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryDiscoveryCourseList(emsg != null ? "discoveryCourseList " + emsg : "discoveryCourseList error");
            }
        });
    }

    /**
     * Sends both timestamp and lastId on every call. A null or empty value in either one goes out
     * as an empty string, so the keys are never missing.
     */
    @Override
    public void discoveryDailyBoutique(IDiscoveryDailyBoutiqueListener listener, String timestamp, String lastId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<DiscoveryDailyBoutique> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("timestamp", StringUtils.isEmpty(timestamp) ? "" : timestamp);
        params.put("lastId", StringUtils.isEmpty(lastId) ? "" : lastId);

        ret = service.discoveryDailyBoutique(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<DiscoveryDailyBoutique>() {
            @Override
            public void onSuccess(DiscoveryDailyBoutique info) {
                if (listener != null)
                    listener.onDiscoveryDailyBoutique(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryDailyBoutique(emsg != null ? "discoveryDailyBoutique " + emsg : "discoveryDailyBoutique error");
            }
        });
    }

    /**
     * Requests a raise count for one dailySplendId, optionally tied to a uid.
     */
    @Override
    public void discoveryDailyBoutiqueRaiseCount(IDiscoveryDailyBoutiqueRaiseCountListener listener, String uid, String dailySplendId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<DiscoveryDailyBoutiqueRaiseCount> ret;
        Map<String, String> params = new TreeMap<>();
        // uid is left out when empty, while dailySplendId is always present. For example, uid ""
        // and dailySplendId "42" send only {dailySplendId=42}.
        if (!StringUtils.isEmpty(uid))
            params.put("uid", uid);
        params.put("dailySplendId", StringUtils.isEmpty(dailySplendId) ? "" : dailySplendId);

        ret = service.discoveryDailyBoutiqueRaiseCount(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<DiscoveryDailyBoutiqueRaiseCount>() {
            @Override
            public void onSuccess(DiscoveryDailyBoutiqueRaiseCount info) {
                if (listener != null)
                    listener.onDiscoveryDailyBoutiqueRaiseCount(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryDailyBoutiqueRaiseCount(emsg != null ? "discoveryDailyBoutiqueRaiseCount " + emsg : "discoveryDailyBoutiqueRaiseCount error");
            }
        });
    }

    /**
     * Fetches comments for an article. uid and dailySplendId are normalised to the empty string,
     * but replyId and size are not.
     */
    @Override
    public void getArticleCommentList(IDiscoveryArticleCommentListListener listener, String uid, String dailySplendId, String replyId, String size) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<ArticleCommentList> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        params.put("dailySplendId", StringUtils.isEmpty(dailySplendId) ? "" : dailySplendId);
        // replyId and size are stored exactly as passed. TreeMap allows null values, so a null
        // here goes into the map as null rather than becoming the empty string.
        params.put("replyId", replyId);
        params.put("size", size);

        ret = service.getArticleCommentList(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<ArticleCommentList>() {
            @Override
            public void onSuccess(ArticleCommentList info) {
                if (listener != null)
                    listener.onDiscoveryArticleCommentList(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryArticleCommentList(emsg != null ? "getArticleCommentList " + emsg : "getArticleCommentList error");
            }
        });
    }

    /**
     * Same request shape as raiseDailyArticle, but for one comment identified by commentId. It
     * reports through onDiscoveryRaiseArticleComment.
     */
    @Override
    public void raiseArticleComment(IDiscoveryRaiseArticleCommentListener listener, String uid, String type, String commentId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<RaiseArticleComment> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        params.put("type", StringUtils.isEmpty(type) ? "" : type);
        params.put("commentId", StringUtils.isEmpty(commentId) ? "" : commentId);

        ret = service.raiseArticleComment(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<RaiseArticleComment>() {
            @Override
            public void onSuccess(RaiseArticleComment info) {
                if (listener != null)
                    listener.onDiscoveryRaiseArticleComment(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryRaiseArticleComment(emsg != null ? "raiseArticleComment " + emsg : "raiseArticleComment error");
            }
        });
    }

    /**
     * Takes a single companyId and reports a CompanyInfo, or a string prefixed with
     * "discoveryHomeEnterpraise", to onDiscoveryCompanyInfo.
     */
    @Override
    public void discoveryHomeEnterpraise(IDiscoveryCompanyInfoListener listener, String companyId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<CompanyInfo> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("companyId", StringUtils.isEmpty(companyId) ? "" : companyId);

        ret = service.discoveryHomeEnterpraise(params);
        PrintUtil.printHashMap(params);

        AbleClient.execute(ret, new PureJsonSubscriber<CompanyInfo>() {
            @Override
            public void onSuccess(CompanyInfo info) {
                if (listener != null)
                    listener.onDiscoveryCompanyInfo(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryCompanyInfo(emsg != null ? "discoveryHomeEnterpraise " + emsg : "discoveryHomeEnterpraise error");
            }
        });
    }

    /**
     * Takes no parameters, so there is no map and no printHashMap call. The service method is
     * called with no arguments.
     */
    @Override
    public void getDailySentenceAndDiscoveryInfo(IDiscoveryDailySentenceAndInfoListener listener) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<SentenceAndDiscoveryInfo> ret;

        ret = service.getDailySentenceAndDiscoveryInfo();

        AbleClient.execute(ret, new PureJsonSubscriber<SentenceAndDiscoveryInfo>() {
            @Override
            public void onSuccess(SentenceAndDiscoveryInfo info) {
                if (listener != null)
                    listener.onDailySentenceAndInfo(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDailySentenceAndInfo(emsg != null ? "getDailySentenceAndDiscoveryInfo " + emsg : "getDailySentenceAndDiscoveryInfo error");
            }
        });
    }

    /**
     * Sends only dailyPushId, with empty input sent as the empty string. The result goes to
     * onReadTimes, and the request is not printed.
     */
    @Override
    public void addReadTimes(IReadTimesListener listener, String dailyPushId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<ReadTimes> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("dailyPushId", StringUtils.isEmpty(dailyPushId) ? "" : dailyPushId);

        ret = service.addReadTimes(params);

        AbleClient.execute(ret, new PureJsonSubscriber<ReadTimes>() {
            @Override
            public void onSuccess(ReadTimes info) {
                if (listener != null)
                    listener.onReadTimes(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onReadTimes(emsg != null ? "addReadTimes " + emsg : "addReadTimes error");
            }
        });
    }

    /**
     * Same shape as addReadTimes, with the same dailyPushId key, but it calls addSharedTimes and
     * reports through onSharedTimes.
     */
    @Override
    public void addSharedTimes(ISharedTimesListener listener, String dailyPushId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<ShareTimes> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("dailyPushId", StringUtils.isEmpty(dailyPushId) ? "" : dailyPushId);
        ret = service.addSharedTimes(params);
        AbleClient.execute(ret, new PureJsonSubscriber<ShareTimes>() {
            @Override
            public void onSuccess(ShareTimes info) {
                if (listener != null)
                    listener.onSharedTimes(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSharedTimes(emsg != null ? "addSharedTimes " + emsg : "addSharedTimes error");
            }
        });
    }

    /**
     * Deletes a comment. The parameter names differ from the keys the server receives.
     */
    @Override
    public void deleteComment(IDiscoveryDeleteCommetnListener listener, String uid, String dailyShowId, String commentId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<DiscoveryDeleteComment> ret;
        Map<String, String> params = new TreeMap<>();
        // dailyShowId is sent under the key dailySplendId and commentId under replyId. Those are
        // the same keys getArticleCommentList uses, so callers pass the ids they got from that
        // list.
        params.put("dailySplendId", StringUtils.isEmpty(dailyShowId) ? "" : dailyShowId);
        params.put("replyId", StringUtils.isEmpty(commentId) ? "" : commentId);
        params.put("uid", StringUtils.isEmpty(uid) ? "" : uid);
        // Because of TreeMap ordering, the map goes out as dailySplendId, replyId, uid, which is
        // not the order the put calls use.
        ret = service.deleteComment(params);
        AbleClient.execute(ret, new PureJsonSubscriber<DiscoveryDeleteComment>() {
            @Override
            public void onSuccess(DiscoveryDeleteComment info) {
                if (listener != null)
                    listener.onDiscoverDeleteComment(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoverDeleteComment(emsg != null ? "deleteComment " + emsg : "deleteComment error");
            }
        });
    }

    /**
     * Takes no parameters and reports a DiscoveryBanner, or a string prefixed with
     * "getListDiscoveryBannerInfo", to onDiscoveryBannerInfo.
     */
    @Override
    public void getListDiscoveryBannerInfo(IDiscoveryBannerInfoListener listener) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false).create(DiscoveryService.class);
        Flowable<DiscoveryBanner> ret;

        ret = service.getListDiscoveryBannerInfo();

        AbleClient.execute(ret, new PureJsonSubscriber<DiscoveryBanner>() {
            @Override
            public void onSuccess(DiscoveryBanner info) {
                if (listener != null)
                    listener.onDiscoveryBannerInfo(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryBannerInfo(emsg != null ? "getListDiscoveryBannerInfo " + emsg : "getListDiscoveryBannerInfo error");
            }
        });
    }

    /**
     * Takes no parameters and reports a ListDailyBannerData through onListDailyBannerData.
     */
    @Override
    public void listDailyBannerData(final IListDailyBannerDataListener listener) {
        // From this method on, the client is created with IPHost.OPEN_NET_CORE as the third
        // argument instead of false.
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<ListDailyBannerData> ret = service.listDailyBannerData();
        AbleClient.execute(ret, new PureJsonSubscriber<ListDailyBannerData>() {
            @Override
            public void onSuccess(ListDailyBannerData info) {
                if (listener != null)
                    listener.onListDailyBannerData(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onListDailyBannerData(emsg != null ? "listDailyBannerData " + emsg : "listDailyBannerData error");
            }
        });

    }

    /**
     * Sends a banner's id. An empty id still sends the key, with an empty string as its value.
     */
    @Override
    public void addBannerClickNumber(IAddBannerClickNumberListener listener, String id) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<AddBannerClickNumber> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("id", StringUtils.isEmpty(id) ? "" : id);
        ret = service.addBannerClickNumber(params);
        AbleClient.execute(ret, new PureJsonSubscriber<AddBannerClickNumber>() {
            @Override
            public void onSuccess(AddBannerClickNumber info) {
                if (listener != null)
                    listener.onAddBannerClickNumber(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onAddBannerClickNumber(emsg != null ? "addBannerClickNumber " + emsg : "addBannerClickNumber error");
            }
        });
    }

    /**
     * Reads back a value for a dailyPushId, using the same key as addReadTimes. The two methods
     * build their clients with different third arguments to getInstance.
     */
    @Override
    public void getReadTimes(IGetReadTimeListener listener, String dailyPushId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<GetReadTime> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("dailyPushId", StringUtils.isEmpty(dailyPushId) ? "" : dailyPushId);

        ret = service.getReadTimes(params);
        AbleClient.execute(ret, new PureJsonSubscriber<GetReadTime>() {
            @Override
            public void onSuccess(GetReadTime info) {
                if (listener != null)
                    listener.onGetReadTime(info);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onGetReadTime(emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }

    /**
     * Reports back through a two-argument callback: (result, null) on success and (null, message)
     * on failure. Receivers should therefore test which argument is non-null.
     */
    @Override
    public void discoveryDailyIsDel(IDiscoveryDailyIsDelListener listener, String dailyId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        // The response type is wrapped in BaseEntity, unlike the bare beans used by the methods
        // above.
        Flowable<BaseEntity<CommonResult>> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("dailyId", StringUtils.isEmpty(dailyId) ? "" : dailyId);

        ret = service.discoveryDailyIsDel(params);
        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<CommonResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommonResult> info) {
                if (listener != null)
                    listener.onDiscoveryDailyIsDel(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onDiscoveryDailyIsDel(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }

    /**
     * Searches courses page by page. pageNum and pageSize become strings by concatenation, so
     * pageNum 1 and pageSize 20 are sent as "1" and "20".
     */
    @Override
    public void searchByWord(ISearchCourseListener listener, int pageNum, int pageSize, String keyWords) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<BaseEntity<CourseSearchListBean>> ret;
        // A raw Map, so the compiler does not check the value types. All values put here are
        // Strings or a passed String reference.
        Map params = new TreeMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // keyWords is not normalised, so a null keyword goes into the map as a null value.
        params.put("keyWords", keyWords);

        ret = service.searchByWord(params);
        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<CourseSearchListBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseSearchListBean> info) {
                if (listener != null)
                    listener.onSearchCourse(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSearchCourse(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }

    /**
     * Searches by keyword within the current company. searchType is converted to text, so 2 is
     * sent as "2".
     */
    @Override
    public void newSearchBykeyword(final ISearchResultListener listener, String uid, String keyword, int searchType) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<BaseEntity<SearchResultListData>> ret;
        Map params = new TreeMap<>();
        params.put("uid", uid);
        // companyId is read from the UserManager singleton when this method runs, so it follows
        // whatever company is current at that moment, not a value captured earlier.
        params.put("companyId", UserManager.getInstance().getCompanyId());
        params.put("keyword", keyword);
        // searchType is sent under the key moudelType here, whereas getSearchKeywordList sends the
        // same kind of argument under searchType.
        params.put("moudelType", searchType + "");
        ret = service.newSearchByWord(params);
        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<SearchResultListData>>() {
            @Override
            public void onSuccess(BaseEntity<SearchResultListData> info) {
                if (listener != null)
                    listener.onSearchResult(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSearchResult(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }

    /**
     * Course search that reports through onSearchCourseResult. The key keyWord has a capital W,
     * unlike the keyword key in newSearchBykeyword.
     */
    @Override
    public void searchCourseBykeyword(final ISearchResultListener listener, String uid, String keyword) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<BaseEntity<HomeSchoolbagSearchCourseList>> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("keyWord", keyword);
        // A fixed version value that goes with every call. Callers cannot override it.
        params.put("version", "20210310");
        ret = service.searchCourseByWord(params);
        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<HomeSchoolbagSearchCourseList>>() {
            @Override
            public void onSuccess(BaseEntity<HomeSchoolbagSearchCourseList> info) {
                if (listener != null)
                    listener.onSearchCourseResult(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSearchCourseResult(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }


    /**
     * The keyword is sent under the key title, and platform is always "1". Results go to
     * onSearchHomeCourseResult.
     */
    @Override
    public void newSearchCourseHomeBykeyword(final ISearchResultListener listener, String uid, String keyword) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<BaseEntity<HomeCourseDataBean.HomeCourseListData>> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("title", keyword);
        params.put("platform", "1");
        ret = service.newSearchCourseHomeByWord(params);
        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<HomeCourseDataBean.HomeCourseListData>>() {
            @Override
            public void onSuccess(BaseEntity<HomeCourseDataBean.HomeCourseListData> info) {
                if (listener != null)
                    listener.onSearchHomeCourseResult(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSearchHomeCourseResult(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }

    /**
     * Requests a keyword list for the current company. The company comes from UserManager at call
     * time, and searchType is sent as text under its own key.
     */
    @Override
    public void getSearchKeywordList(final ISearchResultListener listener, String uid, int searchType) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<BaseEntity<SearchKeywordListData>> ret;
        Map params = new TreeMap<>();
        params.put("uid", uid);
        params.put("companyId", UserManager.getInstance().getCompanyId());
        params.put("searchType", searchType + "");
        ret = service.searchKeywordList(params);

        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<SearchKeywordListData>>() {
            @Override
            public void onSuccess(BaseEntity<SearchKeywordListData> info) {
                if (listener != null)
                    listener.onSearchKeywordList(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSearchKeywordList(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }


    /**
     * Sends only uid. The result goes to onSearchKeywordList, the same callback
     * getSearchKeywordList uses, so with both requests outstanding the callback alone does not
     * show which one answered.
     */
    @Override
    public void getSearchCourseHomeKeywordList(final ISearchResultListener listener, String uid) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Flowable<BaseEntity<SearchKeywordListData>> ret;
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        ret = service.searchCourseHomeKeywordList(params);

        AbleClient.execute(ret, new PureJsonSubscriber<BaseEntity<SearchKeywordListData>>() {
            @Override
            public void onSuccess(BaseEntity<SearchKeywordListData> info) {
                if (listener != null)
                    listener.onSearchKeywordList(info, null);
            }

            @Override
            public void onError(String emsg) {
                if (listener != null)
                    listener.onSearchKeywordList(null, emsg != null ? "getReadTimes " + emsg : "getReadTimes error");
            }
        });
    }

    /**
     * 获取精彩视频列表
     *
     * @param listener {@link IChenSuperVideoInfoListener}
     */
    @Override
    public void getChenSuperVideoInfo(IChenSuperVideoInfoListener listener, int size, long lastId, int lastSort) {
        // Numeric arguments are converted with String.valueOf. For example, size 10, lastId 0L and
        // lastSort 0 are sent as "10", "0" and "0".
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Map<String, String> params = new TreeMap<>();
        params.put("size", String.valueOf(size));
        params.put("lastId", String.valueOf(lastId));
        params.put("lastSort", String.valueOf(lastSort));
        // The Flowable from listWonderVideo is created inline and executed at once. No reference
        // to it is kept.
        AbleClient.execute(service.listWonderVideo(params), new PureJsonSubscriber<BaseEntity<ChenSuperVideoInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ChenSuperVideoInfo> info) {
                // On success the listener receives the BaseEntity exactly as the subscriber
                // delivers it.
                if (listener != null) listener.onChenSuperVideo(info);

            }

            @Override
            public void onError(String emsg) {
                // The error message is discarded and null is passed instead. A null argument is
                // therefore the only failure signal this listener gets.
                if (listener != null) listener.onChenSuperVideo(null);
            }
        });
    }

    /**
     * Both ids are put in unchanged, with no empty-string replacement, so a null id goes into the
     * map as a null value.
     */
    @Override
    public void addVideoReadTimes(IAddVideoReadTimeListener listener, String liveReplayVideoId, String liveReplayId) {
        DiscoveryService service = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class);
        Map<String, String> params = new TreeMap<>();
        params.put("liveReplayVideoId", liveReplayVideoId);
        params.put("liveReplayId", liveReplayId);
        AbleClient.execute(service.addVideoReadTimes(params), new PureJsonSubscriber<BaseEntity<CommonOnlyResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommonOnlyResult> info) {
                // Success passes the CommonOnlyResult wrapper straight through.
                if (listener != null) listener.onAddVideoReadTime(info);
            }

            @Override
            public void onError(String emsg) {
                // As with getChenSuperVideoInfo, a failure reaches the listener only as a null
                // argument, and emsg is dropped.
                if (listener != null) listener.onAddVideoReadTime(null);
            }
        });
    }
}
