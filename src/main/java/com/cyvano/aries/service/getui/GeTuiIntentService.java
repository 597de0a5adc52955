/*
 * Handles callbacks from the push SDK. A new client id binds the logged-in user id as an alias,
 * and each pass-through payload is decoded as JSON and turned into an in-app event or a system
 * notification. onReceiveMessageData tries the payload in this order: a device-logout notice,
 * which goes to reactMsg; a message with param, routed by its module; a chat message; and finally
 * plain title and content. The mTitle, mContent and manager fields carry state from that parsing
 * into the three notification builders, which prefer mTitle and mContent over the text passed to
 * them.
 */
package com.cyvano.aries.service.getui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.aries.chat.manager.ChatManager;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.event.SelfCourseChangeEvent;
import com.aries.common.manager.EveryWhereIntentFactory;
import com.aries.common.manager.UserManager;
import com.aries.common.util.PhoneUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.GoldenSentenceActivity;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DailyShareActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyShareParams;
import com.cyvano.aries.module.login.bean.MessageInfo;
import com.cyvano.aries.service.getui.bean.RongConnectPushMessage;
import com.cyvano.aries.service.getui.bean.SharePushMessageInfo;
import com.cyvano.aries.service.getui.broadcast.GeTuiBroadCastReceive;
import com.dordenex.applib.util.AppUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {


    /**
     * Set from every parsed SharePushMessageInfo that has no device list. Each builder uses them
     * instead of its own msg and description arguments whenever they are non-empty.
     */
    private String mContent;
    private String mTitle;
    /**
     * Fetched again at the start of each onReceiveMessageData; the builders fetch it themselves if
     * it is still null.
     */
    private NotificationManager manager;
    /**
     * Replaced by a fresh builder for every notification.
     */
    private NotificationCompat.Builder mBuilder;

    private String currentModule;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogCatUtil.DLog("college-tag", "getui pid =  " + pid);
    }

    /**
     * 接收 cid.
     *
     * @param context :
     * @param clientid: 客户端ID
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The stored user id serves both as the login check and as the alias; an empty id or
        // client id skips binding.
        String uid = PreferenceHelper.getString("user_info_id", "");
        LogCatUtil.ELog("college-tag", "getui clientid =  " + clientid + "   uid=" + uid);
        System.out.println("getui clientid =  " + clientid);
        // 不空的话就进去
        if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(clientid)) {
            //获取上次绑定别名的时间戳
            long lastBindTime = PreferenceHelper.getLong(uid + "_bindAlias", 0);
            //判断当前时间是否已经超出30分钟，超出则再次绑定别名
            if (System.currentTimeMillis() - lastBindTime >= 1000 * 60 * 30) {
                // Example: with no earlier successful bind, lastBindTime is 0 and the gap far
                // exceeds 1,800,000 ms, so a bind is attempted. Twenty minutes after a success the
                // gap is 1,200,000 ms, so binding is skipped.
                boolean isBindSuccess = PushManager.getInstance().bindAlias(context, uid);
                LogCatUtil.ELog("college-tag", "绑定别名： " + isBindSuccess + " uid:" + uid);
                if (isBindSuccess) {  //绑定成功的话缓存数据
                    // The time is recorded only on success, so a failed bind is tried again on the
                    // next client-id callback. The key includes the uid, so a different user binds
                    // without waiting.
                    PreferenceHelper.setLong(uid + "_bindAlias", System.currentTimeMillis());
                }
            } else {
                LogCatUtil.ELog("college-tag", "已绑定过：时间还未到 ");
            }
        }
    }

    /**
     * 处理透传消息.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();  //从个推获取透传消息
        manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (payload != null) {
            // new String without a charset decodes with the platform default charset.
            String message = new String(payload);
            LogCatUtil.ELog("college-tag", "message:  " + message);
            //解析消息
            try {
                if (!StringUtils.isEmpty(message)) { //如果为空就不做处理
                    // Every payload is first read as SharePushMessageInfo. A payload that is not
                    // valid JSON throws, the outer catch only logs it, and nothing is shown.
                    SharePushMessageInfo sharePushMessageInfo = GsonFactory.DEFAULT.fromJson(message, SharePushMessageInfo.class); //反序列化
                    //如果为null就不做处理
                    if (sharePushMessageInfo != null) {
                        LogCatUtil.ELog("college-tag", "info is not null");
                        // A non-empty device list makes this a logout notice: it is passed to
                        // reactMsg, and no notification or further parsing follows.
                        if (sharePushMessageInfo.getDevices() != null
                                && sharePushMessageInfo.getDevices().size() > 0) {
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setDevices(sharePushMessageInfo.getDevices());
                            messageInfo.setType(sharePushMessageInfo.getType());
                            messageInfo.setUid(sharePushMessageInfo.getUid());
                            reactMsg(messageInfo);
                            return;
                        }
                        LogCatUtil.ELog("college-tag", "sharePushMessageInfo is  not null");
                        // Stored before param is checked, so when non-empty they also take
                        // precedence in the notification built by the plain title-and-content
                        // fallback below.
                        mTitle = sharePushMessageInfo.title;
                        mContent = sharePushMessageInfo.content;
                        SharePushMessageInfo.Params params = sharePushMessageInfo.param;
                        if (params != null) {
                            LogCatUtil.ELog("college-tag", "sharePushMessageInfo.parap  is not null");
                            // Every module branch requires a logged-in user; without one, the
                            // message is dropped silently.
                            if (!UserManager.getInstance().isLogin()) {  //如果用户没有登录就不处理
                                return;
                            }
                            // A null module makes the string switch throw NullPointerException,
                            // which the outer catch only logs.
                            switch (sharePushMessageInfo.param.module) {
                                case "1": //每日分享
                                    LogCatUtil.ELog("college-tag", "common: " + message);
                                    // 发通知
                                    Intent dailyShareIntent = new Intent(GlobalContext.getAppContext(), DailyShareActivity.class);
                                    dailyShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    DailyShareParams shareParams = new DailyShareParams();
                                    // An empty dailyId becomes 0 and an empty date becomes the
                                    // current time. A non-numeric value throws
                                    // NumberFormatException, which is caught below, and no
                                    // notification is posted.
                                    shareParams.id = StringUtils.isEmpty(sharePushMessageInfo.param.dailyId) ? 0 : Integer.valueOf(sharePushMessageInfo.param.dailyId);
                                    shareParams.date = StringUtils.isEmpty(sharePushMessageInfo.param.date) ? System.currentTimeMillis() : Long.valueOf(sharePushMessageInfo.param.date);
                                    shareParams.backImg = sharePushMessageInfo.param.mediaUrl;
                                    shareParams.firstRef = sharePushMessageInfo.param.firstRef;
                                    shareParams.secondRef = sharePushMessageInfo.param.secondRef;
                                    shareParams.content = sharePushMessageInfo.param.content;
                                    dailyShareIntent.putExtra("daily_share_content", shareParams);
                                    sendNotification(GeTuiIntentService.this, 30, sharePushMessageInfo.title, sharePushMessageInfo.content, dailyShareIntent);
                                    break;
                                case "2"://资讯分享
                                    Intent informationShareIntent = new Intent(GlobalContext.getAppContext(), DiscoveryDailyArticleActivity.class);
                                    informationShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    DiscoveryShareDailyParams discoveryShareDailyParams = new DiscoveryShareDailyParams();
                                    // dailyId is passed both as the raw string and as a parsed
                                    // int, with the same empty-to-0 rule as module 1.
                                    discoveryShareDailyParams.dailySplendId = sharePushMessageInfo.param.dailyId;
                                    discoveryShareDailyParams.id = StringUtils.isEmpty(sharePushMessageInfo.param.dailyId) ? 0 : Integer.valueOf(sharePushMessageInfo.param.dailyId);
                                    discoveryShareDailyParams.shareLink = sharePushMessageInfo.param.h5Url;
                                    discoveryShareDailyParams.position = 0;
                                    discoveryShareDailyParams.sharePic = sharePushMessageInfo.param.sharePic;
                                    discoveryShareDailyParams.shareTitle = sharePushMessageInfo.title;
                                    discoveryShareDailyParams.isFromPush = true;
                                    informationShareIntent.putExtra("share_info", discoveryShareDailyParams);
                                    sendNotification(GeTuiIntentService.this, 31, sharePushMessageInfo.title, sharePushMessageInfo.content, informationShareIntent);
                                    break;
                                case "3"://督学任务
                                    // 发通知
                                    Intent superviseMessionIntent = new Intent(GlobalContext.getAppContext(), MainActivity.class);
                                    superviseMessionIntent.putExtra("INTENT_EXTRA_SUPERVISE_STUDY", sharePushMessageInfo.param.superviseId);
                                    sendNotification(GeTuiIntentService.this, 32, sharePushMessageInfo.title, sharePushMessageInfo.content, superviseMessionIntent);
                                    //更新消息
                                    EventBus.getDefault().post(new MessageEvent<Boolean>("EVENT_UPDATE_MESSAGE", true));
                                    break;
                                case "4":
                                    // Module 4 only posts a SelfCourseChangeEvent and shows no
                                    // notification.
                                    EventBus.getDefault().post(new SelfCourseChangeEvent());
                                    break;
                                case "10":
                                case "20"://直播班级通知，点击后交给广播处理
                                    if (!UserManager.getInstance().isLogin()) {  //如果用户没有登录就不处理
                                        return;
                                    }
                                    // The intent targets GeTuiBroadCastReceive, so it is wrapped
                                    // as a broadcast by sendNotificationOnReceive; an activity
                                    // PendingIntent would not reach a receiver.
                                    Intent liveIntent = new Intent(GlobalContext.getAppContext(), GeTuiBroadCastReceive.class);
                                    liveIntent.putExtra("liveId", sharePushMessageInfo.param.liveId);
                                    liveIntent.putExtra("classId", sharePushMessageInfo.param.classId);
                                    sendNotificationOnReceive(GeTuiIntentService.this, 33, sharePushMessageInfo.title, sharePushMessageInfo.content, liveIntent);
                                    break;
                                case "12":
                                    //每日学习，跳转到相应课程
                                    // 发通知
                                    if (!UserManager.getInstance().isLogin()) {  //如果用户没有登录就不处理
                                        return;
                                    }
                                    Intent dailyStudyJumpIntent = new Intent(GlobalContext.getAppContext(), DailyCourseStudyActivity.class);
                                    dailyStudyJumpIntent.putExtra("courseId", sharePushMessageInfo.param.courseId);
                                    dailyStudyJumpIntent.putExtra("companyId", "");
                                    // CLEAR_TOP clears any activities above an existing
                                    // DailyCourseStudyActivity in the task when the notification
                                    // is opened.
                                    dailyStudyJumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    sendNotification(GeTuiIntentService.this, 34, sharePushMessageInfo.title, sharePushMessageInfo.content, dailyStudyJumpIntent);
                                    break;
                                case "13": //金句分享
                                    // 发通知
                                    if (!UserManager.getInstance().isLogin()) {  //如果用户没有登录就不处理
                                        return;
                                    }
                                    Intent sentenceShareIntent = new Intent(GlobalContext.getAppContext(), GoldenSentenceActivity.class);
                                    sentenceShareIntent.putExtra("bg", sharePushMessageInfo.param.detailsImg); //背景
                                    sentenceShareIntent.putExtra("quickMark", sharePushMessageInfo.param.downLoadUrl); //二维码
                                    sentenceShareIntent.putExtra("title", sharePushMessageInfo.param.titleLabel); //标题
                                    sentenceShareIntent.putExtra("quotesId", sharePushMessageInfo.param.dailyQuotesId);
                                    sendNotification(GeTuiIntentService.this, 35, sharePushMessageInfo.title, sharePushMessageInfo.content, sentenceShareIntent);  //发送通知
                                    break;
                                default:
                                    //发送通知，type 1 打开页面，type 2 发送广播
                                    EveryWhereIntentFactory.IntentTypeWrapper intentTypeWrapper = EveryWhereIntentFactory.createPushIntent(GeTuiIntentService.this, sharePushMessageInfo.param.module, sharePushMessageInfo.param.jsonContent);
                                    if (intentTypeWrapper.type == 1) {
                                        sendNotification(GeTuiIntentService.this, 35, sharePushMessageInfo.title, sharePushMessageInfo.content, intentTypeWrapper.intent);  //发送通知
                                    } else if (intentTypeWrapper.type == 2) {
                                        sendNotificationOnReceive(GeTuiIntentService.this, 35, sharePushMessageInfo.title, sharePushMessageInfo.content, intentTypeWrapper.intent);
                                    }
                                    break;
                            }
                            // A message with param always ends here, so the chat and plain
                            // fallbacks below never see it.
                            return;
                        }
                        //兼容融云的消息推送
                        RongConnectPushMessage rongConnectPushMessage = GsonFactory.DEFAULT.fromJson(message, RongConnectPushMessage.class);
                        if (rongConnectPushMessage != null) {
                            RongConnectPushMessage.RongPushMessage attr = rongConnectPushMessage.attrs;
                            if (attr != null && "60".equals(attr.module)) {
                                ChatManager.getInstance().enSureConnect(false);
                                return;
                            }
                        }
                        // Last fallback: optString yields an empty string for a missing key, so a
                        // notification is posted only when both title and content are present. Its
                        // null intent makes the builder open the app's launch activity.
                        JSONObject jsonObject = new JSONObject(message);
                        String msgContent = jsonObject.optString("content");
                        String msgTitle = jsonObject.optString("title");
                        if (!TextUtils.isEmpty(msgTitle) && !TextUtils.isEmpty(msgContent)) {
                            sendNotification(GeTuiIntentService.this, 34, msgTitle, msgContent, null);
                        }
                        LogCatUtil.ELog("college-tag", "sharePushMessageInfo.parap  is null");
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "message is null");
                }
            } catch (Exception e) {
                LogCatUtil.ELog("college-tag", "onReceiveMessageData e: " + e.getLocalizedMessage());
            }
        } else {
            LogCatUtil.DLog("college-tag", "payload is null");
        }
    }

    /**
     * Raises a logout in this running app when a type "1" notice names the stored user id and
     * lists this device's id. Example: stored id "7", notice uid "7", this device in devices and
     * the app running produce a USER_MSG_LOGIN_OUT event; a different uid or an absent device does
     * nothing.
     */
    private void reactMsg(MessageInfo info) {
        if ("1".equals(info.getType())) {
            String originUid = info.getUid();
            List<String> deviceIdList = info.getDevices();

            String muUid = PreferenceHelper.getString("user_info_id", "");
            String deviceId = PhoneUtils.getDeviceId(this);
            LogCatUtil.ELog("getui", "当前设备id:" + deviceId);
            if (CollectionsUtil.isListEmpty(deviceIdList)) {
                return;
            }
            LogCatUtil.DLog("college-tag",
                    "uid= " + originUid + "  muUid= " + muUid + "   deviceId= " + deviceId);
            for (int i = 0; i < deviceIdList.size(); i++)
                LogCatUtil.DLog("college-tag",
                        "devices= " + deviceIdList.get(i));
            // An empty stored id never matches, so a device with no logged-in user ignores the
            // notice.
            if (!TextUtils.isEmpty(muUid) && muUid.equals(originUid)) {
                if (deviceIdList.contains(deviceId) && checkAppIsRunning()) {
                    // The event is posted only while some subscriber for MessageEvent is
                    // registered; otherwise the notice is just logged.
                    if (EventBus.getDefault().hasSubscriberForEvent(MessageEvent.class)) {
                        LogCatUtil.ELog("college-tag", "EventBus is register LogOut");
                        EventBus.getDefault().post(new MessageEvent<Integer>("USER_MSG_LOGIN_OUT"));
                    } else {
                        LogCatUtil.ELog("college-tag", "EventBus is not register LogOut");
                    }
                }
            }
        }
    }

    /**
     * Reports whether any of up to 500 running tasks has this package as its top or base activity;
     * any exception yields false.
     */
    private boolean checkAppIsRunning() {
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(500);
            if (list == null) {
                LogCatUtil.DLog("college-tag", "checkAppIsRunning list is null");
            }
            String packageName = AppUtils.getAppPackageName();
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName) ||
                        info.baseActivity.getPackageName().equals(packageName)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            LogCatUtil.ELog("college-tag", "checkAppIsRunning e: " + e.getLocalizedMessage());
        }
        return isRunning;
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogCatUtil.ELog("college-tag", "online = " + online);
    }

    //发送通知
    private void sendNotification(Context context, Intent[] intent, String msg, String description, int notifyId) {
        //生成通知点击后开启activity的实体
        PendingIntent pendingIntent=PendingIntent.getActivities(context,("" + System.currentTimeMillis()).hashCode(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // This overload wraps an array of intents with PendingIntent.getActivities, so a click
        // starts them as one back stack. It posts under the notifyId passed in, unlike the other
        // two builders.
        mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "chat");
        // Title and text come from mTitle and mContent when these are set; only otherwise is msg,
        // after a fixed prefix, or description used.
        if (TextUtils.isEmpty(mTitle)) {
            mBuilder.setContentTitle("知室书院" + msg);
        } else {
            mBuilder.setContentTitle(mTitle);
        }
        if (TextUtils.isEmpty(mContent)) {
            mBuilder.setContentText(description);
        } else {
            mBuilder.setContentText(mContent);
        }
        mBuilder.setSmallIcon(R.mipmap.small_logo_);
        // The large icon is decoded from resources on every call.
        Bitmap photo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        mBuilder.setLargeIcon(photo);
        mBuilder.setTicker("新消息");
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentIntent(pendingIntent);
        Notification notify = mBuilder.build();
        // manager is normally set by onReceiveMessageData; this lookup covers a call made while it
        // is still null.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        manager.notify(notifyId, notify);
        LogCatUtil.ELog("college-tag", "----------sendNotification");
    }

    /**
     * Posts a notification that opens an activity; a null intent falls back to the launch intent
     * of this app's own package.
     */
    private void sendNotification(Context context, int notifyId, String msg, String description, Intent intent) {
        mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "chat");
        if (TextUtils.isEmpty(mTitle)) {
            mBuilder.setContentTitle("知室书院" + msg);
        } else {
            mBuilder.setContentTitle(mTitle);
        }
        if (TextUtils.isEmpty(mContent)) {
            mBuilder.setContentText(description);
        } else {
            mBuilder.setContentText(mContent);
        }
        mBuilder.setSmallIcon(R.mipmap.small_logo_);
        Bitmap photo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        mBuilder.setLargeIcon(photo);
        mBuilder.setTicker("新消息");
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        if (intent != null) {
            // The request code is the hash of the current millisecond as a string. Each
            // PendingIntent is therefore distinct, unless two fall in the same millisecond, and
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one still in the
            // tray.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, ("" + System.currentTimeMillis()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        } else {
            // With no intent given, a click opens the app the way its launcher entry would.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, ("" + System.currentTimeMillis()).hashCode(), GlobalContext.getAppContext().getPackageManager().getLaunchIntentForPackage(GlobalContext.getAppContext().getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        }

        Notification notify = mBuilder.build();

        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The notification id is the same kind of time hash, so notifications posted in different
        // milliseconds stack instead of replacing each other.
        manager.notify(("" + System.currentTimeMillis()).hashCode(), notify);
        LogCatUtil.ELog("college-tag", "----------sendNotification");
    }

    /**
     * Same layout as the activity builder, but it wraps the intent with PendingIntent.getBroadcast
     * so that a click delivers it to a receiver. The request code and notification id are time
     * hashes, as in the activity builder.
     */
    private void sendNotificationOnReceive(Context context, int notifyId, String msg, String description, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ("" + System.currentTimeMillis()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "chat");
        if (TextUtils.isEmpty(mTitle)) {
            mBuilder.setContentTitle("知室书院" + msg);
        } else {
            mBuilder.setContentTitle(mTitle);
        }
        if (TextUtils.isEmpty(mContent)) {
            mBuilder.setContentText(description);
        } else {
            mBuilder.setContentText(mContent);
        }
        mBuilder.setSmallIcon(R.mipmap.small_logo_);
        Bitmap photo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        mBuilder.setLargeIcon(photo);
        mBuilder.setTicker("新消息");
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentIntent(pendingIntent);
        Notification notify = mBuilder.build();
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        manager.notify(("" + System.currentTimeMillis()).hashCode(), notify);
        LogCatUtil.ELog("college-tag", "----------sendNotification");
    }




    /**
     * 接收通知到来的消息.
     *
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * 接收通知点击事件.
     *
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * 接收cmd命令回复.
     *
     * @param context
     * @param gtCmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

}
