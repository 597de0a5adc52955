/*
 * Schedules a job that runs MyConnectionAvailableJob once any network is available, replacing any
 * pending job with the same id.
 */
package com.cyvano.aries.service.schedule;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.cyvano.aries.service.MyConnectionAvailableJob;
import com.lantalio.common.util.utils.GlobalContext;

/**
 * 描述：学习进度通用调度器
 */
public class StudyProgressUploadScheduler {

    /**
     * 取消旧任务并重新调度学习进度上传任务，联网时执行
     */
    public static void lunchStudyProgressUpload(){
        JobScheduler jobScheduler = (JobScheduler) GlobalContext.getAppContext().getSystemService(
                Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            // Id 0 ties this job to the cancel call below, so repeated calls do not stack jobs.
            JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(GlobalContext.getAppContext(), MyConnectionAvailableJob.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setBackoffCriteria(10 * 1000, 0);

            JobInfo info = builder.build();

            jobScheduler.cancel(0);
            jobScheduler.schedule(info);
        }
    }
}
