/*
 * Declares the Retrofit endpoints of the classroom sign-in feature, each a POST whose arguments
 * travel as URL query parameters rather than a body. SignPresenter obtains the implementation from
 * AbleClient with IPHost.HOST and forwards each call. Nine methods return a Flowable of a
 * BaseEntity wrapper, handled through execute or executeForResult; getSignDetailByGroup alone
 * returns an Observable, which SignPresenter passes to executeObservable. Four calls answer with a
 * Map of String to Boolean rather than a dedicated model.
 */
package com.ralsano.common.signin.retrofit;

import com.aries.common.bean.CheckSignInfoBean;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.bean.MapSignConfigInfo;
import com.ralsano.common.signin.bean.SignGroupList;
import com.ralsano.common.signin.bean.SignListInfo;
import com.ralsano.common.signin.bean.SignUserListInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query keys differ from the Java parameter names: most methods send a classRoomId argument under
 * the key groupId, while getSignDetailByGroup sends classRoomId and groupId as two separate keys.
 * A renamed key must therefore match the server, not the variable. Retrofit omits a query
 * parameter whose value is null, so a null lastId sends no lastId at all.
 */
public interface SignApi {

    /**
     * 签到列表
     *
     * @param groupId  关联班级或者学校id
     * @param uid      用户id
     * @param lastId   上一页最后一条的id
     */
    @POST("classtool/sign/list")
    Flowable<BaseEntity<SignListInfo>> signList(
            @Query("groupId") String groupId,
            @Query("uid") String uid,
            @Query("lastId") String lastId);

    /**
     * 是否有未签到（红点）
     */
    @POST("classtool/sign/checkHasUnSign")
    Flowable<BaseEntity<Map<String, Boolean>>> checkHasUnSign(
            @Query("groupId") String classRoomId,
            @Query("uid") String uid);

    /**
     * Unlike the other per-sign calls, it sends no group id, only signId and uid, and its payload
     * is CheckSignInfoBean.RtBean directly. SignPresenter exposes it through two overloads, one
     * via execute and one via executeForResult with a null third argument.
     */
    @POST("classtool/sign/checkUserSign")
    Flowable<BaseEntity<CheckSignInfoBean.RtBean>> checkUserSign(
            @Query("signId") String signId,
            @Query("uid") String uid);

    /**
     * 删除签到
     */
    @POST("classtool/sign/deleteSign")
    Flowable<BaseEntity<Map<String, Boolean>>> deleteSign(
            @Query("groupId") String classRoomId,
            @Query("uid") String uid,
            @Query("signId") String signId);

    /**
     * 签到完成
     */
    @POST("classtool/sign/doSign")
    Flowable<BaseEntity<Map<String, Boolean>>> doSign(
            @Query("groupId") String classRoomId,
            @Query("uid") String uid,
            @Query("signId") String signId,
            @Query("signGesture") String signGesture);

    /**
     * 创建签到
     *
     * @param classRoomId    关联班级
     * @param uid            ： 用户id
     * @param title          标题
     * @param signGesture    (拍照：1 / 手势：2 / 图片：3)
     * @param durationTime   时间，默认60s
     * @param signType       信息类型类型，1普通/ 2动态 / 3地图
     * @param signAddress    地址
     * @param longitude      经度
     * @param latitude       纬度
     * @param signRange      范围，默认300
     */
    @POST("classtool/sign/createSign")
    Flowable<BaseEntity<Map<String, Boolean>>> createSign(
            @Query("groupId") String classRoomId,
            @Query("uid") String uid,
            @Query("title") String title,
            @Query("signGesture") String signGesture,
            @Query("durationTime") int durationTime,
            @Query("signType") int signType,
            @Query("signAddress") String signAddress,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("signRange") String signRange);

    /**
     * 签到人员
     */
    @POST("classtool/sign/userList")
    Flowable<BaseEntity<SignUserListInfo>> signUserList(
            @Query("groupId") String classRoomId,
            @Query("uid") String uid,
            @Query("signId") String signId);

    /**
     * 签到详情
     */
    @POST("classtool/sign/getSignDetail")
    Flowable<BaseEntity<SignListInfo>> getSignDetail(
            @Query("groupId") String classRoomId,
            @Query("uid") String uid,
            @Query("signId") String signId);

    /**
     * C端地图签到配置信息
     *
     * @param uid
     */
    @POST("classtool/sign/signConf")
    Flowable<BaseEntity<MapSignConfigInfo>> getMapSignConfig(@Query("uid") String uid);


    /**
     * 签到：按班级查看
     */

    @POST("classtool/sign/signDetailByGroup")
    Observable<BaseEntity<SignGroupList>> getSignDetailByGroup(
            @Query("classRoomId") String classRoomId,
            @Query("groupId") String groupId,
            @Query("uid") String uid,
            @Query("signId") String signId);

}
