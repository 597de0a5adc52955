/*
 * Client-side model for idea and comment features: each request method except getRaiseNum puts its
 * arguments into a TreeMap, logs it with PrintUtil, gets an IdeaService from AbleClient for the
 * main API domain and runs the call with a PureJsonSubscriber. Each subscriber is then added to
 * the one shared CompositeDisposable, so clear() can dispose every request started so far. Results
 * reach the caller only through the listener passed in, and every callback checks that listener
 * for null first. Most failures reach the same listener method as a prefixed error string.
 * getIdeaList and ideaDynamicData answer failures from the application cache instead, and
 * getRaiseNum reports a count with a success flag.
 */
package com.cyvano.aries.module.idea.mvp;

import com.aries.common.bean.RaiseNum;
import com.aries.common.config.IPHost;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.study.video.listener.ICollectIdeaListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetCurrentIdeaListener;
import com.cyvano.aries.module.idea.bean.CancleCollectIdea;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.CourseFromOrigin;
import com.cyvano.aries.module.idea.bean.DelIdeaReply;
import com.cyvano.aries.module.idea.bean.DeleteIdea;
import com.cyvano.aries.module.idea.bean.IdeaDetailDataBean;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.IdeaRaiseList;
import com.cyvano.aries.module.idea.bean.IdeaReplyList;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.PublishIdea;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.bean.ReplyIdea;
import com.cyvano.aries.module.idea.mvp.listener.ICancelCollectionIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.ICourseFromOriginListener;
import com.cyvano.aries.module.idea.mvp.listener.ICurrentCourseMyIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IDeleteIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IDeleteIdeaReplyListener;
import com.cyvano.aries.module.idea.mvp.listener.IGetRaiseNumListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaDetailListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaDynamicDataListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaRaiseListListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaReplyListListener;
import com.cyvano.aries.module.idea.mvp.listener.IMyCollectionIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IPublishIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IRaiseIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IReplyIdeaListener;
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

/**
 * No method returns a result, so a caller sees an outcome only through its listener. With a null
 * listener the request is still sent, but nothing is delivered and nothing is cached, because the
 * cache writes sit inside the listener checks.
 */
public class IdeaModel implements IdeaContract.IModel {

    /**
     * Shared by every request method. A subscriber is added right after its request starts and
     * stays here until clear() runs; no method removes one when its call ends, so the set grows
     * with each call between clears.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Fetches one page of ideas for a lesson. A successful first page is cached and a failed first
     * page is answered from that cache. On failure the listener may get null, never an error
     * string.
     */
    @Override
    public void getIdeaList(final IGetCurrentIdeaListener listener, final String uid, final String lessonId, final String pageNum, int size, final String classId, final String recruitId) {
        // A TreeMap yields its keys in ascending order whatever order they are put in, so here
        // they come out as classId, lessonId, pageNum, recruitId, size, uid. TreeMap accepts null
        // values, so a null argument is stored as a null entry rather than rejected.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", uid);
        treeMap.put("lessonId", lessonId);
        treeMap.put("pageNum", pageNum);
        // The int page size becomes text by concatenation, so 20 is sent as "20".
        treeMap.put("size", size + "");
        treeMap.put("classId", classId);
        treeMap.put("recruitId", recruitId);
        Flowable<LessonIdeaList> smartCourseNetwork = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .getLessonIdea(treeMap);

        PrintUtil.printHashMap(treeMap);

        PureJsonSubscriber<LessonIdeaList> pureJsonSubscriber = new PureJsonSubscriber<LessonIdeaList>() {
            @Override
            public void onSuccess(LessonIdeaList lessonIdeaList) {
                // The cache write is inside this check, so a call with a null listener never
                // stores a first page, and a later failed first page then has no entry to fall
                // back on.
                if (listener != null) {
                    // The key is plain concatenation with no separators, e.g. uid "7", lessonId
                    // "42", classId "3", recruitId "9" gives "getIdeaList74239". pageNum and size
                    // are not in the key, so only a successful page "1" replaces the stored entry.
                    if ("1".equals(pageNum)) {
                        AriesApplication.getInstance().mACache.put("getIdeaList" + uid + lessonId + classId + recruitId, lessonIdeaList);
                    }
                    listener.getCurrentIdea(lessonIdeaList);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    LessonIdeaList lessonIdeaList = null;
                    // Only the first page falls back to the cached result
                    if ("1".equals(pageNum)) {
                        // The match is on the exact text "1", so "01" gets no fallback. The entry
                        // read is the first page stored last under this key.
                        lessonIdeaList = (LessonIdeaList) AriesApplication.getInstance().mACache.getAsObject("getIdeaList" + uid + lessonId + classId + recruitId);
                    }
                    listener.getCurrentIdea(lessonIdeaList);
                }
            }
        };

        AbleClient.execute(smartCourseNetwork, pureJsonSubscriber);
        // Registering the subscriber lets clear() dispose it if the screen goes away before the
        // response arrives. Every request method below ends with the same execute-then-add pair.
        disposable.add(pureJsonSubscriber);
    }

