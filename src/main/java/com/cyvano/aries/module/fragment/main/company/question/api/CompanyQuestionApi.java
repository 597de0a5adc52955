/*
 * Declares the HTTP calls for the company question feature as a Retrofit interface. Each call is a
 * form-encoded POST whose parameters are all String form fields. Each call returns an RxJava
 * Flowable of BaseEntity that wraps the decoded body. Most list calls share
 * CompanyQuestionListInfo as their payload, publishing returns a string map, and randomquestion
 * returns a single CompanyGodQuestionBean. Several calls come in pairs that take the same fields
 * and differ only in the path prefix (openqa versus holism), so a caller picks the backend by
 * picking the method.
 */
package com.cyvano.aries.module.fragment.main.company.question.api;

import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CompanyQuestionApi {

    /**
     * This call and the other forum/my lists (favoritetopiclist, publishedtopiclist) take busiType
     * and no companyId. Every field here is a String, so passing the arguments in the wrong order
     * still compiles. For example, swapping platform and pageSize would silently send platform=10
     * and pageSize=1. Callers must keep the declared order: uid, platform, pageSize, pageNum,
     * busiType.
     */
    @FormUrlEncoded
    @POST("forum/my/discusstopiclist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> discusstopiclist(
            @Field("uid") String uid,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum,
            @Field("busiType") String busiType
    );

    /**
     * 收藏问题列表
     */
    @FormUrlEncoded
    @POST("forum/my/favoritetopiclist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> favoritetopiclist(
            @Field("uid") String uid,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum,
            @Field("busiType") String busiType
    );

    /**
     * 通达问答判题列表
     */
    @FormUrlEncoded
    @POST("forum/openqa/godquestionlist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> godquestionlist(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum
    );

    /**
     * 通达问答判题列表
     */
    @FormUrlEncoded
    @POST("forum/holism/godquestionlist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> godquestionlist2(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum
    );

    /**
     * 通达半年问答列表
     */
    @FormUrlEncoded
    @POST("forum/holism/godquestionlistIndex")
    Flowable<BaseEntity<CompanyQuestionListInfo>> godquestionlistIndex(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform
    );

    /**
     * 公司下所有的优质问题列表
     */
    @FormUrlEncoded
    @POST("forum/openqa/goodquestionlist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> goodquestionlist(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum
    );

    /**
     * 通达问答最新问题列表
     */
    @FormUrlEncoded
    @POST("forum/openqa/newestquestionlistpaged")
    Flowable<BaseEntity<CompanyQuestionListInfo>> newestquestionlistpaged(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum
    );

    /**
     * 通达问答最新问题列表
     */
    @FormUrlEncoded
    @POST("forum/openqa/newestquestionlistpagedV6")
    Flowable<BaseEntity<CompanyQuestionListInfo>> newestquestionlistpagedV6(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("queryCompanyId") String queryCompanyId,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum
    );

    /**
     * 通达、半年问答入口接口
     */
    @FormUrlEncoded
    @POST("forum/openqa/newestquestionlistV6")
    Flowable<BaseEntity<CompanyQuestionListInfo>> newestquestionlistV6(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform
    );

    /**
     * 发表问题
     */
    @FormUrlEncoded
    @POST("forum/openqa/publish")
    Flowable<BaseEntity<Map<String, String>>> publish(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("content") String content,
            @Field("platform") String platform,
            @Field("imgs") String imgs
    );

    /**
     * 发表问题
     */
    @FormUrlEncoded
    @POST("forum/holism/publish")
    Flowable<BaseEntity<Map<String, String>>> holismPublish(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("content") String content,
            @Field("platform") String platform,
            @Field("imgs") String imgs
    );

    /**
     * 我发表的问题列表
     */
    @FormUrlEncoded
    @POST("forum/my/publishedtopiclist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> publishedtopiclist(
            @Field("uid") String uid,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum,
            @Field("busiType") String busiType
    );

    /**
     * 论坛、通达随机获取一个优质问题
     */
    @FormUrlEncoded
    @POST("forum/openqa/randomquestion")
    Flowable<BaseEntity<CompanyGodQuestionBean>> randomquestion(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("platform") String platform
    );

    /**
     * 通达问答问题搜索
     */
    @FormUrlEncoded
    @POST("forum/openqa/searchquestionlist")
    Flowable<BaseEntity<CompanyQuestionListInfo>> searchquestionlist(
            @Field("uid") String uid,
            @Field("companyId") String companyId,
            @Field("content") String content,
            @Field("platform") String platform,
            @Field("pageSize") String pageSize,
            @Field("pageNum") String pageNum
    );
}
