/*
 * Implements every NoticeContract.View callback with an empty body. A caller can extend it and
 * override only the callbacks it cares about, and every other result or failure is quietly
 * dropped. The class keeps no state, so one instance can be handed to a NoticePresenter without
 * further setup.
 */
package com.cyvano.aries.module.fragment.main.myself.mvp;

import com.aries.common.bean.recommd.TeachingJobsBean;
import com.aries.common.bean.recommd.ToolkitInfoDataBean;
import com.cyvano.aries.module.fragment.main.myself.bean.ClearNoticeResult;
import com.cyvano.aries.module.fragment.main.myself.bean.NoticeInfo;
import com.cyvano.aries.module.fragment.main.myself.bean.UnreadBean;

public class AbstractNoticeView implements NoticeContract.View {

    @Override
    public void onUnWatchCount(UnreadBean unreadBean) {

    }

    @Override
    public void onSuperviseList(NoticeInfo noticeInfo, boolean successful) {

    }

    @Override
    public void onClearNotice(boolean successful, ClearNoticeResult clearNoticeResult) {

    }

    @Override
    public void onClearUserNotices(boolean successful, ClearNoticeResult clearNoticeResult) {

    }

    @Override
    public void onToolkitInfos(boolean successful, ToolkitInfoDataBean toolkitInfo) {

    }

    @Override
    public void onWorkPlatformTeachingBtns(boolean successful, TeachingJobsBean teachingGsonInfo) {

    }
}
