/*
 * Sends the discussion module's network requests. Each request method packs its arguments into a
 * TreeMap of string parameters, gets a Flowable from DiscussService through AbleClient, runs it
 * with a PureJsonSubscriber and registers that subscriber in one shared CompositeDisposable.
 * Results never come back as return values. Each subscriber calls the caller's listener with
 * (result, null) on success and (null, message) on failure, and skips the call when the listener
 * is null. Only getDiscussList keeps its last success in the application cache and hands it back
 * on failure. clear() disposes the registered subscribers and drops the container, so it has to be
 * the last call on an instance.
 */
package com.cyvano.aries.module.discuss.mvp;

import android.text.TextUtils;

import com.aries.common.bean.UserTagList;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.cyvano.aries.module.discuss.bean.DiscussReplyBean;
import com.cyvano.aries.module.discuss.bean.HomeworkBean;
import com.cyvano.aries.module.discuss.bean.SetupEssenceBean;
import com.cyvano.aries.module.discuss.mvp.listener.ICommentDynamicDataListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDeleteCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDeleteReplyListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDiscussSaveCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IDiscussStaticListListener;
import com.cyvano.aries.module.discuss.mvp.listener.IGetDiscussListListener;
import com.cyvano.aries.module.discuss.mvp.listener.IGetHomeworkListener;
import com.cyvano.aries.module.discuss.mvp.listener.IGetThemeDynamicDataListener;
import com.cyvano.aries.module.discuss.mvp.listener.IPraiseCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IQueryCommentReplyCountListener;
import com.cyvano.aries.module.discuss.mvp.listener.IQueryDiscussNewInfoListener;
import com.cyvano.aries.module.discuss.mvp.listener.IQueryUserTypeCompanyNameListener;
import com.cyvano.aries.module.discuss.mvp.listener.IReplyByCommentListener;
import com.cyvano.aries.module.discuss.mvp.listener.IReplyListener;
import com.cyvano.aries.module.discuss.mvp.listener.ISetUpListener;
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
 * The only state an instance holds is the disposable container, so the request methods share
 * nothing else and never read each other's results.
 */
public class DiscussModel implements DiscussContract.IModel {

