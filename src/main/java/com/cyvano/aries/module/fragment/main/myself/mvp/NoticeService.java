/*
 * Declares the Retrofit endpoints for notices, account logout requests and work-platform buttons.
 * Every call is a POST with its arguments sent as query parameters, and every reply is a
 * BaseEntity wrapping the payload. The supervise endpoints return Flowable and the others return
 * Observable, which is why NoticePresenter starts them in two ways. Paths with a leading slash
 * resolve from the host root, and paths without one resolve against the base URL's path.
 */
package com.cyvano.aries.module.fragment.main.myself.mvp;

import com.aries.common.bean.recommd.TeachingJobsBean;
import com.aries.common.bean.recommd.ToolkitInfoDataBean;
import com.cyvano.aries.module.fragment.main.myself.bean.ClearNoticeResult;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeInfo;
import com.cyvano.aries.module.fragment.main.myself.bean.UnreadBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Implemented by Retrofit through AbleClient; NoticePresenter creates one instance per presenter.
 */
public interface NoticeService {


    @POST("/supervise/queryUnWatchCountByUserId")
    Flowable<BaseEntity<UnreadBean>> queryUnWatchCountByUserId(@Query("uid") String uid);

    /**
     * Asks for the page that continues from latestId.
     */
    @POST("/supervise/querySuperviseByUserId")
    Flowable<BaseEntity<NoticeInfo>> querySuperviseByUserId(@Query("uid") String uid, @Query("latestId") int latestId, @Query("size") int size);

    /**
     * Same endpoint without latestId; NoticePresenter uses it when latestId is -1, to get the
     * first page.
     */
    @POST("/supervise/querySuperviseByUserId")
    Flowable<BaseEntity<NoticeInfo>> querySuperviseByUserId(@Query("uid") String uid, @Query("size") int size);

    /**
     * 一键已读
     *
     * @param userId
     */
    @POST("/supervise/updateIsWatchByUserId")
    Flowable<BaseEntity<ClearNoticeResult>> updateIsWatchByUserId(@Query("uid") String userId);

    /**
     * Marks a single notice as read by its superviseId, unlike the per-user call above.
     */
    @POST("/supervise/updateIsWatchById")
    Flowable<BaseEntity<ClearNoticeResult>> updateIsWatchById(@Query("superviseId") int superviseId);

    /**
     * Files a logout application for the uid, and the reply carries a string-to-string map.
     */
    @POST("user/saveUserLogoutApply")
    Observable<BaseEntity<Map<String, String>>> saveUserLogoutApply(@Query("uid") String uid);

    /**
     * 工作平台-待配置工具栏目列表（个人center）
     *
     * @param uid
     * @param companyId
     * @param version
     */
    @POST("edu/homeConf/teachingBtnBtn")
    Observable<BaseEntity<TeachingJobsBean>> getWorkPlatformTeachingBtn(@Query("uid") String uid, @Query("companyId") String companyId, @Query("version") String version);

    /**
     * 工作平台-待配置工具栏目列表（个人center）
     *
     * @param uid
     */
    @POST("edu/homeConf/collectionBtn")
    Observable<BaseEntity<ToolkitInfoDataBean>> getToolkitInfo(@Query("uid") String uid);
}
