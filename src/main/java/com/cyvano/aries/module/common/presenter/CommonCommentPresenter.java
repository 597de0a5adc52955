/*
 * Wraps the comment, reply, like, share, view, read-count and collect requests of CommonCommentApi
 * for callers. Each public method builds one request through the inherited mApiService and passes
 * it, with the caller's listener, to the inherited execute. readShareInfo is the one exception: it
 * uses executeObservable with an OnResult3Listener. The class declares no fields of its own, so
 * its methods share no state here and can be called in any order.
 */
package com.cyvano.aries.module.common.presenter;

import com.aries.common.bean.CommonOnlyResult;
import com.aries.common.config.IPHost;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.common.api.CommonCommentApi;
import com.cyvano.aries.module.common.bean.CommentListBean;
import com.cyvano.aries.module.common.bean.ShareInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

public class CommonCommentPresenter extends BaseAriesPresenter<CommonCommentApi> {

    @Override
    protected CommonCommentApi createApiService() {
        // Builds the CommonCommentApi implementation from a client obtained with IPHost.HOST, an
        // empty second argument and IPHost.OPEN_NET_CORE.
        return AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(CommonCommentApi.class);
    }

    /**
     * 获取回复的评论列表
     *
     * @param uid
     * @param commentTargetId
     * @param lastcomment_id
     * @param commentflag
     * @param listener
     */
    public void replyList(String uid, String commentTargetId, String lastcomment_id, String commentflag, OnResultListener<CommentListBean> listener) {
        // Fixes the last argument to the string "10"; replyListWithSize exposes that same argument
        // as limit. Callers that need another page size must use replyListWithSize instead.
        execute(listener, mApiService.replyList(uid, commentTargetId, lastcomment_id, commentflag, "10"));
    }

    /**
     * Sends the same request as replyList, but the caller chooses limit. It is passed as a String,
     * so a size of twenty is given as "20", not 20.
     */
    public void replyListWithSize(String uid, String commentTargetId, String lastcomment_id, String commentflag, String limit, OnResultListener<CommentListBean> listener) {
        execute(listener, mApiService.replyList(uid, commentTargetId, lastcomment_id, commentflag, limit));
    }

    /**
     * 获取回复数量
     *
     * @param commentTargetId
     * @param commentflag
     * @param listener
     */
    public void queryCommentNum(String commentTargetId, String commentflag, OnResultListener<Map<String, Integer>> listener) {
        // The result arrives as a map of String keys to Integer counts. The keys come from the
        // server response and are not fixed here.
        execute(listener, mApiService.queryCommentNum(commentTargetId, commentflag));
    }

    /**
     * 评论业务（回复）
     *
     * @param commentflag         评论标识
     * @param createPerson        创建人ID
     * @param commentTargetId     评论业务ID
     * @param commentcontent      评论内容
     * @param commentParentId     父评论ID
     * @param commentParentPerson 父评论创建人
     * @param listener
     */
    public void saveComment(String commentflag, String createPerson, String commentTargetId, String commentcontent,
                            String commentParentId, String commentParentPerson, OnResultListener<Map<String, Object>> listener) {
        // Arguments reach the API in the order declared here. commentParentId and
        // commentParentPerson are both Strings, so swapping them at a call site would compile but
        // send each value in the other's place.
        execute(listener, mApiService.saveComment(commentflag, createPerson, commentTargetId, commentcontent, commentParentId, commentParentPerson));
    }

    /**
     * 删除回复
     *
     * @param commentTargetId
     * @param createPerson
     * @param listener
     */
    public void deleteReplyOnly(String commentTargetId, String createPerson, OnResultListener<Map<String, Boolean>> listener) {
        execute(listener, mApiService.deleteReplyOnly(commentTargetId, createPerson));
    }

    /**
     * 点赞评论/视频
     *
     * @param uid
     * @param type
     * @param businessType
     * @param businessId
     * @param listener
     */
    public void likeBusiness(String uid, String type, String businessType, String businessId, OnResultListener<Object> listener) {
        // The result is typed only as Object, so callers get no compile-time shape for the like
        // response.
        execute(listener, mApiService.likeBusiness(uid, type, businessType, businessId));
    }

    public void queryBusinessBehaviorData(String targettype, String targetId, OnResultListener<DailyCourseCountBean> listener) {
        execute(listener, mApiService.queryBusinessBehaviorData(targettype, targetId));
    }

    public void queryBusinessBehaviorLikeData(String uid, String targettype, String targetId, OnResultListener<DailyCourseCountBean.CommonBusinessData> listener) {
        execute(listener, mApiService.queryBusinessBehaviorLikeData(uid, targettype, targetId));
    }

    public void shareBusiness(String targettype, String targetId, String type, OnResultListener<Object> listener) {
        execute(listener, mApiService.shareBusiness(targettype, targetId, type));
    }

    public void viewBusiness(String targettype, String targetId, String type, OnResultListener<Object> listener) {
        execute(listener, mApiService.viewBusiness(targettype, targetId, type));
    }

    public void addReadTimes(String targettype, String targetId, OnResultListener<CommonOnlyResult> listener) {
        execute(listener, mApiService.addReadTimes(targettype, targetId));
    }

    public void isLikeCourse(String targettype, String type, String targetId, OnResultListener<Map<String, Boolean>> listener) {
        execute(listener, mApiService.isLikeCourse(targettype, type, targetId));
    }

    /**
     * isCollect and collectionBusiness both take collectStatus as a String. isCollect reports a
     * map of Integer values, while collectionBusiness reports a plain Object.
     */
    public void isCollect(String targettype, String businessType, String businessId, String collectStatus, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.isCollect(targettype, businessType, businessId, collectStatus));
    }

    public void collectionBusiness(String targettype, String type, String businessType, String businessId, String collectStatus, OnResultListener<Object> listener) {
        execute(listener, mApiService.collectionBusiness(targettype, type, businessType, businessId, collectStatus));
    }

    /**
     * This is the only method here that uses executeObservable with an OnResult3Listener rather
     * than execute with an OnResultListener. Its callers therefore implement a different listener
     * type.
     */
    public void readShareInfo(String targettype, String targetId, String type, OnResult3Listener<ShareInfo> listener) {
        executeObservable(listener, mApiService.readShareInfo(targettype, targetId, type));
    }
}
