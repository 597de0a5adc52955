/*
 * Shows one cached ad full-screen and reports the outcome to the caller through the activity
 * result. initData reads the ad list cached as JSON, picks one ad at random with video ads first,
 * then shows a local image with a countdown or plays a local video file. Every exit goes through
 * finishAd, and a show report is sent once the ad is set up, with the presenter answering through
 * the AdContract.IView callbacks.
 */
package com.cyvano.ad.advertisement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.cyvano.ad.ADConfig;
import com.cyvano.ad.Constants;
import com.cyvano.ad.R;
import com.cyvano.ad.bean.AdSendBean;
import com.cyvano.ad.bean.AppAdsList;
import com.cyvano.ad.net.AdContract;
import com.cyvano.ad.net.AdPresenter;
import com.lantalio.common.util.utils.ACache;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.widget.BaseVideoView;

public class AdvertisementActivity extends AppCompatActivity implements AdContract.IView {
    private ImageView imageView;
    private AppAdsList.Ads ad;
    private View fl_click;
    private RelativeLayout rlSkip;
    private AdContract.IPresenter presenter;
    private int delayTime;
    private TextView tvSkip;
    private LinearLayout llImage;
    private BaseVideoView playerView;
    private Disposable mDisposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        presenter = new AdPresenter(this);
        playerView = (BaseVideoView) findViewById(R.id.mediaplayerView);
        imageView = findViewById(R.id.iv_ad);
        fl_click = findViewById(R.id.fl_click);
        tvSkip = findViewById(R.id.tv_skip);
        rlSkip = findViewById(R.id.rl_skip);
        llImage = findViewById(R.id.ll_image);
        // Skip closes without the ad in the result; the click area only counts once an ad has been
        // chosen.
        rlSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAd(false);
            }
        });
        fl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad == null) return;
                finishAd(true);

            }
        });
        // Runs after all views are bound, since it sets their visibility and starts playback.
        initData();

    }


    public void jumpLogic(AppAdsList.Ads item) {
        if (item.skipType.equals("1")) {  //不可跳转
        } else if (item.skipType.equals("2")) {  //跳转推广页面

        } else if (item.skipType.equals("3")) {//跳转站外 url
        } else if (item.skipType.equals("4")) {  //app 校验

        } else if (item.skipType.equals("5")) {  //app 不校验
        }
    }

    /**
     * Prefers video ads: with a cache of three ads where one has type "2", that one is always
     * chosen; only when no type "2" ad exists is any cached ad picked at random.
     */
    private void initData() {
        List<AppAdsList.Ads> cache = getMessageCache();
        if (cache.size() == 0) finish();
        List<AppAdsList.Ads> listType2 = new ArrayList<>();
        for (AppAdsList.Ads item : cache
        ) {
            if ("2".equals(item.type)) listType2.add(item);
        }
        if (listType2.size() > 0) {
            int index = new Random().nextInt(listType2.size());
            ad = listType2.get(index);
        } else if (cache.size() > 0) {
            int index = new Random().nextInt(cache.size());
            ad = cache.get(index);
        } else finishAd(false);
        // With no ad chosen the activity closes at once, so the code below can rely on ad being
        // set.
        if (ad == null) {
            finishAd(false);
            return;
        }
        // Image ads load the file named by the last path segment of ad.image from the local ad
        // directory and count down displayTime seconds; the skip bar stays hidden until the first
        // tick.
        if ("1".equals(ad.type)) {
            Glide.with(this).load(new File(Constants.AD_NATIVE_DIRECTORY + "/" + getImageName(ad))).into(imageView);
            llImage.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            LogCatUtil.ELog("adac", "12");
            delayTime = ad.displayTime;
            rlSkip.setVisibility(View.GONE);
            interval();

        } else if ("2".equals(ad.type)) {
            // Video ads play the local file named videoId plus ".mp4" with no countdown; playback
            // completion or a player error closes the activity.
            playerView.setVideoUri(Uri.parse(Constants.AD_NATIVE_DIRECTORY + "/" + ad.videoId + ".mp4"), false, false);
            playerView.start();
            playerView.addVideoEventListener(new IPlayer.VideoEventListener() {
                @Override
                public void onPlayerEvent(int mediaPlayStatus, Bundle optBundle) {
                    // playback complete / error events
                    if (mediaPlayStatus == IPlayer.STATE_PLAYBACK_COMPLETE) {
                        finishAd(false);
                    } else if (mediaPlayStatus == IPlayer.STATE_ERROR) {
                        finishAd(false);
                    }
                }
            });
            llImage.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);

        }
        // The click area is shown only when the ad has a skipType, so ads without one cannot
        // produce a click result.
        fl_click.setVisibility((TextUtils.isEmpty(ad.skipType) ? View.GONE : View.VISIBLE));
        send("1");

    }

    /**
     * Returns the ads stored as a JSON array under AD_ACACHE_KEY, or an empty list when nothing is
     * cached or parsing throws.
     */
    private List<AppAdsList.Ads> getMessageCache() {
        ACache mACache = ACache.get(this, false);
        String msg = mACache.getAsString(Constants.AD_ACACHE_KEY);
        List<AppAdsList.Ads> listsMsg = new ArrayList<>();
        if (!TextUtils.isEmpty(msg)) {
            try {
                List<AppAdsList.Ads> temp = GsonFactory.DEFAULT.fromJson(msg, new TypeToken<List<AppAdsList.Ads>>() {
                }.getType());
                for (AppAdsList.Ads item : temp
                ) {
                    listsMsg.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listsMsg;
    }

    /**
     * Maps "1" to a show report and "2" to a click report; other numbers do nothing, an empty
     * string throws IllegalArgumentException, and a non-numeric one throws NumberFormatException
     * from Integer.valueOf.
     */
    private void send(String type) {
        if (StringUtils.isEmpty(type)) {
            throw new IllegalArgumentException("cast to integer is cant null or unNumber");
        } else {
            int resourceType = Integer.valueOf(type);
            switch (resourceType) {
                case 1:
                    adShow();
                    break;
                case 2:
                    adClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both reports use the chosen ad's id with the client type and uuid from ADConfig, so ad must
     * be set first.
     */
    private void adClick() {
        presenter.analyticsClick(ad.id, ADConfig.clientType, ADConfig.uuid);
    }

    private void adShow() {
        presenter.analyticsShow(ad.id, ADConfig.clientType, ADConfig.uuid);
    }

    /**
     * The result code is always AD_RESULT_KEY; only a click sends the click report and puts the ad
     * under AD_BUNDER_KEY in the result intent.
     */
    private void finishAd(boolean isClick) {
        Intent intent = new Intent();
        if (isClick) {
            send("2");
            intent.putExtra(Constants.AD_BUNDER_KEY, ad);
        }
        setResult(Constants.AD_RESULT_KEY, intent);
        finish();
    }

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Ticks once per second on the main thread, showing the remaining seconds and then
     * decrementing. With displayTime 3 the label reads 3, 2, 1, 0 and the fourth tick drops
     * delayTime to -1, so the ad closes about four seconds after it appears.
     */
    private void interval() {
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept apart from compositeDisposable so cancel can stop the countdown.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvSkip.setText("跳过 " + delayTime + "s");
                        rlSkip.setVisibility(View.VISIBLE);
                        delayTime--;
                        // Called directly because interval never completes on its own.
                        if (delayTime < 0) onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        finishAd(false);
                        cancel();
                    }
                });

    }

    /**
     * Has no effect when the countdown was never started or is already disposed.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onAdList(Object o) {

    }

    /**
     * Logs the show report outcome from rt.resultStatus, "1" for success and "0" for failure; any
     * object that is not an AdSendBean is logged as a failed request.
     */
    @Override
    public void onAdShow(Object o) {
        if (o instanceof AdSendBean) {
            AdSendBean data = (AdSendBean) o;
            if (null != data && null != data.rt) {
                if ("1".equals(data.rt.resultStatus)) {
                    LogCatUtil.DLog("college-tag", "展示统计success");
                } else if ("0".equals(data.rt.resultStatus)) {
                    LogCatUtil.DLog("college-tag", "展示统计failed");
                }
            }
        } else {
            LogCatUtil.DLog("college-tag", "展示接口失败");

        }
    }

    @Override
    public void onAdCLick(Object o) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only video ads resume the player; image ads have nothing to restart.
        if (ad != null && "2".equals(ad.type)) playerView.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        playerView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.destroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        cancel();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's key-down is reported as handled here; other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes the ad the same way as skip, with no ad in the result.
        super.onBackPressed();
        finishAd(false);

    }

    /**
     * Takes the text after the last '/', so "a/b/c.jpg" gives "c.jpg" and a value without '/' is
     * returned whole.
     */
    private String getImageName(AppAdsList.Ads ads) {
        String[] strings = ads.image.split("/");
        return strings[strings.length - 1];

    }
}
