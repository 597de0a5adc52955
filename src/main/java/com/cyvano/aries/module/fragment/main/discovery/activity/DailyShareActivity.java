/*
 * Shows a daily sentence as a shareable page: initData fetches the day's sentence from
 * StudyPresenter, copies it into the DailyShareParams passed in the intent, loads the background
 * image into ivShareBg and loads the QR image into mshareBitmap. Tapping the share button captures
 * the window once, uses a blurred copy as the backdrop and slides four platform buttons up one
 * after another; dismissing runs that cascade in reverse and fades the panel out. Picking a
 * platform checks that its app is installed, sends the QR bitmap through UMeng's ShareAction and
 * records a share event. Without a user id, read and share events are cached locally with a
 * running count; with a user id they are posted through CommonPresenter. The isDestory flag and
 * the shareGeneration counter stop animator callbacks from touching views after the activity is
 * destroyed or after the panel is reopened.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.BannerBean;
import com.aries.common.config.AudioConfig;
import com.aries.common.config.EventConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;
import com.cyvano.aries.module.common.bean.UserAction;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.contract.CommonContract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.service.analytics.AnalyticsUtil;
import com.cyvano.aries.utils.FastBlur;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.AppUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class DailyShareActivity extends BaseActivity {


    @BindView(R.id.rl_share_view)
    ImageView ivShareView;

    @BindView(R.id.iv_share_bg)
    ImageView ivShareBg;

    @BindView(R.id.iv_daily_blur_bg)
    RelativeLayout ivBlurView;

    @BindView(R.id.ll_share_container)
    LinearLayout llShareContainer;

    @BindView(R.id.ll_share_view)
    LinearLayout llShareView;


    @BindView(R.id.rl_share_btn)
    RelativeLayout rlShareBtn;

    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_share_weichat)
    ImageView ivWechat;

    @BindView(R.id.iv_share_friends)
    ImageView ivFriends;

    @BindView(R.id.iv_share_qq)
    ImageView ivQq;

    @BindView(R.id.iv_share_sina)
    ImageView ivSina;

    @BindView(R.id.tv_dismiss)
    TextView tvDismiss;


    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;


    /**
     * Platform picked in onViewClicked; initShareInfo reads it, so it must be set before that
     * call.
     */
    private SHARE_MEDIA share_media;
    private UMShareListener shareListener;
    /**
     * Shown by the share listener's onStart and closed on result, error, cancel or onPause; it is
     * created in initData, so onPause needs initData to have run.
     */
    private ProgressDialog dialog;//分享等待框
    /**
     * Empty when no "user_info_id" is stored; that empty value sends events to the local cache
     * instead of to the presenter.
     */
    private String uid;
    /**
     * Created in initListener and started with dissmissAnimator on every dismiss; both run for 600
     * ms.
     */
    private ValueAnimator showAnimator;
    /**
     * Fades llShareView and the blur layer from 1 to 0, then resets the panel in its end listener.
     */
    private ValueAnimator dissmissAnimator;
    /**
     * Holds only the two 600 ms animators; the per-button slide animators are never added, so
     * cancelling this list does not stop them.
     */
    private List<ValueAnimator> mAnimators = new ArrayList<>();

    /**
     * Window capture taken on the first share tap and reused on later opens, because screenshot()
     * only captures while this is null; it is recycled in onDestroy.
     */
    private Bitmap shareBitMap;
    /**
     * Read from the "daily_share_content" intent extra; when it is null, the server data, the
     * background, the read event and the QR loads are all skipped.
     */
    private DailyShareParams dailyShareContent;
    /**
     * The QR image, filled asynchronously by Glide. While it is null, a share tap
     * only logs and nothing is sent.
     */
    Bitmap mshareBitmap;
    /**
     * Milliseconds for each button slide. The four buttons run one after another, so a full
     * cascade takes about 4 × 200 = 800 ms.
     */
    private int duration = 200;
    /**
     * Resting Y of the WeChat button, captured on the first open and used as the target Y for all
     * four buttons. Zero after the int cast means it has not been captured yet.
     */
    private float shareBtnY = 0;
    private StudyPresenter mPresenter;
    private CommonContract.IPresenter commonPresenter;
    /**
     * Set in onDestroy so that animator callbacks still queued return before they touch views.
     */
    private boolean isDestory = false;
    /**
     * Bumped on each share-panel open so a dismiss cascade still running from an earlier close
     * stops touching the buttons and container.
     */
    private int shareGeneration = 0;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_daily_share;
    }

    @Override
    protected void initView() {

    }

    /**
     * Builds the dialog, then reads uid and the intent extra before the request, because the
     * callback needs both.
     */
    @Override
    public void initData() {
        dialog = new ProgressDialog(DailyShareActivity.this);
        uid = PreferenceHelper.getString("user_info_id", "");
        dailyShareContent = (DailyShareParams) getIntent().getSerializableExtra("daily_share_content");
        mPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onDailySentenceAndInfo(Object object) {
                // Any other result, null included since instanceof fails for null, falls back to
                // the data that came with the intent.
                if (object instanceof SentenceAndDiscoveryInfo) {
                    SentenceAndDiscoveryInfo info = (SentenceAndDiscoveryInfo) object;
                    // A SentenceAndDiscoveryInfo whose rt or nested info is null takes neither
                    // branch, so no background or QR bitmap is loaded.
                    if (null != info && null != info.rt && null != info.rt.dailySentenceAndDiscoveryInfo) {
                        perfromData(info.rt);
                    }
                } else {
                    // Fallback path: the QR and background come from the intent's own URLs.
                    loadShareBitmap();
                    initBitmapView();
                }

            }

            @Override
            public void onRequestBanner(BaseEntity<BannerBean> info, String message) {
            }
        });

        mPresenter.getDailySentenceAndDiscoveryInfo();
    }

    /**
     * Overwrites the intent's params with the server's values so that later sharing and analytics
     * use the server's id and QR URL. It returns early without an intent extra, which drops the
     * server data.
     */
    public void perfromData(SentenceAndDiscoveryInfo.RT sentenceInfos) {
        if (null == dailyShareContent) {
            return;
        }
        dailyShareContent.id = sentenceInfos.dailySentenceAndDiscoveryInfo.id;
        dailyShareContent.date = StringUtils.isEmpty(
                sentenceInfos.dailySentenceAndDiscoveryInfo.date + "") ? System.currentTimeMillis() :
                Long.valueOf(sentenceInfos.dailySentenceAndDiscoveryInfo.date);
        dailyShareContent.backImg_V2 = sentenceInfos.dailySentenceAndDiscoveryInfo.backImg_V2;
        dailyShareContent.firstRef = sentenceInfos.dailySentenceAndDiscoveryInfo.firstRef;
        dailyShareContent.secondRef = sentenceInfos.dailySentenceAndDiscoveryInfo.secondRef;
        dailyShareContent.content = sentenceInfos.dailySentenceAndDiscoveryInfo.content;
        dailyShareContent.shareQCImg = sentenceInfos.dailySentenceAndDiscoveryInfo.shareQCImg;
        // The target is not bound to a view, so the decoded bitmap is kept in mshareBitmap for
        // initShareInfo. initBitmapView below runs at once, without waiting for this load.
        Glide.with(DailyShareActivity.this).asBitmap().load(sentenceInfos.dailySentenceAndDiscoveryInfo.shareQCImg).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (null == resource) {
                            return;
                        }
                        mshareBitmap = resource;
                    }


                });
        initBitmapView();
    }

    /**
     * Loads the QR from the intent's URL into mshareBitmap; it is used when the server result is
     * not usable.
     */
    private void loadShareBitmap() {
        if (null == dailyShareContent) {
            return;
        }
        Glide.with(DailyShareActivity.this).asBitmap().load(dailyShareContent.shareQCImg).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (null != resource) {
                            mshareBitmap = resource;
                        }
                    }
                });
    }

    /**
     * Uses only backImg_V2 visibly: it loads that image into ivShareBg when it is non-empty. The
     * other values computed here are not written to any view.
     */
    public void initBitmapView() {
        if (null != dailyShareContent) {
            String content = StringUtils.isEmpty(dailyShareContent.content) ? "" : dailyShareContent.content;
            String firstRef = StringUtils.isEmpty(dailyShareContent.firstRef) ? "" : dailyShareContent.firstRef;
            String secondRef = StringUtils.isEmpty(dailyShareContent.secondRef) ? "" : dailyShareContent.secondRef;
            if (!StringUtils.isEmpty(dailyShareContent.backImg_V2)) {
                // DiskCacheStrategy.ALL keeps both the source and the decoded image, so later
                // loads of the same URL can come from disk.
                Glide.with(DailyShareActivity.this).load(dailyShareContent.backImg_V2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShareBg);
            }
            long longDate = System.currentTimeMillis();

            if (!StringUtils.isEmpty(dailyShareContent.date + "")) {
                longDate = Long.valueOf(dailyShareContent.date);
            }

        }

    }


    /**
     * Posts one event with number fixed at 1, serialized as a one-element JSON list. It needs
     * commonPresenter from initListener and a non-null dailyShareContent for its id.
     */
    private void analyticsData(int type) {
        DiscoveryAnalytics.Analytics s = new DiscoveryAnalytics.Analytics();
        s.number = 1;
        s.mainId = dailyShareContent.id;
        s.userId = uid;
        s.type = type;
        List<DiscoveryAnalytics.Analytics> list = new ArrayList<>();
        list.add(s);
        String data = GsonFactory.DEFAULT.toJson(list);
        LogCatUtil.DLog("AnalyticsUtil", "s = " + data);
        commonPresenter.discoveryUserAction(data);

    }

    @OnClick({com.dordenex.college.R.id.rl_back, R.id.rl_share_btn, R.id.tv_dismiss,
            R.id.iv_share_weichat, R.id.iv_share_friends, R.id.iv_share_qq, R.id.iv_share_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back: {
                // When AudioConfig.isLaunchMain is false, MainActivity is started before this
                // screen finishes; otherwise the screen just finishes.
                if (!AudioConfig.isLaunchMain){
                    startActivity(new Intent(DailyShareActivity.this, MainActivity.class));
                }
                finish();
                break;
            }
            case R.id.rl_share_btn: {
                // The share button stays disabled while the panel is open, so a second tap cannot
                // stack another screenshot and cascade; the dismiss fade's end listener re-enables
                // it.
                tvDismiss.setEnabled(true);
                rlShareBtn.setEnabled(false);
                shareDailyContent();
                break;
            }
            case R.id.tv_dismiss: {
                // Disabled first so that repeated taps cannot start overlapping dismiss cascades.
                tvDismiss.setEnabled(false);
                dismissWithAnimator();
                break;
            }
            case R.id.iv_share_weichat: {
                // On a missing app it shows a toast and returns, leaving the panel open.
                // initShareInfo checks WeChat and QQ again itself.
                if (!AppUtils.isInstalled(this, "com.tencent.mm")) {
                    showToast(R.string.common_install_weixin);
                    return;
                }
                share_media = SHARE_MEDIA.WEIXIN;
                initShareInfo();
                break;
            }
            case R.id.iv_share_friends: {
                if (!AppUtils.isInstalled(this, "com.tencent.mm")) {
                    showToast(R.string.common_install_weixin);
                    return;
                }
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                initShareInfo();
                break;
            }
            case R.id.iv_share_qq: {
                if (!AppUtils.isInstalled(this, "com.tencent.mobileqq")) {
                    showToast(R.string.common_install_qq);
                    return;
                }
                share_media = SHARE_MEDIA.QQ;
                initShareInfo();
                break;
            }
            case R.id.iv_share_sina: {

                if (!AppUtils.isInstalled(this, "com.sina.weibo")) {
                    showToast(R.string.common_install_sina);
                    return;
                }
                share_media = SHARE_MEDIA.SINA;
                initShareInfo();
                break;
            }
        }
    }

    /**
     * Starts the 600 ms fade together with the button cascade, beginning at step 3 (Sina) and
     * ending at step 0. It needs the animators built in initListener.
     */
    private void dismissWithAnimator() {
        dissmissAnimator.start();
        showAnimator.start();
        dismissShareBtnAnim(3);

    }

    /**
     * Incrementing first makes any dismiss cascade still running see a stale generation and stop
     * moving buttons or hiding the container.
     */
    private void shareDailyContent() {
        shareGeneration++;
        // On Android, cancel() also calls onAnimationEnd, so a running dismiss fade hides the
        // panel here. screenshot() below then makes it visible again, so this order must hold.
        for (ValueAnimator an : mAnimators) {
            if (null != an) {
                an.cancel();
            }
        }
        // A cancelled fade can leave a partial alpha such as 0.4; both views are reset to fully
        // opaque before they are shown.
        llShareView.setAlpha(1);
        llShareContainer.setAlpha(1);
        // Hidden before screenshot() runs, then shown again by the dismiss fade's end listener.
        rlTitle.setVisibility(View.INVISIBLE);
        screenshot();
    }

    @Override
    protected void initListener() {

        // Each frame applies the same alpha to the share view and the blur layer, so both fade
        // together from 1 to 0.
        dissmissAnimator = ValueAnimator.ofFloat(1, 0).setDuration(600);
        dissmissAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isDestory) {
                    return;
                }
                float f = (float) animation.getAnimatedValue();
                llShareView.setAlpha(f);
                ivBlurView.setAlpha(f);

            }
        });
        dissmissAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isDestory) {
                    return;
                }
                // Restoring alpha to 1 after hiding means the next open starts opaque even without
                // the reset in shareDailyContent.
                llShareView.setVisibility(View.GONE);
                llShareContainer.setVisibility(View.GONE);
                llShareView.setAlpha(1);
                llShareContainer.setAlpha(1);
                rlTitle.setVisibility(View.VISIBLE);
                rlShareBtn.setEnabled(true);
                ivWechat.setVisibility(View.INVISIBLE);
                ivFriends.setVisibility(View.INVISIBLE);
                ivQq.setVisibility(View.INVISIBLE);


            }
        });

        showAnimator = ValueAnimator.ofFloat(0, 1).setDuration(600);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();

            }
        });

        // Registered so that shareDailyContent and onDestroy can cancel both animators.
        mAnimators.add(showAnimator);
        mAnimators.add(dissmissAnimator);


        // analyticsData depends on this presenter, so events posted before initListener runs would
        // fail.
        commonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onDiscoveryUserAction(BaseEntity<UserAction> obj, String message) {
                super.onDiscoveryUserAction(obj, message);

            }
        });

        /**
         * 如打开页面，未登陆，缓存一次数据
         */
        if (null != dailyShareContent) {
            // Anonymous opens keep a running total in preferences. For example, the third open
            // without a user id stores 3 and caches an event with number 3, while a logged-in open
            // posts number 1.
            if (StringUtils.isEmpty(uid)) {

                int curRead = PreferenceHelper.getInt(EventConfig.EVENT_DAILY_SHARE_READ_COUNT, 0) + 1;
                PreferenceHelper.setInt(EventConfig.EVENT_DAILY_SHARE_READ_COUNT, curRead);

                DiscoveryAnalytics.Analytics s = new DiscoveryAnalytics.Analytics();
                s.number = curRead;
                s.mainId = dailyShareContent.id;
                s.type = EventConfig.EVENT_DAILY_SHARE_TYPE_READ;
                s.userId = "";
                AnalyticsUtil.getInstance().cacheData(s);
            } else {
                analyticsData(EventConfig.EVENT_DAILY_SHARE_TYPE_READ);
            }
        }

    }

    /**
     * The flag is set right after super, so animator callbacks that check it return once the views
     * are torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
        if (null != commonPresenter) {
            commonPresenter.clear();
        }
        // Cancelling fires the fade's onAnimationEnd, which returns early because isDestory is
        // already true.
        for (ValueAnimator an : mAnimators) {
            if (null != an) {
                an.cancel();
            }
        }

        // Any exception from recycling is swallowed, so destroy carries on to release the study
        // presenter.
        try {
            if (shareBitMap != null) {
                shareBitMap.recycle();
                shareBitMap = null;
            }
        } catch (Exception e) {
        }
        if (null != mPresenter) {
            mPresenter.destroy();
        }
    }


    /**
     * The first call captures the decor view's drawing cache and crops off the status bar. For
     * example, a 1080×1920 display with frame.top 72 gives a 1080×1848 bitmap taken from y = 72.
     * Later calls reuse that bitmap, even if the screen has changed since.
     */
    private void screenshot() {
        if (shareBitMap == null) {
            View view = getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bmp = view.getDrawingCache();
            //截掉statusBar
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            LogCatUtil.DLog("college-tag", statusBarHeight + "");
            shareBitMap = Bitmap.createBitmap(bmp, 0, statusBarHeight, getWindowManager().getDefaultDisplay()
                    .getWidth(), getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
        }
        // Every step below is inside the catch, so a null dailyShareContent throws at the Glide
        // call and the button cascade and blurred backdrop are skipped.
        try {
            llShareContainer.setVisibility(View.VISIBLE);
            llShareView.setVisibility(View.VISIBLE);
            ivShareView.setVisibility(View.VISIBLE);
            Glide.with(this).load(dailyShareContent.shareQCImg).diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(ivShareView);
            // Starts the slide-in chain at the WeChat button; each step starts the next one when
            // it ends.
            startShareBtnAnim(0);
            Bitmap fastBmp = blur(shareBitMap);
            ivShareBg.setBackground(new BitmapDrawable(getResources(), fastBmp));
            ivBlurView.setAlpha(1);
            ivBlurView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }


    /**
     * Steps 0 to 3 map to WeChat, Moments, QQ and Sina. Each step makes its button visible and
     * slides it from the screen height up to shareBtnY over duration ms. Any other step value
     * creates no animator and ends the chain.
     */
    private void startShareBtnAnim(final int step) {
        if (isDestory) {
            return;
        }
        // Read once, before any button has moved; all four buttons then share this Y, so they are
        // assumed to sit in one row.
        if ((int) shareBtnY == 0) {
            shareBtnY = ivWechat.getY();
        }
        ValueAnimator animator = null;
        switch (step) {
            case 0: {
                ivWechat.setVisibility(View.VISIBLE);
                animator = ValueAnimator.ofFloat(DensityUtil.getScreenHeight(), shareBtnY).setDuration(duration);
                break;
            }
            case 1: {
                ivFriends.setVisibility(View.VISIBLE);
                animator = ValueAnimator.ofFloat(DensityUtil.getScreenHeight(), shareBtnY).setDuration(duration);
                break;
            }
            case 2: {
                ivQq.setVisibility(View.VISIBLE);
                animator = ValueAnimator.ofFloat(DensityUtil.getScreenHeight(), shareBtnY).setDuration(duration);
                break;
            }
            case 3: {
                ivSina.setVisibility(View.VISIBLE);
                animator = ValueAnimator.ofFloat(DensityUtil.getScreenHeight(), shareBtnY).setDuration(duration);
                break;
            }
        }

        if (animator != null) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isDestory) {
                        return;
                    }
                    float val = (float) animation.getAnimatedValue();
                    switch (step) {
                        case 0: {
                            ivWechat.setY(val);
                            break;
                        }
                        case 1: {
                            ivFriends.setY(val);
                            break;
                        }
                        case 2: {
                            ivQq.setY(val);
                            break;
                        }
                        case 3: {
                            ivSina.setY(val);
                            break;
                        }
                    }
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Chains the steps 0→1→2→3; step 3 is the last and starts nothing.
                    switch (step) {
                        case 0: {
                            startShareBtnAnim(1);
                            break;
                        }
                        case 1: {
                            startShareBtnAnim(2);
                            break;
                        }
                        case 2: {
                            startShareBtnAnim(3);
                            break;
                        }
                        case 3: {

                            break;
                        }
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Runs the reverse of the slide-in: step 3 ends by starting step 2, and so on down to step 0.
     * Each step slides its button from its current Y to the screen height.
     */
    private void dismissShareBtnAnim(final int step) {
        if (isDestory) {
            return;
        }
        // Captured per step; if shareDailyContent increments the counter while this step runs, its
        // updates and its chaining are ignored.
        final int gen = shareGeneration;
        ValueAnimator animator = null;
        switch (step) {
            case 0: {
                animator = ValueAnimator.ofFloat(ivWechat.getY(), DensityUtil.getScreenHeight()).setDuration(duration);
                break;
            }
            case 1: {
                animator = ValueAnimator.ofFloat(ivFriends.getY(), DensityUtil.getScreenHeight()).setDuration(duration);
                break;
            }
            case 2: {
                animator = ValueAnimator.ofFloat(ivQq.getY(), DensityUtil.getScreenHeight()).setDuration(duration);
                break;
            }
            case 3: {
                animator = ValueAnimator.ofFloat(ivSina.getY(), DensityUtil.getScreenHeight()).setDuration(duration);
                break;
            }
        }

        if (animator != null) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // A stale generation means the panel was reopened; moving the button now would
                    // pull it off the new slide-in.
                    if (isDestory || gen != shareGeneration) {
                        return;
                    }
                    float val = (float) animation.getAnimatedValue();
                    switch (step) {
                        case 0: {
                            ivWechat.setY(val);
                            break;
                        }
                        case 1: {
                            ivFriends.setY(val);
                            break;
                        }
                        case 2: {
                            ivQq.setY(val);
                            break;
                        }
                        case 3: {
                            ivSina.setY(val);
                            break;
                        }
                    }
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A stale generation stops the chain here, so a reopened panel's container is
                    // not set INVISIBLE by an old cascade.
                    if (gen != shareGeneration) {
                        return;
                    }
                    switch (step) {
                        case 0: {
                            // Step 0 is the last step: the WeChat button goes GONE rather than
                            // INVISIBLE, and the whole container is hidden.
                            ivWechat.setVisibility(View.GONE);
                            llShareContainer.setVisibility(View.INVISIBLE);
                            break;
                        }
                        case 1: {
                            ivFriends.setVisibility(View.INVISIBLE);
                            dismissShareBtnAnim(0);
                            break;
                        }
                        case 2: {
                            ivQq.setVisibility(View.INVISIBLE);
                            dismissShareBtnAnim(1);
                            break;
                        }
                        case 3: {
                            ivSina.setVisibility(View.INVISIBLE);
                            dismissShareBtnAnim(2);
                            break;
                        }
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Builds a listener that shows the wait dialog on start and closes it on result, error or
     * cancel, with a success toast on result. It checks the app is installed for WeChat and QQ,
     * though not for Sina, and closes the panel if the app is missing. Any exception is only
     * logged.
     */
    private void initShareInfo() {
        try {
            LogCatUtil.DLog("college-tag", "initShareInfo....");
            shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    SocializeUtils.safeShowDialog(dialog);

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showToast("分享成功");
                    SocializeUtils.safeCloseDialog(dialog);

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    SocializeUtils.safeCloseDialog(dialog);

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    SocializeUtils.safeCloseDialog(dialog);

                }
            };
            boolean canShare = true;
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (!AppUtils.isInstalled(this, "com.tencent.mm")) {
                    showToast("请先安装最新版微信");
                    canShare = false;
                }
            }
            if (share_media == SHARE_MEDIA.QQ) {
                if (!AppUtils.isInstalled(this, "com.tencent.mobileqq")) {
                    showToast("请先安装最新版QQ");
                    canShare = false;
                }
            }
            if (!canShare) {
                dismissWithAnimator();
                return;
            }
            pd.show();

            // The QR bitmap is only present after Glide's asynchronous load; before that, the tap
            // only logs.
            if (null != mshareBitmap) {

                // The same QR bitmap serves as both the image and its thumbnail.
                UMImage image = new UMImage(this, mshareBitmap);
                image.setThumb(new UMImage(this, mshareBitmap));
                new ShareAction(this).withMedia(image).setPlatform(share_media).setCallback(shareListener).share();
                // Disabled because dismissWithAnimator below already starts the close, and a
                // second tap would start another cascade.
                tvDismiss.setEnabled(false);
                pd.dismiss();
                dismissWithAnimator();

                // Uses the same scheme as the read event, with its own preference key for the
                // running share count.
                if (StringUtils.isEmpty(uid)) {
                    int curShare = PreferenceHelper.getInt(EventConfig.EVENT_DAILY_SHARE_SHARE_COUNT, 0) + 1;
                    PreferenceHelper.setInt(EventConfig.EVENT_DAILY_SHARE_SHARE_COUNT, curShare);
                    DiscoveryAnalytics.Analytics s = new DiscoveryAnalytics.Analytics();
                    s.number = curShare;
                    s.mainId = dailyShareContent.id;
                    s.type = EventConfig.EVENT_DAILY_SHARE_TYPE_SHARE;
                    s.userId = "";
                    AnalyticsUtil.getInstance().cacheData(s);
                } else {
                    analyticsData(EventConfig.EVENT_DAILY_SHARE_TYPE_SHARE);
                }
            } else {
                pd.dismiss();
                LogCatUtil.DLog("college-tag", " bitmap is null");
            }

        } catch (Exception e) {
            LogCatUtil.DLog("college-tag", "e: " + e.getLocalizedMessage());
        }
    }

    /**
     * Draws the screenshot at full size, then places the QR 120 dp in from the right and bottom
     * edges. For example, at density 3 on a 1080×1848 capture, 120 dp is 360 px, so the QR's
     * top-left corner is at (720, 1488). It needs shareBitMap to be set.
     */
    private Bitmap mergeBitmap(Bitmap qrBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(shareBitMap.getWidth(), shareBitMap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(shareBitMap, 0, 0, null);
        canvas.drawBitmap(qrBitmap, shareBitMap.getWidth() - DensityUtil.dip2px(120), shareBitMap.getHeight() - DensityUtil.dip2px(120), null);
        return bitmap;
    }

    private Bitmap blur(Bitmap bkg) {
        // extractThumbnail center-crops to 100×100, so blurring costs the same on any screen size;
        // the BitmapDrawable background stretches the result back to the view's size.
        Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(bkg, 100, 100);
        Bitmap overlay = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        // Radius 10 on a 100×100 image blurs heavily compared with the same radius at full
        // resolution.
        Bitmap outBitmap = FastBlur.doBlur(overlay, 10, true);
        canvas.save();
        // (int)(255 × 0.4f) truncates to 102, which draws black at about 40% opacity over the
        // canvas.
        canvas.drawARGB((int) (255 * 0.4f), 0, 0, 0);
        canvas.restore();
        return outBitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!AudioConfig.isLaunchMain){
            startActivity(new Intent(DailyShareActivity.this,MainActivity.class));
            finish();
            return true;
        }else {
            return   super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog.isShowing()) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    }


}
