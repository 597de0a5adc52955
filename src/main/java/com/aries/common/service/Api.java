/*
 * Retrofit declaration of POST endpoints, each returning an RxJava stream that emits the parsed
 * response. The query-map calls return Flowable and put their parameters in the query string; the
 * form-encoded calls return Observable and send named fields in the request body. Most responses
 * come wrapped in BaseEntity, but addBannerClickNumber returns its own AddBannerClickNumber type
 * instead.
 */
package com.aries.common.service;

import com.aries.common.bean.AddBannerClickNumber;
import com.aries.common.bean.AddressDataBean;
import com.aries.common.bean.CompanyLogo;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.bean.UserInfoAndCompanyRole;
import com.aries.common.bean.recommd.UserJobsBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 功能描述：泛指 Api
 */

public interface Api {
    /**
     * 获取用户基本信息
     *
     * @param map
     * @return
     */
    @POST("/getUserInfo")
    Flowable<BaseEntity<LoginResult>> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * Relative path, so Retrofit appends it to the base URL's path; the leading-slash paths on
     * getUserInfo, autoLogin and logout resolve from the host root instead, which differs only
     * when the base URL has a path segment.
     */
    @POST("discovery/queryCompanyLogoByCompanyIdV2")
    Flowable<BaseEntity<CompanyLogo>> queryCompanyLogoByCompanyId(@QueryMap Map<String, String> map);

    /**
     * Its response type is the one onGetUserInfoAndCompanyRole in the view contract receives, so
     * the result can be passed straight to that callback.
     */
    @POST("getUserInfoAndCompanyRole")
    Flowable<BaseEntity<UserInfoAndCompanyRole>> getUserInfoAndCompanyRole(@QueryMap Map<String, String> map);

    /**
     * 轮播点击量
     *
     * @param map
     * @return
     */
    @POST("dailySentence/addBannerClickNumber")
    Flowable<AddBannerClickNumber> addBannerClickNumber(@QueryMap Map<String, String> map);

    /**
     * 获取我的推荐信息
     *
     * @param map
     * @return
     */
    @POST("my/recommendation")
    Flowable<BaseEntity<ShareRecommendationBean>> getRecommendation(@QueryMap Map<String, String> map);

    /**
     * 获取用户岗位
     *
     * @param map
     * @return
     */
    @POST("edu/jobMenu/listJobMenu")
    Flowable<BaseEntity<UserJobsBean>> getUserJobs(@QueryMap Map<String, String> map);

    /**
     * 自动登录
     *
     * @param map
     * @return
     */
    @POST("/login/auto")
    Flowable<BaseEntity<LoginResult>> autoLogin(@QueryMap Map<String, String> map);

    /**
     * 用户登出
     *
     * @param map
     * @return
     */
    @POST("/logout/report")
    Flowable<BaseEntity<LoginResult>> logout(@QueryMap Map<String, String> map);

    /**
     * Takes no arguments and sends a bare POST; the response is a string-to-string map, the same
     * type onGetUserLogoutApplyPath receives, and its keys are not fixed by this interface.
     */
    @POST("user/getUserLogoutApplyPath")
    Flowable<BaseEntity<Map<String,String>>> getUserLogoutApplyPath();

    /**
     * 获取该用户默认的收货地址
     *
     * @param map
     * @return Flowable
     */
    @POST("account/address/first")
    Flowable<BaseEntity<AddressDataBean>> getDefaultAddress(@QueryMap Map<String, String> map);

    /**
     * 获取单位的 loginToken
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("knowledge/office/getLoginToken")
    Observable<BaseEntity<Map<String, String>>> getLoginToken(@Field("uid") String uid, @Field("platFormCompanyUid") String platFormCompanyUid);

    /**
     * 获取学生所在院校的公司id
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("company/getCollegeCompanyId")
    Observable<BaseEntity<Map<String, String>>> getCollegeCompanyId(@Field("uid") String uid);


    /**
     * 根据命名空间获取配置值
     *
     * @param nameSpace
     * @param key
     * @return Map<String, String>
     */
    @POST("biz/config/getValue")
    @FormUrlEncoded
    Observable<BaseEntity<Map<String, String>>> bcGetValue(@Field("nameSpace") String nameSpace, @Field("key") String key);



    /**
     * 检验命名空间 下的 key和value是否匹配
     *
     * @param checkValue
     * @param nameSpace
     * @param key
     * @return Map<String, Boolean>
     */
    @POST("biz/config/isContainValue")
    @FormUrlEncoded
    Observable<BaseEntity<Map<String, Boolean>>> isContainValue(@Field("checkValue") String checkValue, @Field("nameSpace") String nameSpace, @Field("key") String key);

}