    @Override
    public void collectIdea(final ICollectIdeaListener listener, final String uid, String ideaId, int isCollect) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", uid);
        treeMap.put("ideaId", ideaId);
        // isCollect is sent as its decimal text, so 1 becomes "1"; the method does no range check,
        // and the server decides what each value means.
        treeMap.put("isCollect", isCollect + "");

        PrintUtil.printHashMap(treeMap);

        Flowable<CollectionIdea> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .collectIdea(treeMap);

        PureJsonSubscriber<CollectionIdea> subscriber = new PureJsonSubscriber<CollectionIdea>() {
            @Override
            public void onSuccess(CollectionIdea collectionIdea) {
                if (listener != null) {
                    listener.onCollectIdea(collectionIdea);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    // A failure reaches the same listener method as text. A null msg gives
                    // "collectIdea error " with a trailing space; msg "timeout" gives "collectIdea
                    // timeout".
                    listener.onCollectIdea(msg==null ? "collectIdea error " : "collectIdea " + msg);
                }
            }
        };


        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void publishIdea(final IPublishIdeaListener listener, String ideaId, String uid, String ideaContent, String courseId, String lessonId, String dotTime, String showLimit, String classId, String recruitId) {
        Map<String, String> treeMap = new TreeMap<>();
        treeMap.put("ideaId", ideaId);
        treeMap.put("uid", uid);
        treeMap.put("ideaContent", ideaContent);
        treeMap.put("courseId", courseId);
        treeMap.put("lessonId", lessonId);
        treeMap.put("dotTime", dotTime);
        treeMap.put("showLimit", showLimit);
        // Only publishIdea substitutes a default for classId. An empty classId is sent as "-1",
        // while the other methods pass classId through unchanged.
        if (StringUtils.isEmpty(classId)) {
            classId = "-1";
        }
        treeMap.put("classId", classId);
        // Concatenating with "" turns a null recruitId into the four-letter text "null" instead of
        // a null map value. A recruitId of "9" is sent unchanged as "9".
        treeMap.put("recruitId", recruitId + "");
        PrintUtil.printHashMap(treeMap);


        // The third argument here is false, while every other method in this class passes
        // IPHost.OPEN_NET_CORE. Keep that difference in mind before making this call match the
        // others.
        Flowable<PublishIdea> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(IdeaService.class)
                .publishIdea(treeMap);

        PureJsonSubscriber<PublishIdea> subscriber = new PureJsonSubscriber<PublishIdea>() {
            @Override
            public void onSuccess(PublishIdea publishIdea) {
                if (listener != null) {
                    listener.onPublishIdea(publishIdea);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    // This prefix has two spaces before the message, so msg "timeout" gives
                    // "publishIdea  timeout". Code that parses these strings must allow for the
                    // different spacing.
                    listener.onPublishIdea(msg==null ? "publishIdea error" : "publishIdea  " + msg);
                }
            }
        };


        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void ideaReplyList(final IIdeaReplyListListener listener, String ideaId, String latestReplyId) {
        Map<String, String> pamaMap = new TreeMap<>();
        pamaMap.put("ideaId", ideaId);
        pamaMap.put("latestReplyId", latestReplyId);
        // The page size is fixed at "20" here rather than chosen by the caller. latestReplyId is
        // sent as given, with no default when it is null or empty.
        pamaMap.put("size", "20");

        PrintUtil.printHashMap(pamaMap);


        Flowable<IdeaReplyList> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .ideaReplyList(pamaMap);

        PureJsonSubscriber<IdeaReplyList> subscriber = new PureJsonSubscriber<IdeaReplyList>() {
            @Override
            public void onSuccess(IdeaReplyList ideaReplyList) {
                if (listener != null) {
                    listener.onIdeaReplyList(ideaReplyList);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onIdeaReplyList(msg==null ? "ideaReplyList error" : "ideaReplyList  " + msg);
                }
            }
        };


        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void ideaRaiseList(final IIdeaRaiseListListener listener, String ideaId) {
        Map<String, String> pamaMap = new TreeMap<>();
        // The only parameter is the idea id. The map is kept so this call follows the same build,
        // log and send pattern as the others.
        pamaMap.put("ideaId", ideaId);

        PrintUtil.printHashMap(pamaMap);


        Flowable<IdeaRaiseList> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .ideaRaiseList(pamaMap);

        PureJsonSubscriber<IdeaRaiseList> subscriber = new PureJsonSubscriber<IdeaRaiseList>() {
            @Override
            public void onSuccess(IdeaRaiseList ideaRaiseList) {
                if (listener != null) {
                    listener.onIdeaRaiseList(ideaRaiseList);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onIdeaRaiseList(msg==null ? "ideaRaiseList error" : "ideaRaiseList  " + msg);
                }
            }
        };


        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void getIdeaDetailData(final IIdeaDetailListener listener, String ideaId, String uid) {
        Map<String, String> params = new TreeMap<>();
        // This endpoint takes the idea id under the key "id", not "ideaId" as in the other calls.
        // Renaming the key to match them would change the request this method sends.
        params.put("id", ideaId);
        params.put("uid", uid);

        PrintUtil.printHashMap(params);

        Flowable<IdeaDetailDataBean> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .getIdeaDetailData(params);

        PureJsonSubscriber<IdeaDetailDataBean> subscriber = new PureJsonSubscriber<IdeaDetailDataBean>() {
            @Override
            public void onSuccess(IdeaDetailDataBean ideaDetailDataBean) {
                if (listener != null) {
                    listener.onIdeaDetail(ideaDetailDataBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onIdeaDetail(msg==null ? "ideaRaiseList error" : "ideaRaiseList  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void replyIdea(final IReplyIdeaListener listener, String commentTargetId, String createPerson, String commentcontent) {
        Map<String, String> params = new TreeMap<>();
        params.put("commentTargetId", commentTargetId);
        params.put("createPerson", createPerson);
        // The argument commentcontent is sent under the camel-case key "commentContent".
        // commentTargetId and createPerson pass through unchanged.
        params.put("commentContent", commentcontent);

        PrintUtil.printHashMap(params);

        Flowable<ReplyIdea> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .replyIdea(params);

        PureJsonSubscriber<ReplyIdea> subscriber = new PureJsonSubscriber<ReplyIdea>() {
            @Override
            public void onSuccess(ReplyIdea replyIdea) {
                if (listener != null) {
                    listener.onReplyIdea(replyIdea);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onReplyIdea(msg==null ? "replyIdea error" : "replyIdea  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void raiseIdea(final IRaiseIdeaListener listener, String ideaId, String uid, String type) {
        Map<String, String> params = new TreeMap<>();
        params.put("ideaId", ideaId);
        params.put("uid", uid);
        // type is passed through as text with no check of its value. What each value asks for is
        // decided by the server, not by this method.
        params.put("type", type);

        PrintUtil.printHashMap(params);

        Flowable<RaiseIdea> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .raiseIdea(params);

        PureJsonSubscriber<RaiseIdea> subscriber = new PureJsonSubscriber<RaiseIdea>() {
            @Override
            public void onSuccess(RaiseIdea raiseIdea) {
                if (listener != null) {
                    listener.onRaiseIdea(raiseIdea);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onRaiseIdea(msg==null ? "raiseIdea error" : "raiseIdea  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void deleteIdea(final IDeleteIdeaListener listener, String ideaId, String uid) {
        Map<String, String> params = new TreeMap<>();
        params.put("ideaId", ideaId);
        // Deleting takes the idea id plus uid. The outcome arrives at onDeleteIdea either as a
        // DeleteIdea or as a "deleteIdea" error string.
        params.put("uid", uid);

        PrintUtil.printHashMap(params);

        Flowable<DeleteIdea> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .deleteIdea(params);

        PureJsonSubscriber<DeleteIdea> subscriber = new PureJsonSubscriber<DeleteIdea>() {
            @Override
            public void onSuccess(DeleteIdea deleteIdea) {
                if (listener != null) {
                    listener.onDeleteIdea(deleteIdea);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onDeleteIdea(msg==null ? "deleteIdea error" : "deleteIdea  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void delIdeaReply(final IDeleteIdeaReplyListener listener, String ideaId, String replyId, String uid) {
        Map<String, String> params = new TreeMap<>();
        params.put("ideaId", ideaId);
        params.put("replyId", replyId);
        // All three ids are sent as given. replyId picks the reply, and ideaId and uid go
        // alongside it.
        params.put("uid", uid);

        PrintUtil.printHashMap(params);

        Flowable<DelIdeaReply> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .delIdeaReply(params);

        PureJsonSubscriber<DelIdeaReply> subscriber = new PureJsonSubscriber<DelIdeaReply>() {
            @Override
            public void onSuccess(DelIdeaReply delIdeaReply) {
                if (listener != null) {
                    listener.onDeleteIdeaReply(delIdeaReply);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onDeleteIdeaReply(msg==null ? "delIdeaReply error" : "delIdeaReply  " + msg);
                }
            }
        };


        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void currentCourseMyIdea(final ICurrentCourseMyIdeaListener listener, String uid, String courseId, String size, String pageNum, String classId, String recruitId) {
        // Unlike getIdeaList, size and pageNum arrive here already as strings and are sent
        // unchanged. No page is cached, so a failure always reaches the listener as an error
        // string, never as an older list.
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("courseId", courseId);
        params.put("size", size);
        params.put("classId", classId);
        params.put("recruitId", recruitId);
        params.put("pageNum", pageNum);

        PrintUtil.printHashMap(params);

        Flowable<LessonIdeaList> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .currentCourseMyIdea(params);

        PureJsonSubscriber<LessonIdeaList> subscriber = new PureJsonSubscriber<LessonIdeaList>() {
            @Override
            public void onSuccess(LessonIdeaList lessonIdeaList) {
                if (listener != null) {
                    listener.onCurrentCourseMyIdea(lessonIdeaList);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onCurrentCourseMyIdea(msg==null ? "currentCourseMyIdea error" : "currentCourseMyIdea  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void myCollectedIdea(final IMyCollectionIdeaListener listener, String uid, String size, String pageNum) {
        Map<String, String> params = new TreeMap<>();
        // Paged by the caller's size and pageNum strings with no default. The result uses the same
        // LessonIdeaList type as the lesson and course lists, so one list view can show all three.
        params.put("uid", uid);
        params.put("size", size);
        params.put("pageNum", pageNum);

        PrintUtil.printHashMap(params);

        Flowable<LessonIdeaList> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .myCollectedIdea(params);

        PureJsonSubscriber<LessonIdeaList> subscriber = new PureJsonSubscriber<LessonIdeaList>() {
            @Override
            public void onSuccess(LessonIdeaList lessonIdeaList) {
                if (listener != null) {
                    listener.onMyCollectionIdea(lessonIdeaList);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onMyCollectionIdea(msg==null ? "currentCourseMyIdea error" : "currentCourseMyIdea  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void ideaDynamicData(final IIdeaDynamicDataListener listener, final String uid, final String ideaIdList) {
        Map<String, String> params = new TreeMap<>();
        // ideaIdList is one string sent as a single value, and it also forms part of the cache
        // key. Two calls with the same ids written differently therefore use different cache
        // entries.
        params.put("uid", uid);
        params.put("ideaIdList", ideaIdList);

        PrintUtil.printHashMap(params);

        Flowable<IdeaDynamicData> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .ideaDynamicData(params);

        PureJsonSubscriber<IdeaDynamicData> subscriber = new PureJsonSubscriber<IdeaDynamicData>() {
            @Override
            public void onSuccess(IdeaDynamicData ideaDynamicData) {
                if (listener != null) {
                    // Unlike getIdeaList, every success is cached, not just a first page. The key
                    // joins the prefix, uid and ideaIdList with no separator, so uid "7" and
                    // ideaIdList "12" give "ideaDynamicData712", the same key as uid "71" with
                    // ideaIdList "2".
                    AriesApplication.getInstance().mACache.put("ideaDynamicData" + uid + ideaIdList, ideaDynamicData);
                    listener.onIdeaDynamicData(ideaDynamicData);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    // A failure never produces an error string here. The listener gets whatever
                    // the cache holds under the same key, so if no success has stored that key, it
                    // gets whatever getAsObject gives for a missing entry.
                    listener.onIdeaDynamicData((IdeaDynamicData) AriesApplication.getInstance().mACache.getAsObject("ideaDynamicData" + uid + ideaIdList));
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void cancleCollectIdea(final ICancelCollectionIdeaListener listener, String uid, String ideaId) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        // The single ideaId argument is sent under the key "ideaIdList", the same key
        // ideaDynamicData uses for its list of ids, and not under "ideaId".
        params.put("ideaIdList", ideaId);

        PrintUtil.printHashMap(params);

        Flowable<CancleCollectIdea> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .cancleCollectIdea(params);

        PureJsonSubscriber<CancleCollectIdea> subscriber = new PureJsonSubscriber<CancleCollectIdea>() {
            @Override
            public void onSuccess(CancleCollectIdea cancleCollectIdea) {
                if (listener != null) {
                    listener.onCancelCollectionIdea(cancleCollectIdea);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onCancelCollectionIdea(msg==null ? "cancleCollectIdea error" : "cancleCollectIdea  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void getCourseFromOrigin(final ICourseFromOriginListener listener, String uid, String targetId) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        // targetId is sent as given with uid. The reply arrives at onCourseFromOrigin as a
        // CourseFromOrigin or as a "getCourseFromOrigin" error string.
        params.put("targetId", targetId);

        PrintUtil.printHashMap(params);

        Flowable<CourseFromOrigin> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .getCourseFromOrigin(params);

        PureJsonSubscriber<CourseFromOrigin> subscriber = new PureJsonSubscriber<CourseFromOrigin>() {
            @Override
            public void onSuccess(CourseFromOrigin courseFromOrigin) {
                if (listener != null) {
                    listener.onCourseFromOrigin(courseFromOrigin);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onCourseFromOrigin(msg==null ? "getCourseFromOrigin error" : "getCourseFromOrigin  " + msg);
                }
            }
        };

        AbleClient.execute(flowable, subscriber);
        disposable.add(subscriber);
    }

    @Override
    public void getRaiseNum(final IGetRaiseNumListener listener, int ideaId){

        // This is the only request here that builds no map and logs nothing. The int ideaId goes
        // straight to the service method.
        Flowable<BaseEntity<RaiseNum>> baseEntityFlowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(IdeaService.class)
                .getRaiseNum(ideaId);

        PureJsonSubscriber<BaseEntity<RaiseNum>> subscriber = new PureJsonSubscriber<BaseEntity<RaiseNum>>() {
            @Override
            public void onSuccess(BaseEntity<RaiseNum> raiseNumBaseEntity) {
                if(listener != null){
                    // A missing entity or missing rt counts as a failure, so the listener gets (0,
                    // false) rather than a null dereference. The flag separates this from a real
                    // zero count, which arrives as (0, true).
                    if(raiseNumBaseEntity == null || raiseNumBaseEntity.getRt() == null){
                        listener.onRaiseNum(0,false);
                    }else{
                        // Success passes the server's count with true. A count of 5 in rt arrives
                        // as (5, true).
                        listener.onRaiseNum(raiseNumBaseEntity.getRt().getNum(),true);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null){
                    // A network or parse error is reported the same way as a missing body, as (0,
                    // false), and the message text is dropped.
                    listener.onRaiseNum(0,false);
                }
            }
        };

        AbleClient.execute(baseEntityFlowable, subscriber);
        disposable.add(subscriber);

    }

    /**
     * CompositeDisposable.clear disposes every registered subscriber and empties the set but
     * leaves it usable. Requests started after clear() are still tracked and can be cleared again.
     */
    public void clear() {
        if (disposable != null) {
            disposable.clear();
        }
    }
}