    /**
     * Receives every subscriber started by a request method, so that clear() can dispose all of
     * them at once. clear() sets it to null, and every request method ends by adding to it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Fetches a discussion's comment list. commentId, when present, and size are sent together
     * with the scoping filters. This is the only method that reads companyId from UserManager
     * instead of taking it as an argument.
     */
    @Override
    public void discussStaticList(final IDiscussStaticListListener listener, String discussId,
                                  String commentId, String size, String recruitId, String classId, String uid, String type) {
        // Optional keys are left out entirely when null or empty, so the server sees no key rather
        // than an empty value. discussId, size, type and uid are always put, even when they are
        // null.
        Map<String, String> map = new TreeMap<>();
        map.put("discussId", discussId);
        if(!TextUtils.isEmpty(commentId))
            map.put("commentId", commentId);
        map.put("size", size);
        if(!TextUtils.isEmpty(recruitId))
            map.put("recruitId", recruitId);
        // classId is checked with StringUtils.isEmpty, while the other optional keys use
        // TextUtils.isEmpty.
        if(!StringUtils.isEmpty(classId))
            map.put("classId", classId);
        // The company comes from the logged-in user's state, not from the caller. An empty string
        // means there is none, and the key is skipped.
        String companyId = UserManager.getInstance().getCompanyId();
        if (!companyId.equals(""))
            map.put("companyId", companyId);
        map.put("type", type);
        map.put("uid", uid);
        // The service call only builds the Flowable. Nothing is sent until AbleClient.execute
        // subscribes to it below.
        Flowable<BaseEntity<DiscussDetailsList>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).discussStaticList(map);
        // Logs the parameters. Because the map is a TreeMap, the keys print in alphabetical order,
        // for example classId, commentId, companyId, discussId, size, type, uid.
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<DiscussDetailsList>> subscriber = new PureJsonSubscriber<BaseEntity<DiscussDetailsList>>() {
            @Override
            public void onSuccess(BaseEntity<DiscussDetailsList> result) {
                // A success reports the whole BaseEntity. Any status or data checks inside it are
                // left to the listener.
                if (listener != null)
                    listener.onDiscussStaticList(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onDiscussStaticList(null, message == null ? "discussStaticList error" : "discussStaticList " + message);
            }
        };
        // The subscriber is registered only after execution has started. That registration is what
        // lets clear() dispose it later.
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 最新’讨论道评论’列表
     * @param listener
     * @param discussId
     * @param essenceTime   (用评论精华设置时间戳去区分最新"评论精华"列表还是请求历史"评论精华"列表):essenceTime为空时获取最新"评论精华"列表 ;否则获取历史"评论精华"列表；
     * @param size   列表请求长度
     * @param recruitId
     * @param classId
     * @param uid
     * @param type
     */
    @Override
    public void discussStaticWonderfulList(final IDiscussStaticListListener listener, String discussId,
                                           String essenceTime, String size, String recruitId, String classId, String uid, String type) {
        // Works like discussStaticList but calls discussStaticHotList, sends no companyId, and
        // uses essenceTime in place of commentId. When essenceTime is empty the key is dropped,
        // which the javadoc ties to asking for the newest list.
        Map<String, String> map = new TreeMap<>();
        map.put("discussId", discussId);
        if(!TextUtils.isEmpty(essenceTime))
            map.put("essenceTime", essenceTime);
        map.put("size", size);
        if(!TextUtils.isEmpty(recruitId))
            map.put("recruitId", recruitId);
        if(!StringUtils.isEmpty(classId))
            map.put("classId", classId);
        // uid and type are always put, even when null or empty. essenceTime, recruitId and classId
        // are the only optional keys here.
        map.put("uid", uid);
        map.put("type", type);
        Flowable<BaseEntity<DiscussDetailsList>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).discussStaticHotList(map);
        PrintUtil.printHashMap(map);
        PureJsonSubscriber<BaseEntity<DiscussDetailsList>> subscriber = new PureJsonSubscriber<BaseEntity<DiscussDetailsList>>() {
            @Override
            public void onSuccess(BaseEntity<DiscussDetailsList> result) {
                // Answers through the same onDiscussStaticList callback as discussStaticList.
                if (listener != null)
                    listener.onDiscussStaticList(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onDiscussStaticList(null, message == null ? "discussStaticList error" : "discussStaticList " + message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);

    }


    @Override
    public void getDiscussList(final IGetDiscussListListener listener, final String uid, final String courseId, final String classID, final String scope) {
        // uid, courseId and scope are put unconditionally. The same four arguments also build the
        // cache key in both callbacks, which is why they are final.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("courseId", courseId);
        map.put("scope", scope);
        // classID is the only optional parameter. When it is empty, the request carries no classId
        // key, but the raw value still goes into the cache key.
        if (!TextUtils.isEmpty(classID)){
            map.put("classId", classID);
        }
        Flowable<BaseEntity<DiscussBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).getDiscussList(map);
        PureJsonSubscriber<BaseEntity<DiscussBean>> subscriber = new PureJsonSubscriber<BaseEntity<DiscussBean>>() {
            @Override
            public void onSuccess(BaseEntity<DiscussBean> result) {
                if (listener != null) {
                    // The cache is written before the listener runs, so the listener already sees
                    // the updated entry. The key joins the arguments with no separator, and a null
                    // argument becomes the text "null". For example, uid "7", courseId "12",
                    // classID null and scope "1" give "getDiscussList712null1". The write only
                    // happens when a listener exists.
                    AriesApplication.getInstance().mACache.put("getDiscussList" + uid + courseId + classID + scope, result);
                    listener.onDiscussList(result, null);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    // On failure, the entry cached under the same key is passed together with the
                    // error message. A listener can therefore get a non-null result and a non-null
                    // message at once, and must check both. The cast is unchecked, so the entry is
                    // assumed to hold a BaseEntity of DiscussBean.
                    BaseEntity<DiscussBean> result =  (BaseEntity<DiscussBean>) AriesApplication.getInstance().mACache.getAsObject("getDiscussList" + uid + courseId + classID + scope);
                    // Unlike the other methods, the message is passed through without a prefix or
                    // a null replacement.
                    listener.onDiscussList(result, message);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 获取评论动态数据
     *
     * @param listener
     * @param uid
     * @param commentIds
     * @param classId
     */
    @Override
    public void queryCommentDynamicData(final ICommentDynamicDataListener listener, String uid, String commentIds, String classId) {
        // commentIds is sent as one string exactly as given. Joining several ids into it is the
        // caller's job.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("commentIds", commentIds);
        // classId is optional. uid and commentIds are always put.
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        Flowable<BaseEntity<DiscussDynamic>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).queryCommentDynamicData(map);
        PureJsonSubscriber<BaseEntity<DiscussDynamic>> subscriber = new PureJsonSubscriber<BaseEntity<DiscussDynamic>>() {
            @Override
            public void onSuccess(BaseEntity<DiscussDynamic> result) {
                if (listener != null)
                    listener.onCommentDynamicData(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onCommentDynamicData(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }


    /**
     * 保存评论
     *
     * @param listener
     * @param uid
     * @param content
     * @param images
     * @param imageWidth
     * @param imageHeight
     * @param discussId
     * @param type
     * @param classId
     * @param recruitId
     * @param companyId
     * @param courseId
     * @param scope
     * @param jurisdiction
     */
    @Override
    public void saveComment(final IDiscussSaveCommentListener listener, String uid, String content, String images,
                            String imageWidth, String imageHeight, String discussId, String type, String classId,
                            String recruitId, String companyId, String courseId, String scope, int jurisdiction) {
        // content, images, imageWidth and imageHeight are optional and skipped when empty. An
        // image-only comment therefore sends no content key, and a text-only one sends no image
        // keys.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        if (!TextUtils.isEmpty(content))
            map.put("content", content);

        if (!TextUtils.isEmpty(images)) {
            map.put("images", images);
        }
        if (!TextUtils.isEmpty(imageWidth))
            map.put("imageWidth", imageWidth);

        if (!TextUtils.isEmpty(imageHeight))
            map.put("imageHeight", imageHeight);

        // The scoping fields from here on are always put, even when null or empty, unlike the
        // optional fields above.
        map.put("discussId", discussId);
        map.put("type", type);
        map.put("classId", classId);
        map.put("recruitId", recruitId);
        map.put("companyId", companyId);
        map.put("courseId", courseId);
        map.put("scope", scope);
        // jurisdiction is the only int parameter. It becomes its decimal text, so 3 becomes "3".
        map.put("jurisdiction", jurisdiction + "");
        // This client is built with a literal false as its third argument instead of
        // IPHost.OPEN_NET_CORE, as in saveReply. The read requests all pass the IPHost flag.
        Flowable<BaseEntity<CommentResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(DiscussService.class).saveComment(map);
        PureJsonSubscriber<BaseEntity<CommentResult>> subscriber = new PureJsonSubscriber<BaseEntity<CommentResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommentResult> result) {
                if (listener != null)
                    listener.onComment(result, null);
            }

            @Override
            public void onError(String message) {
                // A failed save reports (null, message), with the message unchanged.
                if (listener != null)
                    listener.onComment(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    @Override
    public void saveReply(final IReplyListener listener, String uid, String commentId, String discussId, String targetId, String content, String atUid, String classId, String recruitId, String companyId, String courseId, String scope) {
        // atUid and companyId are the only optional keys. targetId and content are put as given,
        // so an empty reply text still sends a content key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("commentId", commentId);
        map.put("discussId", discussId);
        map.put("targetId", targetId);
        map.put("content", content);
        if (!TextUtils.isEmpty(atUid))
            map.put("atUid", atUid);
        map.put("classId", classId);
        map.put("recruitId", recruitId);
        if (!TextUtils.isEmpty(companyId))
            map.put("companyId", companyId);

        map.put("courseId", courseId);
        map.put("scope", scope);
        // Logs the sorted parameters before the Flowable is built, which is the reverse of the
        // order in discussStaticList.
        PrintUtil.printHashMap(map);
        Flowable<BaseEntity<CommentResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(DiscussService.class).saveReply(map);
        PureJsonSubscriber<BaseEntity<CommentResult>> subscriber = new PureJsonSubscriber<BaseEntity<CommentResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommentResult> result) {
                if (listener != null)
                    listener.onReply(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onReply(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 根据评论获取回复列表
     *
     * @param listener
     * @param uid
     * @param lastReplyId 最后一条回复id
     * @param size        分页长度
     * @param commentId   评论id
     * @param classId     班级id
     */
    @Override
    public void queryReplyByComment(final IReplyByCommentListener listener, String uid, String lastReplyId, String size, String commentId, String classId) {
        // Unlike most methods here, uid is optional. A missing uid leaves the key out instead of
        // sending null.
        Map<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(uid))
            map.put("uid", uid);
        // An empty lastReplyId omits the key. The javadoc ties this id to the last reply already
        // loaded, so leaving it out asks for the list from its start.
        if (!TextUtils.isEmpty(lastReplyId)) {
            map.put("lastReplyId", lastReplyId);
        }
        // size and commentId are always put. size is passed through as text and never parsed here.
        map.put("size", size);
        map.put("commentId", commentId);
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        Flowable<BaseEntity<DiscussReplyBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).queryReplyByComment(map);
        PureJsonSubscriber<BaseEntity<DiscussReplyBean>> subscriber = new PureJsonSubscriber<BaseEntity<DiscussReplyBean>>() {
            @Override
            public void onSuccess(BaseEntity<DiscussReplyBean> result) {
                if (listener != null)
                    listener.onReplyByComment(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onReplyByComment(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 点赞
     *
     * @param listener
     * @param uid
     * @param commentId
     * @param discussId
     * @param type
     * @param classId
     * @param companyId
     * @param recruitId
     * @param courseId
     * @param scope
     */
    @Override
    public void praiseComment(final IPraiseCommentListener listener, String uid, String commentId, String discussId, String type, String classId, String companyId, String recruitId, String courseId, String scope) {
        // companyId is the only optional key. classId and recruitId are put even when empty,
        // unlike in most of the read requests.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("commentId", commentId);
        map.put("discussId", discussId);
        map.put("type", type);
        map.put("classId", classId);
        if (!TextUtils.isEmpty(companyId))
            map.put("companyId", companyId);
        map.put("recruitId", recruitId);
        map.put("courseId", courseId);
        map.put("scope", scope);
        // Reports through onPraiseComment with the same CommentResult body that the save and
        // delete requests use.
        Flowable<BaseEntity<CommentResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).praiseComment(map);
        PureJsonSubscriber<BaseEntity<CommentResult>> subscriber = new PureJsonSubscriber<BaseEntity<CommentResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommentResult> result) {
                if (listener != null)
                    listener.onPraiseComment(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onPraiseComment(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 删除评论
     *
     * @param listener
     * @param uid
     * @param commentId
     * @param discussId
     * @param classId
     * @param scope
     */
    @Override
    public void deleteComment(final IDeleteCommentListener listener, String uid, String commentId, String discussId, String classId, String scope) {
        // classId is the only optional key. uid, commentId, discussId and scope are always sent.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("commentId", commentId);
        map.put("discussId", discussId);
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        map.put("scope", scope);
        Flowable<BaseEntity<CommentResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).deleteComment(map);
        PureJsonSubscriber<BaseEntity<CommentResult>> subscriber = new PureJsonSubscriber<BaseEntity<CommentResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommentResult> result) {
                if (listener != null)
                    listener.onDeleteComment(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onDeleteComment(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 删除回复
     *
     * @param listener
     * @param uid
     * @param replyId
     * @param classId
     * @param scope
     */
    @Override
    public void deleteReply(final IDeleteReplyListener listener, String uid, String replyId, String classId, String commentId, String scope) {
        // Besides replyId, commentId is always sent, while classId is dropped when empty.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("replyId", replyId);
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        map.put("scope", scope);
        map.put("commentId", commentId);
        Flowable<BaseEntity<CommentResult>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).deleteReply(map);
        PureJsonSubscriber<BaseEntity<CommentResult>> subscriber = new PureJsonSubscriber<BaseEntity<CommentResult>>() {
            @Override
            public void onSuccess(BaseEntity<CommentResult> result) {
                if (listener != null)
                    listener.onDeleteReply(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onDeleteReply(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 获取讨论动态数据
     *
     * @param listener
     * @param discussIds
     * @param classId
     */
    @Override
    public void getThemeDynamicData(final IGetThemeDynamicDataListener listener, String discussIds, String classId) {
        // The response body is a map from string keys to integer values. getNewThemeDynamicData
        // reports through the same onThemeDynamicData callback.
        Map<String, String> map = new TreeMap<>();
        map.put("discussIds", discussIds);
        // classId is the only optional key, and discussIds is sent as one string.
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        Flowable<BaseEntity<Map<String, Integer>>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).getThemeDynamicData(map);
        PureJsonSubscriber<BaseEntity<Map<String, Integer>>> subscriber = new PureJsonSubscriber<BaseEntity<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, Integer>> result) {
                if (listener != null)
                    listener.onThemeDynamicData(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onThemeDynamicData(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * 新的获取讨论动态数据
     *
     * @param listener
     * @param discussIds
     * @param classId
     */
    @Override
    public void getNewThemeDynamicData(final IGetThemeDynamicDataListener listener, String discussIds, String classId, String companyId, String uid, String recruitId) {
        // Adds optional companyId and recruitId and an always-sent uid to getThemeDynamicData's
        // parameters, and calls getNewThemeDynamicData on the service instead.
        Map<String, String> map = new TreeMap<>();
        map.put("discussIds", discussIds);
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        if (!TextUtils.isEmpty(companyId))
            map.put("companyId", companyId);
        if (!TextUtils.isEmpty(recruitId))
            map.put("recruitId", recruitId);
        map.put("uid", uid);
        Flowable<BaseEntity<Map<String, Integer>>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).getNewThemeDynamicData(map);
        PureJsonSubscriber<BaseEntity<Map<String, Integer>>> subscriber = new PureJsonSubscriber<BaseEntity<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, Integer>> result) {
                // Because both theme requests share onThemeDynamicData, a listener that starts
                // both cannot tell from the callback which one answered.
                if (listener != null)
                    listener.onThemeDynamicData(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onThemeDynamicData(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }


    /**
     * 查询讨论动态信息
     *
     * @param listener
     * @param uid
     * @param discussIds
     * @param courseId
     * @param classId
     * @param recruitId
     */
    @Override
    public void queryDiscussNewInfo(final IQueryDiscussNewInfoListener listener, String uid, String discussIds, String courseId, String classId, String recruitId) {
        // uid, discussIds and courseId are always put. classId and recruitId are dropped when
        // empty.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("discussIds", discussIds);
        map.put("courseId", courseId);
        if (!TextUtils.isEmpty(classId))
            map.put("classId", classId);
        if (!TextUtils.isEmpty(recruitId))
            map.put("recruitId", recruitId);
        // Like the theme requests, the answer is a map of string keys to integer values, reported
        // through onQueryDiscussNewInfo.
        Flowable<BaseEntity<Map<String, Integer>>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).queryDiscussNewInfo(map);
        PureJsonSubscriber<BaseEntity<Map<String, Integer>>> subscriber = new PureJsonSubscriber<BaseEntity<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, Integer>> result) {
                if (listener != null)
                    listener.onQueryDiscussNewInfo(result, null);
            }

            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onQueryDiscussNewInfo(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    /**
     * Request methods must not run after this, since each one ends by adding to the container that
     * is nulled here.
     */
    @Override
    public void clear() {
        // The null check makes a second call do nothing.
        if (mDisposable != null) {
            // clear() disposes each subscriber registered so far.
            mDisposable.clear();
            mDisposable = null;
        }
    }

    /**
     * 获取作业列表
     * @param listener
     * @param discussId
     * @param classId
     */
    @Override
    public void getHomeWorkList(final IGetHomeworkListener listener, String discussId,String classId) {
        // Both keys are always sent. Unlike most methods here, an empty classId is not filtered
        // out.
        Map<String, String> map = new TreeMap<>();
        map.put("discussId", discussId);
        map.put("classId", classId);
        // Calls the service method queryHomeWorkList and reports through onHomeworkList.
        Flowable<BaseEntity<HomeworkBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).queryHomeWorkList(map);
        PureJsonSubscriber<BaseEntity<HomeworkBean>> subscriber = new PureJsonSubscriber<BaseEntity<HomeworkBean>>() {
            @Override
            public void onSuccess(BaseEntity<HomeworkBean> result) {
                if (listener != null)
                    listener.onHomeworkList(result,null);
            }
            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onHomeworkList(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }


    /**
     *  评论精华设置
     * @param listener
     * @param uid
     * @param commentId
     */
    @Override
    public void setUpEssence(final ISetUpListener listener, String uid,final int commentId, String type) {
        // commentId is final so both callbacks can hand it back. The listener receives, for
        // example, 42 with the outcome of the request that sent "42", and can match the answer to
        // its comment when several are pending.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        // The int id becomes its decimal text, so 42 becomes "42".
        map.put("commentId", commentId + "");
        map.put("type", type);
        Flowable<BaseEntity<SetupEssenceBean>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).setUpEssence(map);
        PureJsonSubscriber<BaseEntity<SetupEssenceBean>> subscriber = new PureJsonSubscriber<BaseEntity<SetupEssenceBean>>() {
            @Override
            public void onSuccess(BaseEntity<SetupEssenceBean> result) {
                // Both callbacks pass commentId as a third argument, so a failure still tells the
                // listener which comment was affected.
                if (listener != null)
                    listener.onSetUp(result,null,commentId);
            }
            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onSetUp(null, message,commentId);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }


    /**
     *  批量获取评论回复数量接口
     * @param listener
     * @param commentIds
     * @param classId
     */
    @Override
    public void queryCommentReplyCount(final IQueryCommentReplyCountListener listener, String commentIds, String classId) {
        // commentIds and classId are always put, with no empty-value check on either.
        Map<String, String> map = new TreeMap<>();
        map.put("commentIds", commentIds);
        map.put("classId", classId);
        // The answer is a map from string keys to integer values, reported through
        // onQueryCommentReplyCount.
        Flowable<BaseEntity<Map<String, Integer>>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).queryCommentReplyCount(map);
        PureJsonSubscriber<BaseEntity<Map<String, Integer>>> subscriber = new PureJsonSubscriber<BaseEntity<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, Integer>> result) {
                if (listener != null)
                    listener.onQueryCommentReplyCount(result,null);
            }
            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onQueryCommentReplyCount(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);

    }


    @Override
    public void queryUserType(final IQueryUserTypeCompanyNameListener listener, String uids) {
        Map<String, String> map = new TreeMap<>();
        map.put("uIds",uids);
        Flowable<BaseEntity<UserTagList>> flowable = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(DiscussService.class).queryUserType(map);
        PureJsonSubscriber<BaseEntity<UserTagList>> subscriber = new PureJsonSubscriber<BaseEntity<UserTagList>>() {
            @Override
            public void onSuccess(BaseEntity<UserTagList> result) {
                if (listener != null)
                    listener.onQueryUserTypeCompanyName(result,null);
            }
            @Override
            public void onError(String message) {
                if (listener != null)
                    listener.onQueryUserTypeCompanyName(null, message);
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

}
