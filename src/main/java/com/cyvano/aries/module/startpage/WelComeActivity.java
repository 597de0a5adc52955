/*
 * Runs the launch screen. After the privacy dialog is accepted, it starts app initialization and
 * the advertisement service, then waits for either an EventBus message from the ad side or a 3
 * second timer. An ad-ready message, or a timer that finds the ad downloaded, opens
 * AdvertisementActivity for a result; a no-ad message, a missing download or a destroyed activity
 * leads to MainActivity through open. A returned ad is converted to a banner and dispatched by its
 * type to the matching screen, usually stacked on top of MainActivity. The Handler is shared
 * state: cancel removes its callbacks and nulls it, so once cancelled no timer can run again.
 */
package com.cyvano.aries.module.startpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.chat.manager.ChatManager;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.tencent.tinker.lib.tinker.Tinker;
import com.cyvano.ad.ADConfig;
import com.cyvano.ad.Constants;
import com.cyvano.ad.advertisement.AdvertisementActivity;
import com.cyvano.ad.advertisement.AdvertisementService;
import com.cyvano.ad.bean.AppAdsList;
import com.cyvano.aries.AppInitService;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.TinkerInitService;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.PrivacyPolicyDialogFragment;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SoundDetailActivity;
import com.cyvano.aries.module.live.activity.PlaybackActivity;
import com.cyvano.aries.module.login.PwdLoginActivity;
import com.cyvano.aries.module.study.activity.CourseStudyActivity;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.module.video.VideoPlayByIdActivity;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 欢迎页面
 */

public class WelComeActivity extends AppCompatActivity {
    private String uid;
    /**
     * Used for every AdvertisementActivity launch, whether it comes from the timer or from
     * onEvent.
     */
    private int REQUEST_CODE = 12345;

    private boolean jumpTag = false;
    /**
     * Set in onDestroy. The timer and the ad event read it so that no ad screen is opened from an
     * activity that is being destroyed.
     */
    private boolean isDestory = false;

