package com.cyvano.aries.module.fragment.main.company.api;

import com.aries.chat.model.SucessBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumCommentListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicListBean;
import com.cyvano.aries.module.fragment.main.company.bean.TopicListBean;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 企业论坛
 */
public interface CompanyForumApi {
    // 获取版块列表
    @POST("forum/module/listofcompany")
    Flowable<BaseEntity<ForumModuleBean>> listModule(@Query("uid") String uid,
                                                     @Query("companyId") String companyId,
                                                     @Query("platform") String platform);

    // 分页获取版块列表
    @POST("forum/module/listofcompanypaged")
    Flowable<BaseEntity<ForumModuleBean>> listModuleByPage(@Query("uid") String uid,
                                                           @Query("companyId") String companyId,
                                                           @Query("platform") String platform,
                                                           @Query("pageSize") String pageSize,
                                                           @Query("pageNum") String pageNum);

    // 分页获取回答列表
    @POST("forum/discuss/listoftopic")
    Flowable<BaseEntity<ForumDiscussBean>> listDiscussByPage(@Query("uid") String uid,
                                                             @Query("topicId") String topicId,
                                                             @Query("platform") String platform,
                                                             @Query("pageSize") String pageSize,
                                                             @Query("pageNum") String pageNum);

    // 按神回答排序分页获取话题回答列表
    @POST("forum/discuss/listoftopicorderbyisgodanswer")
    Flowable<BaseEntity<ForumDiscussBean>> listoftopicorderbyisgodanswer(@Query("uid") String uid,
                                                                         @Query("topicId") String topicId,
                                                                         @Query("platform") String platform,
                                                                         @Query("pageSize") String pageSize,
                                                                         @Query("pageNum") String pageNum);

    // 按回答ID排序分页获取话题回答列表
    @POST("forum/discuss/listoftopicorderbydiscussid")
    Flowable<BaseEntity<ForumDiscussBean>> listoftopicorderbydiscussid(@Query("uid") String uid,
                                                                       @Query("topicId") String topicId,
                                                                       @Query("discussId") String discussId,
                                                                       @Query("platform") String platform,
                                                                       @Query("pageSize") String pageSize,
                                                                       @Query("pageNum") String pageNum);

    // 分页获取回复列表
    @POST("forum/comment/listofdiscuss")
    Flowable<BaseEntity<ForumCommentListBean>> listCommentByPage(@Query("uid") String uid,
                                                                 @Query("discussId") String discussId,
                                                                 @Query("platform") String platform,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("pageNum") String pageNum);

    // 获取话题详情
    @POST("forum/topic/detail")
    Flowable<BaseEntity<ForumTopicDetailBean>> topicDetail(@Query("uid") String uid,
                                                           @Query("topicId") String topicId,
                                                           @Query("platform") String platform);

    // 获取与社区话题相关的数据
    @POST("forum/topic/detail")
    Flowable<BaseEntity<CommonCommunityListData.CommonCommunityData>> topicCommunityDetail(@Query("uid") String uid,
                                                                           @Query("topicId") String topicId,
                                                                           @Query("platform") String platform);
    /**
     * ****************************************个人中心************************************************************
     */
    //我收藏的话题列表
    @POST("forum/my/favoritetopiclist")
    Flowable<BaseEntity<TopicListBean>> getFavoriteTopic(@QueryMap Map<String, String> stringStringMap);

    /**
     * ****************************************个人中心************************************************************
     */
    @POST("forum/my/publishedtopiclist")
    Flowable<BaseEntity<TopicListBean>> getPublishedTopic(@QueryMap Map<String, String> stringStringMap);
    /**
     * ****************************************个人中心************************************************************
     */
    @POST("forum/my/discusstopiclist")
    Flowable<BaseEntity<TopicListBean>> getdiscussTopic(@QueryMap Map<String, String> stringStringMap);

    //个人中心--删除话题
    @POST("forum/topic/remove")
    Flowable<BaseEntity<SucessBean>> getRemoveTopic(@QueryMap Map<String, String> stringStringMap);

