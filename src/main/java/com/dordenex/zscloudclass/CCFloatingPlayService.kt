package com.dordenex.zscloudclass

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dordenex.zscloudclass.floatview.FloatView
import com.dordenex.zscloudclass.floatview.FloatViewAdapter
import com.dordenex.zscloudclass.floatview.FloatWindow

/**
 * Shows the classroom in a floating window: the room and whiteboard credentials come as extras
 * (CloudClassManager.showAppWindowCloudClass). The window's close button leaves the channel and
 * stops this service.
 */
class CCFloatingPlayService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        val adapter = FloatViewAdapter(
            this,
            intent.getBooleanExtra("hasWhiteBoardOpened", false),
            intent.getStringExtra("whiteBoardAppId") ?: "",
            intent.getStringExtra("roomUuid") ?: "",
            intent.getStringExtra("roomToken") ?: "",
            intent.getStringExtra("teacherUid")?.toIntOrNull() ?: 0,
            intent.getStringExtra("mLocalUid")?.toIntOrNull() ?: 0,
            intent.getStringExtra("appId") ?: "",
            intent.getStringExtra("uToken") ?: "",
            intent.getStringExtra("channelName") ?: ""
        )
        // A new start replaces the window of an earlier one.
        FloatWindow.getInstance(this).removeView()
        FloatWindow.getInstance(this).bindView(FloatView(this, adapter))
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
