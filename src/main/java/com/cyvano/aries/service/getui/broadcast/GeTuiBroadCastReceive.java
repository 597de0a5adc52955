/*
 * Opens a screen for a push broadcast, chosen by its "module" extra. Codes 14 and 15 open a
 * classroom, 19 opens a web page, and any other value starts a live room. The two classroom codes
 * differ only in which extra gives the room id: classRoomId for 14 and businessId for 15.
 */
package com.cyvano.aries.service.getui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aries.common.manager.AManager;
import com.aries.common.util.IntentUtil;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.newaries.manager.CcClassroomRouter;

/**
 * 描述：个推广播接收
 */
public class GeTuiBroadCastReceive extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("GeTuiBroadCastReceive", "onReceive");
        String module = intent.getStringExtra("module");
        if ("14".equals(module)) {
            // Absent extras default to empty strings and false, so the router never gets null
            // arguments from here.
            new CcClassroomRouter(context,
                    IntentUtil.getStringExtra(intent, "classRoomId", ""),
                    IntentUtil.getBooleanExtra(intent, "isCoach", false),
                    IntentUtil.getStringExtra(intent, "status", "")).jumpClassroom();
        } else if ("15".equals(module)) {
            new CcClassroomRouter(context,
                    IntentUtil.getStringExtra(intent, "businessId", ""),
                    IntentUtil.getBooleanExtra(intent, "isCoach", false),
                    IntentUtil.getStringExtra(intent, "status", "")).jumpClassroom();
        } else if ("19".equals(module)) {
            AManager.getInstance().startHtmlActivity(context, IntentUtil.getStringExtra(intent, "h5Url", ""), "", false);
        }else{
            // Also reached when module is absent, because each check calls equals on the constant;
            // liveId has no default and may be null.
            LiveUtil.getInstance().startLiveActivty(context,intent.getStringExtra("liveId"),false);
        }
    }
}
