/*
 * Shows a dialogue page built on a base list activity: a header with a banner, a video list and a
 * guest card sits above a list of reviews. refreshData resets paging, creates the presenter once,
 * and sends the banner, video and guest requests for the current activityId and uid, each with its
 * own callback that updates only its own header part. It then calls loadMainListData, which
 * loadMoreData also uses. Tapping a review replaces activityId and reloads the whole page. The
 * banner's animation is turned off in onPause and back on in onResume.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.ConvesationBossGuestList;
import com.aries.common.bean.ConvesationBossReviewList;
import com.aries.common.bean.ConvesationBossVideoList;
import com.aries.common.service.OnResultListener;
import com.aries.common.widget.CommonBannerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.ConversationBossReviewAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.ConversationBossVideoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

public class ConversationBossActivity
    extends CommBaseListActivity<ConvesationBossReviewList.ConvesationBossReview, ConversationBossReviewAdapter> {

  RecyclerView rvVideoConverBoss;
  CommonBannerView bannerView;
  private boolean playerInitialized = false;
  private ViewStub vsGuest;
  private View guestView;
  /**
   * Set to 0 on every refresh and main-list load.
   */
  private int pageIndex;
  private MainDiscoveryPresenter mPresenter;
  private String activityId;
  private String uid;
  private TextView tv_alter_guest;
  private TextView tv_alter_review;
  private ConversationBossVideoAdapter mVideoAdapter;
  private CommonBannerListener mBannerListener;

  /**
   * The "activityId" extra written here is read back in initCustomView.
   */
  public static Intent createIntent(Context context, String activityId) {
    Intent intent = new Intent(context, ConversationBossActivity.class);
    intent.putExtra("activityId", activityId);
    return intent;
  }

  /**
   * Hides the review label, resets the page index, passes null to fillLoadData and turns load-more
   * off; load-more requests end up here too.
   */
  private void loadMainListData() {
    tv_alter_review.setVisibility(View.GONE);
    pageIndex = 0;
    fillLoadData(null);
    mAdapter.setEnableLoadMore(false);
  }

  private void initBanner(BannerBean bannerBean) {
    // This method only ever makes the banner visible; an empty list leaves its visibility as it
    // was.
    if (bannerBean.bannerList.size() > 0) {
      bannerView.setVisibility(View.VISIBLE);
    }
    // The previous listener is released before a new one is created, so repeated refreshes leave
    // only one listener attached to the banner.
    if (mBannerListener != null) {
      mBannerListener.destory();
    }
    mBannerListener = new CommonBannerListener() {
      @Override
      public void onBannerClick(int position, BannerBean.Banner data) {
        super.onBannerClick(position, data);
        BannerClickUtils.startBannerActivity(ConversationBossActivity.this, data);
      }
    };
    bannerView.setData(bannerBean.bannerList, mBannerListener);

  }

  @Override
  protected void initListener() {
    super.initListener();
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped review's id becomes the page's activityId, so the banner, videos, guest and
        // list all reload for it, and the list scrolls back to the top.
        activityId = mAdapter.getData().get(position).id;
        refreshData();
        mRecyclerView.scrollToPosition(0);

      }
    });

  }

  @Override
  protected ConversationBossReviewAdapter createAdapter() {
    return new ConversationBossReviewAdapter();
  }

  @Override
  protected void initCustomView() {
    mTitleView.setTitle("对话");
    // activityId comes from the intent; uid is read from preferences, with an empty string when it
    // is not stored, and both are sent with every request.
    activityId = getIntent().getStringExtra("activityId");
    uid = PreferenceHelper.getString(
        "user_info_id", "");
    // The header holds the banner, video list and guest stub, and is added to the adapter before
    // any data loads.
    View inflate = LayoutInflater.from(this).inflate(R.layout.header_conversation_boss, null);
    initHeadView(inflate);
    mAdapter.addHeaderView(inflate);
    mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f9fa));

  }

  private void initHeadView(View header) {
    bannerView = header.findViewById(R.id.banner_view);
    bannerView.initBannerHeight(2.5f);
    tv_alter_guest = header.findViewById(R.id.tv_alter_guest);
    tv_alter_review = header.findViewById(R.id.tv_alter_review);
    rvVideoConverBoss = header.findViewById(R.id.rv_video_conver_boss);
    rvVideoConverBoss.setLayoutManager(new LinearLayoutManager(this));
    mVideoAdapter = new ConversationBossVideoAdapter();
    rvVideoConverBoss.setAdapter(mVideoAdapter);
    vsGuest = header.findViewById(R.id.vs_guest);
    rvVideoConverBoss.setFocusable(false);
    vsGuest.setFocusable(false);
    mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped video by its wonderVideoId together with the fixed argument "7".
        SymbioticVideoCourseActivity.startAction(ConversationBossActivity.this,
            mVideoAdapter.getData().get(position).wonderVideoId, "7", "");
      }
    });
  }

  @Override
  protected void refreshData() {
    pageIndex = 0;
    // Resets the base list's page counter to 1 as well as the local index.
    currPageNum = 1;
    // Created on the first refresh and reused after that; onDestroy releases it.
    if (mPresenter == null) {
      mPresenter = new MainDiscoveryPresenter();
    }
    mPresenter.getConversationBossBanner(activityId, uid,
        new OnResultListener<BannerBean>() {
          @Override
          public void onResult(BaseEntity<BannerBean> data) {
            // A failed banner response leaves the previous banner in place.
            if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
              BannerBean rBanner = data.getRt();
              initBanner(rBanner);
            }
          }

        });
    mPresenter.getConverBossVideoList(activityId, uid,
        new OnResultListener<ConvesationBossVideoList>() {
          @Override
          public void onResult(BaseEntity<ConvesationBossVideoList> data) {
            if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
              // Replaces the whole video list with the new page's data.
              mVideoAdapter.replaceData(data.getRt().data);
            }
          }

        });
    mPresenter.getEntrepreneurActivityGuest(activityId, uid,
        new OnResultListener<ConvesationBossGuestList>() {
          @Override
          public void onResult(BaseEntity<ConvesationBossGuestList> data) {
            if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
              // The guest label is shown only when at least one guest is returned, and only the
              // first guest fills the card.
              if (data.getRt().data != null && data.getRt().data.size() > 0) {
                tv_alter_guest.setVisibility(View.VISIBLE);
              } else {
                tv_alter_guest.setVisibility(View.GONE);
              }
              if (data.getRt().data != null && data.getRt().data.size() > 0) {
                // A ViewStub can be inflated only once, so the inflated view is cached in
                // guestView and later refreshes only toggle its visibility.
                if (guestView == null) {
                  guestView = vsGuest.inflate();
                }
                guestView.setVisibility(View.VISIBLE);
                initGuestView(guestView, data.getRt().data.get(0));
              } else if (guestView != null) {
                guestView.setVisibility(View.GONE);
              }
            }
          }
        });
    loadMainListData();

  }

  private void initGuestView(final View view,
      final ConvesationBossGuestList.ConvesationBossGuest convesationBossGuest) {
    ImageView iv_head_videolist = view.findViewById(R.id.icv_head_videolist);
    // Shows the default avatar while the guest image loads.
    Glide.with(this)
        .load(convesationBossGuest.img)
        .placeholder(R.mipmap.iv_default_avator)//占位图
        .into(iv_head_videolist);
    TextView tv_guest_name = view.findViewById(com.lantalio.share.R.id.tv_name);
    tv_guest_name.setText(convesationBossGuest.name);
    TextView tv_compony = view.findViewById(R.id.tv_compony);
    tv_compony.setText(convesationBossGuest.title);
    TextView tv_guest_intro = view.findViewById(R.id.tv_intro);
    tv_guest_intro.setText(convesationBossGuest.desc);

  }

  @Override
  protected void loadMoreData() {
    loadMainListData();
  }

  /**
   * Empty and error states are shown inside the adapter, and the first page holds 10 items.
   */
  @Override
  protected CommBaseListFragment.ListConfig configListFragment() {
    return (new CommBaseListFragment.ListConfig.Builder())
        .setShowEmptyErrorInAdapter(true)
        .setFirstPageSize(10)
        .create();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (bannerView != null) {
      // Stops the banner's animation while the page is not visible; onResume starts it again.
      bannerView.toogleAnim(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (bannerView != null) {
      bannerView.toogleAnim(true);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    // Releases the presenter and the current banner listener if they were created.
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.destroy();
    }
    if (mBannerListener != null) {
      mBannerListener.destory();
    }

  }
}
