/*
 * JobService that, when started, checks connectivity and posts the result as a NetWorkConnect
 * event on the default EventBus. When connected, it also calls
 * MyIntentService.uploadUnLoadProgress. All of the work is done synchronously inside onStartJob.
 */
package com.cyvano.aries.service

import android.app.job.JobParameters
import android.app.job.JobService

import com.aries.common.event.NetWorkConnect
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoView
import com.lantalio.common.util.utils.ConnectionUtil
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.common.util.utils.NetUtils

import org.greenrobot.eventbus.EventBus

class MyConnectionAvailableJob : JobService() {


    /**
     * @param params
     * 在系统分配的时间用尽可能之前回调，通知需要停止这项工作。
     * JobService必须确保系统在此作业上有效地实现的责任。 在onStartJob(JobParameters)中启动的任何
     * 此方法中未完成的线程或异步任务必须被停止。 如果作业在到达该点之前完成，注意将其转换为failure，则
     * 必须使用 jobFinished(JobParameters, boolean)回调，通知系统是否应该重新安排此作业。
     *
     * @return 用于指示是否应重新启动该作业的指令。 如果又要重启这项工作，必须经过充分的重
     * 新发布时间。 如果返回false，则这项工作集将被丢弃，并且不会尝试重新启动。
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        LogCatUtil.DLog("MyConnectionAvailableJob", "onStopJob")
        // Returning true asks the system to reschedule the job if it is stopped before it
        // finishes.
        return true
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        LogCatUtil.DLog("MyConnectionAvailableJob", "onStartJob")


        if (NetUtils.isConnected(this)) {
            EventBus.getDefault().post(NetWorkConnect(true, ConnectionUtil.getInstance().getConnectedType()))
            //有网络 提交服务
            LogCatUtil.DLog("college-tag", "有网络变化时开始提交进度  ")
            LogCatUtil.DLog("college-tag", " MyVideoView.isPlaying= " + MyVideoView.isPlaying)
            MyIntentService.uploadUnLoadProgress()
        } else {
            // The disconnected state is posted as well, with type NO, so subscribers also learn
            // when the connection is lost.
            EventBus.getDefault().post(NetWorkConnect(false, ConnectionUtil.Type.NO))
        }


        // false tells the system the work is already done, so jobFinished need not be called and
        // the job is not kept running.
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
        LogCatUtil.DLog("MyConnectionAvailableJob", "onDestroy")
    }
}
