/*
 * Wraps each DailyCourseApi request in a listener-based call, where every public method builds the
 * matching Flowable and hands it, with the caller's OnResultListener, to the inherited execute.
 * Two Retrofit clients are in play: dailyCourse/ requests go through mApiService, while
 * micro-video and flowersSystem requests go through the dailyCourseApi field on the main domain
 * host. Apart from that field the presenter keeps no state, and it fixes the page size of every
 * paged call at ten.
 */
package com.cyvano.aries.module.fragment.main.company.daily.api;

import com.aries.common.bean.recommd.HuaBookBean;
import com.aries.common.bean.recommd.HuaBookTypeList;
import com.aries.common.config.IPHost;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseAssociationInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyTypeInfo;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

public class DailyCoursePresenter extends BaseAriesPresenter<DailyCourseApi> {
    /**
     * Second client for the same interface on Host.API_MAIN_DOMAIN, created once per presenter at
     * construction; it carries the operation/ and flowersSystem/ paths, which this presenter never
     * sends through mApiService.
     */
    private DailyCourseApi dailyCourseApi = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", Host.OPEN_NET_CORE).create(DailyCourseApi.class);


    @Override
    protected DailyCourseApi createApiService() {
        // Builds the interface against Host.API_ORG, using IPHost.OPEN_NET_CORE rather than the
        // Host.OPEN_NET_CORE used by the field above.
        return AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(DailyCourseApi.class);
    }

    public void queryCourseByCourseId(String companyId, String courseId, OnResultListener<DailyCourseInfo> listener) {
        execute(listener, mApiService.queryCourseByCourseId(companyId, courseId));
    }

    public void queryWonderVideoByCourseId(String courseId, OnResultListener<WonderVideoBean> listener) {
        // The courseId argument is posted as the wonderVideoId field, so the value passed here
        // must be the micro video's id despite the parameter name.
        execute(listener, dailyCourseApi.queryWonderVideoByCourseId(courseId));
    }

    public void queryAssociationCourseById(String companyId, String courseId, OnResultListener<DailyCourseAssociationInfo> listener) {
        execute(listener, mApiService.queryAssociationCourseById(companyId, courseId));
    }

    public void likeCourse(String courseId, String uId, String type, OnResultListener<Object> listener) {
        execute(listener, mApiService.likeCourse(courseId, uId, type));
    }

    public void shareCourse(String courseId, String uId, OnResultListener<Object> listener) {
        execute(listener, mApiService.shareCourse(courseId, uId));
    }

    public void viewCourse(String courseId, String uId, OnResultListener<Object> listener) {
        execute(listener, mApiService.viewCourse(courseId, uId));
    }

    public void queryShareCourseByCourseId(String courseId, String companyId, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.queryShareCourseByCourseId(courseId, companyId));
    }

    public void queryShareWondervideo(String courseId, OnResultListener<Map<String, String>> listener) {
        // As above, the courseId argument is posted as wonderVideoId to
        // operation/wondervideo/share.
        execute(listener, dailyCourseApi.queryShareWondervideo(courseId));
    }

    public void isLikeCourse(String courseId, String uId, OnResultListener<Map<String, Boolean>> listener) {
        execute(listener, mApiService.isLikeCourse(courseId, uId));
    }

    public void queryCourseBehaviorData(String courseId, OnResultListener<DailyCourseCountBean> listener) {
        execute(listener, mApiService.queryCourseBehaviorData(courseId));
    }

    public void countCourseByTypeV2(String companyId, OnResultListener<DailyTypeInfo> listener) {
        execute(listener, mApiService.countCourseByTypeV2(companyId));
    }

    public void queryCourseByTypeId(String companyId, String typeId, String pageNum, OnResultListener<DailyCourseBean> listener) {
        // pageNum is sent as pageIndex with a fixed pageSize of "10", so passing "3" posts
        // pageIndex=3 and pageSize=10.
        execute(listener, mApiService.queryCourseByTypeId(companyId, typeId, pageNum, "10"));
    }
    public void queryCourseByCourseName(String companyId, String courseName, String pageNum, OnResultListener<DailyCourseBean> listener) {
        // Name search shares the paging above: pageIndex comes from pageNum and pageSize is fixed
        // at 10.
        execute(listener, mApiService.queryCourseByCourseName(companyId, courseName, pageNum, "10"));
    }

    public void listBySearch(String uid, String input, String pageNum, OnResultListener<HuaBookBean> listener) {
        // The input text becomes the keyword field; unlike the dailyCourse lists, the page goes
        // out under the pageNum key, still with ten items per page.
        execute(listener, dailyCourseApi.listBySearch(uid, input, pageNum, "10"));
    }
    public void allFlowersSystemType(String uid, OnResultListener<HuaBookTypeList> listener) {
        execute(listener, dailyCourseApi.allFlowersSystemType(uid));
    }

    public void listByType(String uid, int type, String pageNum, OnResultListener<HuaBookBean> listener) {
        execute(listener, dailyCourseApi.listByType(uid, type, pageNum, "10"));
    }

    /**
     * Course videos are requested through the API_ORG client with course and video ids, while
     * micro videos below go through the main domain client with a user id and wonderVideoId.
     */
    public void downloadDailyCourseVideo(String courseId, String videoId, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.downloadDailyCourseVideo(courseId, videoId));
    }
    public void downloadVideo(String uid, String wonderVideoId, OnResultListener<Map<String, String>> listener) {
        execute(listener, dailyCourseApi.downloadVideo(uid, wonderVideoId));
    }

}
