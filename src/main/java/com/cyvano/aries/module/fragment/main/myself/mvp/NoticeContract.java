/*
 * Declares both sides of the notice screen's MVP pair. The View receives results, and the
 * Presenter starts the network requests that produce them. Each Presenter request is answered
 * through one matching View callback: unread count to onUnWatchCount, notice list to
 * onSuperviseList, mark-all-read to onClearUserNotices, teaching buttons to
 * onWorkPlatformTeachingBtns, and toolkit items to onToolkitInfos.
 */
package com.cyvano.aries.module.fragment.main.myself.mvp;

import com.aries.common.bean.recommd.TeachingJobsBean;
import com.aries.common.bean.recommd.ToolkitInfoDataBean;
import com.cyvano.aries.base.BasePresenter;
import com.cyvano.aries.module.fragment.main.myself.bean.ClearNoticeResult;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeInfo;
import com.cyvano.aries.module.fragment.main.myself.bean.UnreadBean;

public interface NoticeContract {
    /**
     * In callbacks that take a successful flag, the payload is null whenever the flag is false.
     * onUnWatchCount has no flag, and NoticePresenter calls it only on success.
     */
    interface View {

        /**
         * 未读消息数量
         *
         * @param unreadBean
         */
        void onUnWatchCount(UnreadBean unreadBean);

        /**
         * 获取消息列表
         *
         * @param noticeInfo
         * @param successful
         */
        void onSuperviseList(NoticeInfo noticeInfo, boolean successful);

        /**
         * 一键已读
         *
         * @param clearNoticeResult
         */
        void onClearNotice(boolean successful, ClearNoticeResult clearNoticeResult);

        /**
         * 一键已读
         *
         * @param clearNoticeResult
         */
        void onClearUserNotices(boolean successful, ClearNoticeResult clearNoticeResult);

        /**
         * onToolkitInfos
         *
         * @param toolkitInfo
         */
        void onToolkitInfos(boolean successful, ToolkitInfoDataBean toolkitInfo);


        /**
         * onWorkPlatformTeachingBtns
         */
        void onWorkPlatformTeachingBtns(boolean successful, TeachingJobsBean teachingGsonInfo);

    }


    /**
     * Inherits unSubscribe from BasePresenter. For querySuperviseByUserId, a latestId of -1 asks
     * for the first page, and any other value asks for the page that continues from that id.
     */
    interface Presenter extends BasePresenter {


        /**
         * 获取未读消息
         *
         * @param uid
         */
        void queryUnWatchCountByUserId(String uid);

        /**
         * 获取消息列表
         *
         * @param uid
         * @param latestId
         * @param size
         */
        void querySuperviseByUserId(String uid, int latestId, int size);

        /**
         * 一键已读
         *
         * @param userId
         */
        void updateIsWatchByUserId(String userId);

        /**
         * 工作平台-待配置工具栏目列表（个人center）
         */
        void getWorkPlatformTeachingBtn(String userId,String companyId);

        /**
         * 工作平台-待配置工具栏目列表（个人center）
         */
        void getToolkitInfo(String userId);
    }
}
