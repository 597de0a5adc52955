/*
 * Lets callers pass a result listener instead of subscribing to streams themselves. Each method
 * forwards its arguments to the ScheduleApi proxy and passes the returned stream to the base
 * class's execute, or to executeObservable for the one Observable endpoint. A few wrappers add
 * values the caller does not supply, such as the current company id or a fixed version or source
 * string.
 */
package com.cyvano.aries.module.schedule.api;

import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;
import com.cyvano.aries.module.schedule.bean.CalendarShareScope;
import com.cyvano.aries.module.schedule.bean.CalendarShareUserList;
import com.cyvano.aries.module.schedule.bean.CalendarTypeBean;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserBean;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserList;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

public class SchedulePresenter extends BaseAriesPresenter<ScheduleApi> {
    /**
     * Builds the Retrofit proxy against the main API domain, with an empty second argument and the
     * OPEN_NET_CORE setting; every wrapper below calls through mApiService.
     */
    @Override
    protected ScheduleApi createApiService() {
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN,"", IPHost.OPEN_NET_CORE).create(ScheduleApi.class);
    }

    public void createCalendar(String uid, String title, String describe, long startTimestamp, long endTimestamp, String type, String shareUser, OnResultListener<Object> listener){
        execute(listener, mApiService.createCalendar(uid, title, describe, startTimestamp, endTimestamp, type, shareUser));
    }

    public void editCalendar(String id, String uid, String title, String describe, long startTimestamp, long endTimestamp, String type, String shareUser, OnResultListener<Object> listener){
        execute(listener, mApiService.editCalendar(id, uid, title, describe, startTimestamp, endTimestamp, type, shareUser));
    }


    /**
     * Inserts UserManager's current company id between uid and watchTagJsonArray to match the
     * interface's parameter order. The type argument becomes the calendarTypes field.
     */
    public void calendarList(String uid, String watchTagJsonArray, long startTimestamp, long endTimestamp, String type, OnResultListener<CalendarListBean>listener){
        execute(listener, mApiService.calendarList(uid, UserManager.getInstance().getCompanyId(),watchTagJsonArray, startTimestamp, endTimestamp, type));
    }

    public void calendarType(String uid, OnResultListener<CalendarTypeBean> listener){
        execute(listener,  mApiService.calendarType(uid));
    }

    public void calendarTypeGet(String uid, OnResultListener<CalendarTypeBean.CalendarTypeGetInfo> listener){
        execute(listener,  mApiService.calendarTypeGet(uid));
    }

    public void calendarTypeCommit(String uid, String types, OnResultListener<Object> listener){
        execute(listener,  mApiService.calendarTypeCommit(uid, types));
    }

    /**
     * Unlike calendarList, this takes companyId from the caller, and the version field is always
     * the fixed string shown.
     */
    public void calendarWatchUser(String uid, String companyId, OnResultListener<CalendarWatchUserList> listener){
        execute(listener, mApiService.calendarWatchUser(uid, companyId, "20210629"));
    }

    public void calendarShareUser(String uid, OnResultListener<CalendarWatchUserBean>listener){
        execute(listener, mApiService.calendarShareUser(uid));
    }

    public void allShareUserList(String uid, OnResultListener<CalendarShareUserList> listener){
        execute(listener, mApiService.allShareUserList(uid));
    }

    /**
     * Sends the caller's id as cid, adding the fixed sourceE value and the current company id. The
     * result maps string keys to calendar entries.
     */
    public void myCalendarDetails(String uid, String id, OnResultListener<Map<String,CalendarListBean.CalendarInfoBean>> listener){
        execute(listener, mApiService.myCalendarDetails(uid,"usCr",UserManager.getInstance().getCompanyId(),id));
    }

    public void deleteCalendar(String uid, String id, OnResultListener<Object> listener){
        execute(listener, mApiService.deleteCalendar(uid,id));
    }

    public void addCalendarShareUser(String uid, String shareUIds, OnResultListener<Object> listener){
        execute(listener, mApiService.addCalendarShareUser(uid,shareUIds));
    }

    public void calendarShareScope(String uid, OnResultListener<CalendarShareScope> listener){
        execute(listener, mApiService.calendarShareScope(uid));
    }

    public void editCalendarShareScope(String uid, String id, String shareScope, OnResultListener<Object> listener){
        execute(listener, mApiService.editCalendarShareScope(uid,id,shareScope));
    }

    public void relieveCalendarShareUser(String uid, String id, OnResultListener<Object> listener){
        execute(listener, mApiService.relieveCalendarShareUser(uid,id));
    }

    /**
     * This is the only wrapper that uses executeObservable and OnResult3Listener, because
     * powerSwitch returns an Observable rather than a Flowable. Its result is a map of Boolean
     * values keyed by string.
     */
    public void ensureCalendarShareSwitch(String uid, OnResult3Listener<Map<String, Boolean>> listener){
        executeObservable(listener,mApiService.powerSwitch(uid));
    }
}
