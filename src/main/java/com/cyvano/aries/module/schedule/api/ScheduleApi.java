/*
 * Declares the Retrofit endpoints that the schedule module calls, each returning a
 * BaseEntity-wrapped response as an RxJava stream. The calendar, calendarV2 and calBehaviorRc
 * calls are form-encoded and send each argument as a named field. Most of them return Flowable,
 * but getLoginToken and powerSwitch return Observable. The shine endpoints post a whole Map as the
 * request body and return Observable. myCalendarDetails exists in both styles, and the two are
 * told apart by their parameters. SchedulePresenter wraps every Flowable call plus powerSwitch.
 */
package com.cyvano.aries.module.schedule.api;

import com.aries.common.bean.CommonUserInfoBean;
import com.aries.common.bean.recommd.BaseResponseListBean;
import com.google.gson.JsonElement;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;
import com.cyvano.aries.module.schedule.bean.CalendarShareScope;
import com.cyvano.aries.module.schedule.bean.CalendarShareUserList;
import com.cyvano.aries.module.schedule.bean.CalendarTypeBean;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserBean;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserList;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScheduleApi {

    /**
     * Both timestamps are sent as longs under startTimeStamp and endTimeStamp. A null String
     * argument such as type or shareUser is left out of the form body rather than sent empty,
     * because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("calendar/createCalendar")
    Flowable<BaseEntity<Object>> createCalendar(@Field("uid") String uid, @Field("title") String title, @Field("describe") String describe,
                                                @Field("startTimeStamp") long startTimestamp, @Field("endTimeStamp") long endTimestamp,
                                                @Field("type") String type, @Field("shareUser") String shareUser);

    /**
     * Takes the same fields as createCalendar with the entry id added first. The payload is typed
     * as Object, so callers get no parsed data back.
     */
    @FormUrlEncoded
    @POST("calendar/editCalendar")
    Flowable<BaseEntity<Object>> editCalendar(@Field("id") String id, @Field("uid") String uid, @Field("title") String title, @Field("describe") String describe,
                                              @Field("startTimeStamp") long startTimestamp, @Field("endTimeStamp") long endTimestamp,
                                              @Field("type") String type, @Field("shareUser") String shareUser);

    /**
     * watchTagJsonArray and calendarTypes are sent as plain form strings, so any JSON array must
     * already be serialised to text by the caller. The presenter fills companyId from the current
     * user rather than taking it as a parameter.
     */
    @FormUrlEncoded
    @POST("calendarV2/myCalendarListOfDayForApp")
    Flowable<BaseEntity<CalendarListBean>> calendarList(@Field("uid")String uid, @Field("companyId") String companyId
            , @Field("watchTagJsonArray") String watchTagJsonArray, @Field("startTimeStamp") long startTimestamp
            , @Field("endTimeStamp")long endTimestamp,@Field("calendarTypes")String calendarTypes);
    /**
     * 获取日程类型
     */
    @FormUrlEncoded
    @POST("calendar/calendarType")
    Flowable<BaseEntity<CalendarTypeBean>>  calendarType(@Field("uid") String uid);

    /**
     * Reads from the calBehaviorRc path group rather than calendar/calendarType and returns the
     * nested CalendarTypeGetInfo type. calendarTypeCommit below writes back to the same group,
     * with every chosen type packed into the single types string.
     */
    @FormUrlEncoded
    @POST("calBehaviorRc/calType/get")
    Flowable<BaseEntity<CalendarTypeBean.CalendarTypeGetInfo>>  calendarTypeGet(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("calBehaviorRc/calType/commit")
    Flowable<BaseEntity<Object>>  calendarTypeCommit(@Field("uid") String uid, @Field("types") String types);

    /**
     * 查看用户列表
     */
    @FormUrlEncoded
    @POST("calendarV2/watchTagListForApp")
    Flowable<BaseEntity<CalendarWatchUserList>>  calendarWatchUser(@Field("uid") String uid, @Field("companyId") String companyId, @Field("version") String version);

    /**
     * 查看分享人
     */
    @FormUrlEncoded
    @POST("calendar/calendarShareUser")
    Flowable<BaseEntity<CalendarWatchUserBean>>  calendarShareUser(@Field("uid") String uid);

    /**
     * Sends the same single uid field as calendarShareUser but uses a different path and a
     * different result type, CalendarShareUserList.
     */
    @FormUrlEncoded
    @POST("calendar/allShareUserList")
    Flowable<BaseEntity<CalendarShareUserList>>  allShareUserList(@Field("uid") String uid);


    /**
     * 获取日程详情
     */
    @FormUrlEncoded
    @POST("calendarV2/myCalendarDetails")
    Flowable<BaseEntity<Map<String,CalendarListBean.CalendarInfoBean>>>  myCalendarDetails(@Field("uid") String uid,@Field("sourceE")String sourceE,
                                                                                           @Field("platFormCompanyUid")String platFormCompanyUid,@Field("cid")String cid);

    /**
     * 删除日程
     */
    @FormUrlEncoded
    @POST("calendar/deleteCalendar")
    Flowable<BaseEntity<Object>>  deleteCalendar(@Field("uid") String uid, @Field("id") String id);


    /**
     * 添加分享人
     */
    @FormUrlEncoded
    @POST("calendar/addCalendarShareUser")
    Flowable<BaseEntity<Object>>  addCalendarShareUser(@Field("uid") String uid, @Field("shareUIds") String shareUIds);

    /**
     * 获取日程分享权限
     */
    @FormUrlEncoded
    @POST("calendar/calendarShareScope")
    Flowable<BaseEntity<CalendarShareScope>>  calendarShareScope(@Field("uid") String uid);

    /**
     *更改权限
     */
    @FormUrlEncoded
    @POST("calendar/editCalendarShareScope")
    Flowable<BaseEntity<Object>>editCalendarShareScope(@Field("uid") String uid, @Field("id") String id, @Field("shareScope") String shareScope);

    /**
     * 解除共享人
     */
    @FormUrlEncoded
    @POST("calendar/relieveCalendarShareUser")
    Flowable<BaseEntity<Object>>  relieveCalendarShareUser(@Field("uid") String uid, @Field("id") String id);

    /**
     * 确认日程分享开关
     */
    @FormUrlEncoded
    @POST("calendar/powerSwitch")
    Observable<BaseEntity<Map<String, Boolean>>>  powerSwitch(@Field("uid") String uid);

    /**
     * 获取日程shine类型
     */
    @POST("shine/app/api/common/code/codeByType")
    Observable<BaseEntity<JsonElement>> shineCalendarType(@Body Map<String, Object> map);

    /**
     * 查询商机列表
     * shine/app/opportunityV1/ai/queryList
     */
    @POST("shine/app/opportunityV1/ai/queryList")
    Observable<BaseEntity<BaseResponseListBean<CalendarListBean.ShineCommonIdNameBean>>> queryList(@Body Map<String, Object> map);


    /**
     * 获取跟进人列表
     * shine/app/api/userCompany/doQueryListForSelect
     */
    @POST("shine/app/api/userCompany/doQueryListForSelect")
    Observable<BaseEntity<List<CommonUserInfoBean>>> doQueryListForSelect(@Body Map<String, Object> map);


    /**
     * 获取跟进人列表
     * shine/app/cluesQueryNew/queryUserByRoleType
     */
    @POST("shine/app/cluesQueryNew/queryUserByRoleType")
    Observable<BaseEntity<List<CalendarListBean.ShineCommonIdNameBean>>> queryUserByRoleType(@Body Map<String, Object> map);


    /**
     * 获取日历详情
     */
    @POST("shine/erp/calCalendar/myCalendarDetails")
    Observable<BaseEntity<CalendarListBean.CalendarInfoBean>> myCalendarDetails(@Body Map<String, Object> map);

    /**
     * 提交日历
     */
    @POST("shine/erp/calCalendar/commitCalendar")
    Observable<BaseEntity<Object>> commitCalendar(@Body Map<String, Object> map);

    /**
     * 删除日历
     */
    @POST("shine/erp/calCalendar/removeCal")
    Observable<BaseEntity<Object>> removeCal(@Body Map<String, Object> map);

    /**
     * Like the other shine endpoints, the whole request is the params map, serialised by the
     * client's converter. No field name is fixed here, so the keys and value types are left to the
     * caller.
     */
    @POST("shine/erp/calCalendar/agreeOrRefuse")
    Observable<BaseEntity<Object>> agreeOrRefuse(@Body Map<String, Object> params);

    /**
     * 查询某天的日历
     */
    @POST("shine/erp/calCalendar/timeZone/myCalendarListOfDay")
    Observable<BaseEntity<List<CalendarListBean.CalendarInfoBean>>> myCalendarListOfDay(@Body Map<String, Object> params);

    /**
     * 获取登录令牌
     */
    @FormUrlEncoded
    @POST("knowledge/office/getLoginToken")
    Observable<BaseEntity<Map<String, String>>> getLoginToken(@Field("uid") String uid, @Field("platFormCompanyUid") String companyId);


    /**
     * 获取客户联系人列表
     */
    @POST("shine/app/customer/customerDetailList")
    Observable<BaseEntity<JsonElement>> customerDetailList(@Body Map<String, Object> params);

    /**
     * 查询客户列表
     */
    @POST("shine/app/customer/queryCustomerList")
    Observable<BaseEntity<List<CalendarListBean.ScheduleCustomerList>>> queryCustomerList(@Body Map<String, Object> params);

    /**
     * 线索认领
     */
    @POST("shine/app/cluesNew/cluesTurnoverClaim")
    Observable<BaseEntity<JsonElement>> cluesTurnoverClaim(@Body Map<String, Object> params);


    /**
     * 编辑线索
     */
    @POST("shine/app/cluesNew/editClues")
    Observable<BaseEntity<JsonElement>> editClues(@Body Map<String, Object> params);

    /**
     * 添加客户
     */
    @POST("shine/app/customer/saveCustomer")
    Observable<BaseEntity<JsonElement>> saveCustomer(@Body Map<String, Object> params);

    /**
     * 合作伙伴列表
     * shine/app/partnerManage/queryList
     */
    @POST("shine/app/partnerManage/queryList")
    Observable<BaseEntity<JsonElement>> partnerManage(@Body Map<String, Object> params);

    /**
     * 获取下拉列表
     */
    @POST("shine/app/commonCategoryItems/queryList")
    Observable<BaseEntity<List<CalendarListBean.ShineCommonIdNameBean>>> commonCategoryItems(@Body Map<String, Object> params);

    /**
     * 关键人查询客户
     */
    @POST("shine/app/customerCluesQuery/selectionList")
    Observable<BaseEntity<List<CalendarListBean.ScheduleCustomerCluesList>>> selectionList(@Body Map<String, Object> params);

    /**
     * 关键人添加修改
     */
    @POST("shine/app/keyPerson/saveOrUpadateKeyPerson")
    Observable<BaseEntity<JsonElement>> saveOrUpadateKeyPerson(@Body Map<String, Object> params);

}
