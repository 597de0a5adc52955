package com.cyvano.aries.module.login.api;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for login. Paths start with "/", so they resolve from the root of the base URL's
 * host. Every method except pwdLogin and checkNewDevice sends its map as URL query parameters even
 * though it uses POST, so nothing goes in the request body. pwdLogin and checkNewDevice send
 * form-encoded body fields instead, so the password stays out of the URL; checkNewDevice leaves out
 * any field whose value is null. Each response comes wrapped in BaseEntity.
 */
public interface LoginService {
    /**
     * 用户密码登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/login")
    Flowable<BaseEntity<LoginResult>> pwdLogin(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @POST("/getSmsCode")
    Flowable<BaseEntity<LoginResult>> sendCode(@QueryMap Map<String, String> params);


    /**
     * 用户验证码登录
     *
     * @param params
     * @return
     */
    @POST("/login/sms")
    Flowable<BaseEntity<LoginResult>> codeLogin(@QueryMap Map<String, String> params);

    /**
     * 绑定手机号
     *
     * @param params
     * @return
     */
    @POST("/bindingMobile")
    Flowable<BaseEntity<LoginResult>> bindPhone(@QueryMap Map<String, String> params);

    /**
     * 第三方登录校验是否绑定手机号
     *
     * @param params
     * @return
     */
    @POST("/checkUserBindStatusByUuid")
    Flowable<BaseEntity<LoginResult>> checkPhoneBindOpenId(@QueryMap Map<String, String> params);

    /**
     * 保存用户不存在时的openid等信息
     *
     * @param params
     * @return
     */
    @POST("/saveOpenUser")
    Flowable<BaseEntity<LoginResult>> saveOpenUser(@QueryMap Map<String, String> params);

    /**
     * 查询用户不存在时的openid等信息
     *
     * @param params
     * @return
     */
    @POST("/queryOpenUser")
    Flowable<BaseEntity<LoginResult>> queryOpenUser(@QueryMap Map<String, String> params);

    /**
     * 删除用户不存在时的openid等信息
     *
     * @param params
     * @return
     */
    @POST("/deleteOpenUser")
    Flowable<BaseEntity<LoginResult>> deleteOpenUser(@QueryMap Map<String, String> params);

    /**
     * 三方登录
     *
     * @param params
     * @return
     */
    @POST("/login/open")
    Flowable<BaseEntity<LoginResult>> checkStatusByOpenId(@QueryMap Map<String, String> params);

    /**
     * 登录之前验证设备
     * @param area
     * @param mobile
     * @param email
     * @param openId
     * @param unionId
     * @param openType
     * @param deviceNumber
     * @return
     */
    @FormUrlEncoded
    @POST("/login/checkNewDevice")
    Observable<BaseEntity<Map<String,String>>> checkNewDevice(@Field("area") String area,
                                                              @Field("mobile") String mobile,
                                                              @Field("email") String email,
                                                              @Field("openId") String openId,
                                                              @Field("unionId") String unionId,
                                                              @Field("openType") String openType,
                                                              @Field("deviceNumber") String deviceNumber);


}
