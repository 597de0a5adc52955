/*
 * Shows a live session's preview page: cover, title, start time, a countdown, speaker image and an
 * optional brief image, with a share button. initData reads the live id from the query parameters.
 * refreshData fetches the preview through LivePresenter and either fills the views or shows an
 * error view whose reload calls refreshData again. The loaded preview is kept in livePrepareInfo
 * for sharing. A LiveCountDownEvent either closes the screen or opens the live session through
 * LiveUtil.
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

public class LivePreviewActivity extends BaseActivity {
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
    @BindView(R.id.id_preview_start_notice)
    TextView noticeTv;
    @BindView(R.id.id_title_brief)
    TextView id_title_brief;
    @BindView(R.id.id_preview_count_down)
    TimeCountDownView countDownView;
    @BindView(R.id.id_img_speeker)
    ImageView speekerIv;
    @BindView(R.id.id_img_brief)
    ImageView briefIv;
    /**
     * Last preview loaded successfully. It stays null until a load succeeds, and until then
     * onClickShare does nothing.
     */
    private LivePrepareInfo.LivePreview livePrepareInfo;
    private String liveId;
    private String columnId;
    private String sectionId;
    private LivePresenter livePresenter;
    private ShareUtil shareUtil;




    @Override
    public void initData() {
        liveId = getQueryParameter("param_live_id");
        columnId = getQueryParameter("param_column_Id");
        sectionId = getQueryParameter("param_section_Id");
        refreshData();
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

    @Override
    protected void initView() {

    }

    private void refreshData() {
        showLoadingDialog();
        // The presenter is created once and reused; on a retry, cancel is called on it before the
        // new request is made.
        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        } else {
            livePresenter.cancel();
        }
        livePresenter.getPreviewDetail(liveId, "", new OnResultListener<LivePrepareInfo>() {
            @Override
            public void onResult(BaseEntity<LivePrepareInfo> info) {
                dismissLoadingDialog();
                // All four checks must pass. Any failure, including a status other than SUCCESS,
                // swaps the content for the error view.
                if (info != null && "SUCCESS".equals(info.status) && info.getRt() != null && info.getRt().livePreview != null) {
                    errorView.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                    LivePrepareInfo.LivePreview livePreview = info.getRt().livePreview;
                    livePrepareInfo = livePreview;
                    // The countdown gets the reply's currentTime together with the start time. The
                    // notice below formats the same start time through new Date(long), so it is
                    // epoch milliseconds.
                    countDownView.updateView(info.currentTime, livePreview.time);
                    // The share icon is shown only when the preview has a share URL.
                    if (StringUtils.isEmpty(livePreview.shareUrl)) {
                        shareIv.setVisibility(View.GONE);
                    } else {
                        shareIv.setVisibility(View.VISIBLE);
                    }
                    ViewUtils.intoListIvHorizontal(livePreview.cover, coverView);
                    titleTv.setText(ViewUtils.getContent(livePreview.title));
                    noticeTv.setText(getResources().getString(R.string.live_preview_time_left, DateUtils.dateMMddhhmm(new Date(livePreview.time))));
                    ViewUtils.intoListIv(livePreview.speakerImageUrl,speekerIv);
                    // The brief image and its heading are shown or hidden together.
                    if(TextUtils.isEmpty(livePreview.briefImageUrl)){
                        briefIv.setVisibility(View.GONE);
                        id_title_brief.setVisibility(View.GONE);
                    }else {
                        id_title_brief.setVisibility(View.VISIBLE);
                        briefIv.setVisibility(View.VISIBLE);
                        ViewUtils.intoListIv(livePreview.briefImageUrl,briefIv);
                    }
                } else {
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
    public void onClickShare() {
        // Ignored until a preview has loaded.
        if (livePrepareInfo == null)
            return;

        checkShareUtil();
        shareUtil.showShareDialog(getWindow().getDecorView());

    }

    private void checkShareUtil() {
        if (shareUtil == null) {
            // Built only once, from the preview loaded when sharing is first used, so later
            // reloads do not change what is shared.
            shareUtil = new ShareUtil(this, livePrepareInfo.shareUrl, livePrepareInfo.title, livePrepareInfo.cover, livePrepareInfo.shareDesc);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEvent(LiveCountDownEvent event) {
        if (liveId == null || event == null)
            return;
        // If the event has a status, the screen closes. Otherwise the live session for liveId is
        // opened.
        if (event.isHasStatus()) {
                finish();
        } else {
            LiveUtil.getInstance().startLiveActivty(this, liveId, false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }
    @Override
    protected void onDestroy() {
        // The countdown is cancelled before super.onDestroy. Pending presenter and LiveUtil work
        // are cancelled after it.
        countDownView.cancel();
        super.onDestroy();
        if (livePresenter != null)
            livePresenter.cancel();
        LiveUtil.getInstance().cancel();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_live_preview;
    }

}
