package com.cyvano.aries.module.discuss.mvp;

import com.aries.common.bean.UserTagList;
import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.cyvano.aries.module.discuss.bean.DiscussReplyBean;
import com.cyvano.aries.module.discuss.bean.HomeworkBean;
import com.cyvano.aries.module.discuss.bean.SetupEssenceBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description :
 * <p>
 *  1. 获取课程讨论区讨论列表 /discuss/discussClassList
 *  2. 评论数量动态接口 /discuss/queryCommentDynamicData
 *  3. 评论的保存 /discuss/saveComment_V3
 *  4. 根据评论id,返回对应评论的回复 /discuss/queryReplyByComment
 *  5. 回复某个评论的回复 /discuss/saveReplyOnly
 *  6. 评论点赞,/discuss/praiseCommentOnly
 *  7. 删除评论 /discuss/deleteCommentOnly
 *  8. 删除回复 /discuss/deleteDiscussReplyOnly
 *  9. 获取讨论区评论/discuss/queryDiscussCommentCount
 *  10. 查询单个话题讨论和作业的的最新讨论数和最新作业数 /discuss/queryDiscussNewInfo
 *  11. 问题讨论详情 /discuss/queryLatestComments & /discuss/queryEssenceComments
 *  12. 作业列表信息 /discuss/discussHomeworkList
 *  13. 评论设精 /discuss/commentSetupEssence
 * </p>
 */
@SuppressWarnings("all")
public interface DiscussService {

    /**
     * 获取课程讨论区讨论列表
     */
    @POST("discuss/discussClassList")
    Flowable<BaseEntity<DiscussBean>> getDiscussList(@QueryMap Map<String, String> parameters);

    /**
     * 评论数量动态接口
     */
    @POST("discuss/queryCommentDynamicData")
    Flowable<BaseEntity<DiscussDynamic>> queryCommentDynamicData(@QueryMap Map<String, String> parameters);

    /**
     * 评论的保存
     */
    @POST("discuss/saveComment_V3")
    Flowable<BaseEntity<CommentResult>> saveComment(@QueryMap Map<String, String> parameters);

    /**
     * 根据评论id,返回对应评论的回复
     */
    @POST("discuss/queryReplyByComment")
    Flowable<BaseEntity<DiscussReplyBean>> queryReplyByComment(@QueryMap Map<String, String> parameters);

    /**
     * 回复某个评论的回复
     */
    @POST("discuss/saveReplyOnly")
    Flowable<BaseEntity<CommentResult>> saveReply(@QueryMap Map<String, String> parameters);

    /**
     * 根据评论的id点赞
     */
    @POST("discuss/praiseCommentOnly")
    Flowable<BaseEntity<CommentResult>> praiseComment(@QueryMap Map<String, String> parameters);

    /**
     * 删除评论
     */
    @POST("discuss/deleteCommentOnly")
    Flowable<BaseEntity<CommentResult>> deleteComment(@QueryMap Map<String, String> parameters);

    /**
     * 删除回复
     */
    @POST("discuss/deleteDiscussReplyOnly")
    Flowable<BaseEntity<CommentResult>> deleteReply(@QueryMap Map<String, String> parameters);

    /**
     * 获取讨论区评论
     */
    @POST("discuss/queryDiscussCommentCount")
    Flowable<BaseEntity<Map<String, Integer>>> getThemeDynamicData(@QueryMap Map<String, String> parameters);

    /**
     * 获取讨论区评论
     *
     */
    @POST("discuss/queryDiscussCommentCount_V3")
    Flowable<BaseEntity<Map<String, Integer>>> getNewThemeDynamicData(@QueryMap Map<String, String> stringStringHashMap);

    /**
     * 查询单个话题讨论和作业的的最新讨论数和最新作业数
     */
    @POST("discuss/queryDiscussNewInfo")
    Flowable<BaseEntity<Map<String, Integer>>> queryDiscussNewInfo(@QueryMap Map<String, String> parameters);

    /**
     * 问题讨论详情
     */
    @POST("discuss/queryLatestComments")
    Flowable<BaseEntity<DiscussDetailsList>> discussStaticList(@QueryMap Map<String, String> parameters);

    /**
     * 问题讨论详情-精华
     */
    @POST("discuss/queryEssenceComments")
    Flowable<BaseEntity<DiscussDetailsList>> discussStaticHotList(@QueryMap Map<String, String> parameters);

    /**
     * 作业列表信息
     */
    @POST("discuss/discussHomeworkList")
    Flowable<BaseEntity<HomeworkBean>> queryHomeWorkList(@QueryMap Map<String, String> stringStringHashMap);

    /**
     * 评论设精
     */
    @POST("discuss/commentSetupEssence")
    Flowable<BaseEntity<SetupEssenceBean>> setUpEssence(@QueryMap Map<String, String> stringStringHashMap);

    /**
     * 根据评论id返回对应的回复数量
     */
    @POST("discuss/queryCommentReplyCount")
    Flowable<BaseEntity<Map<String, Integer>>> queryCommentReplyCount(@QueryMap Map<String, String> stringStringHashMap);


    /**
     * 查询用户的角色和单位
     */
    @POST("/userRoleAndCompany")
    Flowable<BaseEntity<UserTagList>> queryUserType(@QueryMap Map<String, String> stringStringHashMap);

}
