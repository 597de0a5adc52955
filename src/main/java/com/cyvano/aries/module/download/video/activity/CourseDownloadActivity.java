/*
 * Course download screen that shows a CourseDownloadFragment and, on each download data event,
 * refreshes it with the team, self-course and live-chapter lists after the base class updates the
 * storage label.
 */
package com.cyvano.aries.module.download.video.activity;

import com.cyvano.aries.module.download.event.UserVideoDownloadDataEvent;
import com.cyvano.aries.module.download.video.fragment.CourseDownloadFragment;

/**
 * 课程下载列表界面
 */

public class CourseDownloadActivity extends DownloadActivity<CourseDownloadFragment> {

    @Override
    public CourseDownloadFragment getDownloadFragment() {
        return new CourseDownloadFragment();
    }


    @Override
    public void onEvent(UserVideoDownloadDataEvent event) {
        super.onEvent(event);
        // downloadFragment is assigned only in initView, so an event that arrives before then is
        // skipped here.
        if (null != downloadFragment) {
            downloadFragment.refresh(event.getTeamDownLoadInfoList(), event.getSelfCourseDownloadInfoList(),
                    event.getLiveChapterDownLoadInfoList());
        }
    }
}
