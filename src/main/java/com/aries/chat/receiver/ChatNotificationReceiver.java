/*
 * Handles Rong Cloud push callbacks: it claims every arriving notification, and on a tap either
 * starts the app through its package launch intent or opens the conversation list through a rong
 * URI, chosen by the result of ServiceHelper.isAppAlive.
 */
package com.aries.chat.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aries.chat.utils.ServiceHelper;
import com.dordenex.applib.util.AppUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云推送广播接受者
 */
public class ChatNotificationReceiver extends PushMessageReceiver {

    /**
     * Resolved once, when the class loads, and used both as the package whose launch intent is
     * fetched and as the host of the rong URI.
     */
    public static String MY_PKG_NAME = AppUtils.getAppPackageName();

    public ChatNotificationReceiver() {
        super();
    }

    /**
     * 当通知消息到达的时候会第一时间回调到这个回调
     *
     * @param context                      context
     * @param pushType                     push type
     * @param pushNotificationMessage 推送的通知消息
     * @return true 通知消息被您截获，融云 Push Server 不再执行下一步处理逻辑，false 融云 Push Server 会继续处理，并弹出通知栏。
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Claims every arrival, whatever the push type or message, and does no other work.
        return true;
    }

    /**
     * 打开第三方推送网络通知后的回调
     *
     * @param context                      context
     * @param pushType                     push type
     * @param pushNotificationMessage 打开的通知消息对象
     * @return true 消息被您处理，融云 Push Server 不再处理，false 会走融云默认通知逻辑
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        //启动App
        if (ServiceHelper.isAppAlive(context, MY_PKG_NAME) != 1) {
            //从通知启动注意在跳转前设置标记
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(MY_PKG_NAME);
            // setFlags replaces whatever flags the launch intent already carried; NEW_TASK is
            // needed because a receiver's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The boolean extra lets the started activity tell a notification launch apart from a
            // normal one.
            intent.putExtra("fromNoticeOpen", true);
            context.startActivity(intent);
        } else {
            //拉起会话列表
            Uri uri = Uri.parse("rong://" + MY_PKG_NAME).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter("private", String.valueOf(false)) //设置私聊会话非聚合显示
                    .appendQueryParameter("group", String.valueOf(false))//设置群组会话非聚合显示
                    .appendQueryParameter("discussion", String.valueOf(false))//设置讨论组会话非聚合显示
                    .appendQueryParameter("system", String.valueOf(false))//设置系统会话非聚合显示
                    .build();
            // The URI has scheme rong, the package name as host, the path conversationlist and the
            // four flags private, group, discussion and system, each set to false; it goes to
            // whichever activity handles ACTION_VIEW for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The same NEW_TASK requirement as the launch branch applies, since startActivity is
            // called from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

}
