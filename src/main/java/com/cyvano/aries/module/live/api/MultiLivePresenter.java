/*
 * Forwards live-class requests to MultiLiveApi, handing each Flowable to the inherited execute
 * together with the caller's OnResultListener. Two service instances are in use: Q&A calls go
 * through mOrgApiService on the API_ORG host, while sign, gift, study-time and download calls go
 * through the inherited mApiService from createApiService on the main domain. The presenter also
 * fills in fixed values: businessType 4 for sign calls, platform 1 for Q&A, and "-1" for certain
 * empty ids.
 */
package com.cyvano.aries.module.live.api;

import android.text.TextUtils;

import com.aries.common.config.IPHost;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.live.bean.LiveAskDetailBean;
import com.cyvano.aries.module.live.bean.LiveAskListBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

import retrofit2.http.Field;

public class MultiLivePresenter extends BaseAriesPresenter<MultiLiveApi> {

    /**
     * A second service on a separate host, used only by the four Q&A methods.
     */
    private MultiLiveApi mOrgApiService;

    public MultiLivePresenter() {
        this.mOrgApiService = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(MultiLiveApi.class);
    }

    @Override
    protected MultiLiveApi createApiService() {
        // Builds the main-domain service that the sign, gift, study-time and download methods
        // reach through mApiService.
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MultiLiveApi.class);
    }

    /**
     * 直播签到
     */
    public void sign(String uid, String businessId,
                     String companyId, OnResultListener<Object> listener) {
        // The business type is fixed at 4 here and in getSignStatusByUser, so both calls refer to
        // the same kind of sign record.
        execute(listener, mApiService.createSign(uid, 4, businessId, companyId));
    }

    /**
     * 判断该用户是否签到
     */
    public void getSignStatusByUser(String uid, String businessId,
                                    String companyId, OnResultListener<Map<String, Boolean>> listener) {
        execute(listener, mApiService.getSignStatusByUser(uid, 4, businessId, companyId));
    }

    /**
     * 直播问答--列表
     */
    public void askTopicList(String uid, String liveId, String pageSize,
                             String pageNum, OnResultListener<LiveAskListBean> listener) {
        // Platform is fixed at 1 for every Q&A call.
        execute(listener, mOrgApiService.askTopicList(uid, liveId, 1, pageSize, pageNum));
    }

    /**
     * 直播问答--详情
     */
    public void askTopicDetail(String uid, String topicId, OnResultListener<LiveAskDetailBean> listener) {
        execute(listener, mOrgApiService.askTopicDetail(uid, topicId, 1));
    }

    /**
     * 直播问答--发布
     */
    public void askPublish(String uid, String liveId, String content,
                           String companyId, OnResultListener<Map<String, Integer>> listener) {
        // Arguments are reordered to match the API signature, which takes companyId before
        // content, unlike this method's own parameter list.
        execute(listener, mOrgApiService.askPublish(uid, liveId, companyId, content, 1));
    }

    /**
     * 直播问答--删除
     */
    public void askRemove(String uid, String targetId, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mOrgApiService.askRemove(uid, targetId, 1));
    }

    /**
     * 直播打赏
     */
    public void sendLiveGiftMessage(String uid, String liveId, String type,
                                    OnResultListener<Object> listener) {
        execute(listener, mApiService.sendLiveGiftMessage(uid, liveId, type));
    }


    /**
     * 直播学习时长
     */
    public void liveStudyEffective(String uid, String businessId, String classIndexId,
                                   String companyId, OnResultListener<Map<String, Integer>> listener) {
        // An empty or null classIndexId is sent as "-1". For example, "" becomes liveCourseId=-1,
        // while businessId is sent as liveId.
        if (TextUtils.isEmpty(classIndexId)){
            classIndexId = "-1";
        }
        execute(listener, mApiService.liveStudyIndate(uid, businessId, classIndexId, companyId));
    }

    /**
     * 判断资源是否下载
     */
    public void isStudyCourseForDownloadMoudle(@Field("uid") String uid,
                                               @Field("courseType") String courseType,
                                               @Field("courseId") String courseId,
                                               @Field("companyId") String companyId,
                                               @Field("lessonId") String lessonId,
                                               String bookId, OnResultListener<Map<String, Integer>> listener) {
        // Only courseType and courseId fall back to "-1"; uid, companyId, lessonId and bookId are
        // passed through unchanged.
        if (TextUtils.isEmpty(courseType)){
            courseType = "-1";
        }
        if (TextUtils.isEmpty(courseId)){
            courseId = "-1";
        }
        execute(listener, mApiService.isStudyCourseForDownloadMoudle(uid, courseType, courseId, companyId, lessonId, bookId));
    }
}