    /**
     * Keeps initData from starting the ad service and timer more than once, because initData runs
     * each time the dialog's agree callback fires.
     */
    private boolean hasStartService = false;
    /**
     * cancel sets this to null, and after that timer does nothing.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when the launch only brought an existing task to the front. This
        // instance then finishes at once, leaving the running screens as they are, and returns
        // before registering with EventBus.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        uid = PreferenceHelper.getString("user_info_id", "");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Startup work waits for the privacy dialog's answer. Agreeing runs AppInitService and
        // initData; refusing finishes the activity and ends the process with System.exit(0).
        PrivacyPolicyDialogFragment.newInstance().ensureShow(this, new PrivacyPolicyDialogFragment.OnAgreeClickListener() {
            @Override
            public void agreeClick() {
                new AppInitService().run();
                initData();
            }

            @Override
            public void refuseClick() {
                WelComeActivity.this.finish();
                System.exit(0);
            }
        });
    }

    public void initData() {
        // With no connection, MainActivity is opened immediately; the steps below run either way.
        if (!NetUtils.isConnected(WelComeActivity.this)) {
            open();
        }
        // ADConfig.uuid gets the stored user id, or "" when StringUtils.isEmpty reports the id
        // empty.
        if (StringUtils.isEmpty(uid)) {
            ADConfig.uuid = "";
        } else {
            ADConfig.uuid = uid;
        }

        if (!hasStartService) {
            //启动广告服务
            try {
                // If starting the service throws, the app goes to MainActivity at once.
                // hasStartService is still set and the timer is still armed in either case.
                Intent splashService = new Intent(WelComeActivity.this, AdvertisementService.class);
                startService(splashService);
            } catch (Exception e) {
                e.printStackTrace();
                /*任意原因弹窗失败，直接进入MainActivity*/
                open();
            }
            hasStartService = true;
            // The ad side has 3000 ms to answer over EventBus before the timer decides on its own.
            timer(3000);
        }
    }

    /**
     * When Tinker is not installed yet, this queues Tinker setup through TinkerInitService with
     * the action initTinker. It then opens MainActivity, forwarding the fromNoticeOpen extra
     * (false if absent), and finishes so back does not return to the splash.
     */
    private void goMain() {
        if (!Tinker.isTinkerInstalled()) {
            Log.d("TinkeonCreater", "Tinker.Installed()");
            Intent intent = new Intent(getApplication(), TinkerInitService.class);
            intent.setAction("initTinker");
            TinkerInitService.enqueueWork(getApplication(), intent);
        } else {
            Log.d("Tinker", "Tinker.unInstalled()");
        }
        Intent mainIntent = new Intent(WelComeActivity.this, MainActivity.class);
        mainIntent.putExtra("fromNoticeOpen", getIntent().getBooleanExtra("fromNoticeOpen", false));
        startActivity(mainIntent);
        finish();
    }

    /**
     * Delivered on the main thread. Either message cancels the pending timer first, so the timer
     * cannot open a second screen later. AD_EVENT_KEY opens the ad screen unless the activity is
     * being destroyed; AD_EVENT_KEY_NO_AD goes to MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        LogCatUtil.DLog("college-tag", "msg123 = " + msg.getMessage());
        if (Constants.AD_EVENT_KEY.equals(msg.getMessage()) && !isDestory) {
            cancel();
            if (!isDestory) {
                Intent intent = new Intent(WelComeActivity.this, AdvertisementActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } else if (Constants.AD_EVENT_KEY_NO_AD.equals(msg.getMessage())) {
            cancel();
            open();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code for this request carries an ad. Any other result goes to the main
        // screen.
        if (requestCode == REQUEST_CODE && resultCode == Constants.AD_RESULT_KEY) {
            LogCatUtil.DLog("college-tag", "--------------11111");
            // The ad comes back as a Serializable extra. Without it there is nothing to dispatch,
            // so MainActivity opens.
            AppAdsList.Ads bean = (AppAdsList.Ads) data.getSerializableExtra(Constants.AD_BUNDER_KEY);
            if (bean != null) {
                LogCatUtil.DLog("college-tag", "--------------22222");
                prefromAdSkipLogic(bean.title, bean.skipUrl, convertBean(bean));
            } else {
                LogCatUtil.DLog("college-tag", "--------------44444");
                open();
            }
        } else {
            LogCatUtil.DLog("college-tag", "--------------3333");
            open();
        }
    }

    /**
     * AppAdsList.Ads ----> BannerBean.Banner BANNER跳转逻辑共用
     */
    public BannerBean.Banner convertBean(AppAdsList.Ads bean) {
        // Copies the ad's fields into a Banner so the shared banner jump logic can handle it.
        // skipTypeId is turned into text by string concatenation.
        BannerBean.Banner b = new BannerBean.Banner();
        b.img = bean.image;
        b.h5Url = bean.skipUrl;
        b.title = bean.title;
        b.type = bean.skipType;
        b.typeId = bean.skipTypeId + "";
        b.subhead = bean.subhead;
        b.shareUrl = bean.shareUrl;
        b.shareImg = bean.shareImg;
        return b;
    }

    /**
     * 广告跳转逻辑，按 banner 类型分发
     */
    private void prefromAdSkipLogic(String title, String skipUrl, BannerBean.Banner b) {
        // With no logged-in uid, the ad target is skipped and the login screen is started through
        // AManager with "-1". The method returns here, before cancel and finish run.
        if (TextUtils.isEmpty(UserManager.getInstance().getUid())) {
            AManager.getInstance().startLoginClearTaskActivity(this, "-1");
            return;
        }
        //首页的
        Intent intent = new Intent(this, MainActivity.class);
        // Most targets launch as a two-activity stack with MainActivity below the target, so
        // backing out of the target lands on MainActivity.
        Intent[] intents = new Intent[2];
        intents[0] = intent;

        // Dispatches on the banner type text. "0", and "1" with an empty link, go to MainActivity
        // through open. "4" opens MainActivity alone with live extras. Unknown types start
        // MainActivity and then BannerClickUtils.startBannerActivity.
        switch (b.type) {
            case "0":
                open();
                break;
            case "1":
                // With an empty h5Url the main screen opens instead.
                if (!StringUtils.isEmpty(b.h5Url)) {
                    intents[1] = new Intent(this, HtmlActivity.class);
                    //share_info
                    DiscoveryShareDailyParams p = new DiscoveryShareDailyParams();
                    p.shareLink = skipUrl;
                    p.shareTitle = title;
                    p.isShowBtn = true;
                    p.fromAd = true;
                    p.shareSubtitle = getString(R.string.discovery_share_title);
                    p.sharePic = b.img;
                    intents[1].putExtra("share_info", p);
                    startActivities(intents);
                } else {
                    open();
                }
                break;
            case "2"://每日精选文章
                intents[1] = new Intent(this, DiscoveryDailyArticleActivity.class);
                DiscoveryShareDailyParams p = new DiscoveryShareDailyParams();
                p.dailySplendId = b.typeId + "";
                p.shareLink = b.h5Url;
                p.position = 0;
                // typeId must be numeric text here, since Integer.parseInt throws
                // NumberFormatException on anything else.
                p.id = Integer.parseInt(b.typeId + "");
                p.sharePic = b.img;
                p.shareTitle = b.title;
                intents[1].putExtra("share_info", p);
                startActivities(intents);
                break;
            case "3"://课程详情
                intents[1] = new Intent(this, CourseStudyActivity.class);
                //id
                intents[1].putExtra("courseId", b.typeId);
                intents[1].putExtra("isFromOffline", false);
                intents[1].putExtra("isFromCompany", false);
                startActivities(intents);
                break;
            case "4"://直播
                // Live has no second screen. MainActivity alone receives needToSkipLive and
                // typeId, and the intents array is not used.
                intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("needToSkipLive", true);
                intent.putExtra("typeId", b.typeId);
                startActivity(intent);
                break;
            case "5"://语音
                intents[1] = new Intent(this, SoundDetailActivity.class);
                //audioId
                intents[1].putExtra("audioId", b.typeId);
                intents[1].putExtra("position", String.valueOf(-128));
                startActivities(intents);
                break;
            case "6"://直播回放
                intents[1] = new Intent(this, PlaybackActivity.class);
                //param_live_id
                intents[1].putExtra("param_live_id", b.typeId);
                startActivities(intents);
                break;
            case "7"://视频
                Uri uri = Uri.parse("aries://com.cyvano.aries").buildUpon().appendPath("playVideoById")
                        .appendQueryParameter("param_share_url", b.shareUrl)
                        .appendQueryParameter("param_video_title", b.title)
                        .appendQueryParameter("param_video_sub_title", b.subhead)
                        .appendQueryParameter("param_video_id", b.typeId)
                        .appendQueryParameter("param_video_pic", b.shareImg).build();
                intents[1] = new Intent(this, VideoPlayByIdActivity.class);
                intents[1].setData(uri);
                startActivities(intents);
                ChatManager.getInstance().enSureConnect(true);
                break;
            default:
                startActivity(intents[0]);
                BannerClickUtils.startBannerActivity(this, b);
        }


        // Every type that does not return early ends here: the timer is cancelled and the splash
        // finishes, even when open has already finished it.
        cancel();

        finish();
    }

    private void generateVideo(String mCourseId, String bizId, String uuid) {
        Intent intent = new Intent();
        startActivities(new Intent[]{TextUtils.isEmpty(uuid) ? new Intent(this, PwdLoginActivity.class)
                : new Intent(this, MainActivity.class), intent});
        finish();
    }

    private void open() {
        goMain();
    }

    protected int doGetLayoutResId() {
        return R.layout.activity_welcome;
    }

    /**
     * After the delay, it opens MainActivity if AdvertisementService.isDownSuccess is still false
     * or the activity is being destroyed. Otherwise it starts AdvertisementActivity for a result
     * with a fade transition. It does nothing once cancel has nulled the handler.
     */
    public void timer(long milliseconds) {
        if (handler != null) {
            Log.d("AdvertisementService", "milliseconds:" + milliseconds);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog("college-tag", "AdvertisementService.isDownSuccess+" + AdvertisementService.isDownSuccess);
                    if (!AdvertisementService.isDownSuccess || isDestory) {
                        LogCatUtil.ELog("college-tag", "userID != null" + (uid != null));
                        open();
                        return;
                    }
                    if (isDestory) return;
                    startActivityForResult(new Intent(WelComeActivity.this, AdvertisementActivity.class), REQUEST_CODE);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }, milliseconds);
        }
    }

    public void cancel() {
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every pending runnable, and nulling the field
            // turns later cancel and timer calls into no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking the activity destroyed and cancelling the handler ensure that no pending timer
        // or late EventBus message opens an ad screen after destruction.
        isDestory = true;
        EventBus.getDefault().unregister(this);
        cancel();
    }

}