    //个人中心--删除回答
    @POST("forum/discuss/remove")
    Flowable<BaseEntity<SucessBean>> getRemoveDiscuss(@QueryMap Map<String, String> stringStringMap);

    //个人中心--我的收藏
    @POST("forum/operation/dofavorite")
    Flowable<BaseEntity<SucessBean>> getRemoveFavorite(@QueryMap Map<String, String> stringStringMap);

    //版块话题列表
    @POST("forum/module/topiclist")
    Flowable<BaseEntity<TopicListBean>> getTopiclist(@QueryMap Map<String, String> stringStringMap);

    //版块详情
    @POST("forum/module/detail")
    Flowable<BaseEntity<TopicListBean.ModuleBean>> getModuleDetail(@QueryMap Map<String, String> stringStringMap);

    //企业动态
    @POST("interaction/queryNewDynamicIdForCompany")
    Flowable<BaseEntity<SucessBean>> getNewDynamicIdForCompany(@Query("uid") String uid);

    // 发表回答
    @POST("forum/discuss/publish")
    Flowable<BaseEntity<Map<String, Integer>>> discussPublish(@Query("uid") String uid,
                                                                              @Query("topicId") String topicId,
                                                                              @Query("platform") String platform,
                                                                              @Query("content") String content,
                                                                              @Query("imgs") String imgs);

    // 发表回复
    @POST("forum/comment/publish")
    Flowable<BaseEntity<Map<String, Integer>>> commentPublish(@Query("uid") String uid,
                                                                              @Query("discussId") String discussId,
                                                                              @Query("platform") String platform,
                                                                              @Query("content") String content,
                                                                              @Query("parentCommentId") String parentCommentId);

    // 删除回复
    @POST("forum/comment/remove")
    Flowable<BaseEntity<Map<String, Integer>>> commentRemove(@Query("uid") String uid,
                                                             @Query("targetId") String targetId,
                                                             @Query("platform") String platform);

    // 删除话题
    @POST("forum/topic/remove")
    Flowable<BaseEntity<Map<String, Integer>>> topicRemove(@Query("uid") String uid,
                                                           @Query("targetId") String targetId,
                                                           @Query("platform") String platform);

    // 删除回答
    @POST("forum/discuss/remove")
    Flowable<BaseEntity<Map<String, Integer>>> discussRemove(@Query("uid") String uid,
                                                             @Query("targetId") String targetId,
                                                             @Query("platform") String platform);

    // 热门获取话题
    @POST("forum/topic/hottestlist")
    Flowable<BaseEntity<ForumTopicListBean>> topicHotList(@Query("uid") String uid,
                                                          @Query("companyId") String companyId,
                                                          @Query("platform") String platform);

    // 最新获取话题
    @POST("forum/topic/newestlistpaged")
    Flowable<BaseEntity<ForumTopicListBean>> topicList(@Query("uid") String uid,
                                                       @Query("companyId") String companyId,
                                                       @Query("platform") String platform,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("pageNum") String pageNum);

    // 收藏接口
    @POST("forum/operation/dofavorite")
    Flowable<BaseEntity<Map<String, Integer>>> topicFavorite(@Query("uid") String uid,
                                                             @Query("targetId") String targetId,
                                                             @Query("platform") String platform,
                                                             @Query("isEnabled") String isEnabled,
                                                             @Query("targetType") String targetType);

    // 点赞/取消点赞
    @POST("forum/operation/dolike")
    Flowable<BaseEntity<Map<String, Integer>>> dolike(@Query("uid") String uid,
                                                                      @Query("targetType") String targetType,
                                                                      @Query("targetId") String targetId,
                                                                      @Query("platform") String platform,
                                                                      @Query("isEnabled") String isEnabled);

    // 举报
    @POST("forum/operation/doreport")
    Flowable<BaseEntity<Map<String, Integer>>> doReport(@Query("uid") String uid,
                                                                        @Query("targetType") String targetType,
                                                                        @Query("targetId") String targetId,
                                                                        @Query("platform") String platform,
                                                                        @Query("reportType") String reportType,
                                                                        @Query("reportReason") String reportReason);
}
