/*
 * Shows the preview of a scheduled live session. initData reads the live and company ids from the
 * query, then refreshData loads the preview details through a LivePresenter and fills the views.
 * If loading fails, it shows the error view, whose reload calls refreshData again. The loaded
 * preview is kept in livePrepareInfo and later feeds the share dialog. A main-thread countdown
 * event either closes the screen or starts the live activity. onDestroy cancels the countdown
 * view, the presenter request and LiveUtil.
 */
package com.cyvano.aries.module.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.live.LivePrepareInfo;
import com.aries.common.event.LiveCountDownEvent;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonErrorView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.live.widget.TimeCountDownView;
import com.cyvano.aries.module.share.ShareUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyLivePreviewActivity extends BaseActivity {

    @BindView(R.id.iv_preview_share)
    ImageView shareIv;
    @BindView(R.id.id_error_view)
    CommonErrorView errorView;
    @BindView(R.id.id_content_container)
    ConstraintLayout contentContainer;
    @BindView(R.id.id_preview_cover)
    ImageView coverView;
    @BindView(R.id.id_preview_title)
    TextView titleTv;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.id_preview_start_notice)
    TextView noticeTv;
    @BindView(R.id.id_preview_count_down)
    TimeCountDownView countDownView;
    @BindView(R.id.id_img_brief)
    ImageView briefIv;

    private String liveId;
    private String companyId;
    private LivePresenter livePresenter;
    /**
     * Null until the first successful load. Share clicks are ignored while it is null.
     */
    private LivePrepareInfo.LivePreview livePrepareInfo;
    /**
     * Built lazily on the first share click and then reused, so it keeps the share data from the
     * load current at that moment.
     */
    private ShareUtil shareUtil;

    @Override
    public void initData() {
        liveId = getQueryParameter("param_live_id");
        companyId = getQueryParameter("param_company_id");
        // refreshData sends liveId, so both ids must be read before it runs.
        refreshData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        errorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                refreshData();
            }
        });
    }

    private void refreshData(){
        showLoadingDialog();
        // One presenter is reused across reloads. Any earlier request is cancelled before the new
        // one is issued.
        if(livePresenter == null){
            livePresenter = new LivePresenter();
        }else{
            livePresenter.cancel();
        }

        livePresenter.getPreviewDetail2(liveId, new OnResultListener<LivePrepareInfo>() {
            @Override
            public void onResult(BaseEntity<LivePrepareInfo> entity) {
                dismissLoadingDialog();
                // Content is shown only when the status is exactly "SUCCESS" and both rt and
                // livePreview are non-null. A null entity or any other status shows the error view
                // instead.
                if(entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null && entity.getRt().livePreview != null){
                    errorView.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                    livePrepareInfo = entity.getRt().livePreview;

                    // The countdown runs from the server's currentTime rather than the device
                    // clock, counting toward the preview's start time.
                    countDownView.updateView(entity.currentTime,livePrepareInfo.time);
                    // With no share URL the share icon is hidden, so onClickShare cannot fire.
                    if(StringUtils.isEmpty(livePrepareInfo.shareUrl)){
                        shareIv.setVisibility(View.GONE);
                    }else {
                        shareIv.setVisibility(View.VISIBLE);
                    }

                    tv_desc.setText(livePrepareInfo.liveIntroduced);
                    ViewUtils.intoListIvHorizontal(livePrepareInfo.cover,coverView);
                    titleTv.setText(ViewUtils.getContent(livePrepareInfo.title));
                    noticeTv.setText(getResources().getString(R.string.live_preview_time_left, DateUtils.dateMMddhhmm(new Date(livePrepareInfo.time))));
                    // An empty or null brief image URL hides the image view.
                    if(TextUtils.isEmpty(livePrepareInfo.briefImageUrl)){
                        briefIv.setVisibility(View.GONE);
                    }else {
                        ViewUtils.intoListIv(livePrepareInfo.briefImageUrl,briefIv);
                    }
                }else{
                    errorView.setVisibility(View.VISIBLE);
                    contentContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_preview_back)
    public void onClickBack(){
        finish();
    }

    @OnClick(R.id.iv_preview_share)
    public void onClickShare(){
        // Ignored until a preview has loaded, because ShareUtil is built from livePrepareInfo's
        // fields.
        if(livePrepareInfo != null){
            checkShareUtil();
            shareUtil.showShareDialog(getWindow().getDecorView());
        }
    }

    private void checkShareUtil(){
        if(shareUtil == null){
            shareUtil = new ShareUtil(this,livePrepareInfo.shareUrl,livePrepareInfo.title,livePrepareInfo.cover,livePrepareInfo.shareDesc);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEvent(LiveCountDownEvent countDownEvent){
        // Events are ignored when no live id was given or the event is null.
        if(liveId == null){
            return;
        }else if(countDownEvent == null){
            return;
        }
        // An event that carries a status finishes the preview. Without one, the live activity is
        // started for this live and company.
        if(countDownEvent.isHasStatus()){
            finish();
        }else{
            //开启直播...
            LiveUtil.getInstance().startLiveActivty(this,liveId,false,true,companyId,"-1");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The share helper is paused only if a share click ever created it.
        if(shareUtil != null){
            shareUtil.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped first. The pending preview request and the LiveUtil work are
        // cancelled after super.onDestroy.
        countDownView.cancel();
        super.onDestroy();
        if(livePresenter != null){
            livePresenter.cancel();
        }
        LiveUtil.getInstance().cancel();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_live_preview;
    }
}
