/*
 * Binds the "my" screen's views to a MyFragment and sends their clicks to it. The constructor
 * looks up each view under the given root and stores it in the fragment's fields. For thirteen of
 * the views it also attaches a debounced click listener that calls the fragment's onViewClicked
 * with the clicked view. Each clickable view is also kept in a field of this class, because
 * unbind() needs it later to detach the listener. unbind() may run once: it clears the fragment's
 * view fields, detaches every listener and forgets the target.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.MainMyWorkLinearlayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings have been cleared.
   */
  private MyFragment target;

  /**
   * Each of these thirteen fields holds one clickable view, so unbind() can remove its listener
   * even though the fragment itself keeps no field for img_scan.
   */
  private View avatarView;
  private View nameView;
  private View homePageView;
  private View memoryView;
  private View customerView;
  private View aboutView;
  private View settingView;
  private View collectionView;
  private View downloadView;
  private View noticeView;
  private View dataView;
  private View inviteView;
  private View scanView;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of another
   * class under it, fails here with an IllegalStateException. The quoted description names the
   * field and method in that message.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // Reused for each clickable view in turn; its value is copied into the matching field before
    // the next lookup replaces it.
    View view;
    // Found once and then typed with castView, because the same view serves both the mIvAvatar
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // All listeners call the same onViewClicked, so the fragment has to tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.lantalio.share.R, not the app's R class, so the layout must use that
    // library's tv_name.
    view = Utils.findRequiredView(source, com.lantalio.share.R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, com.lantalio.share.R.id.tv_name, "field 'mTvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page, "field 'mRlHomePage' and method 'onViewClicked'");
    target.mRlHomePage = Utils.castView(view, R.id.rl_home_page, "field 'mRlHomePage'", RelativeLayout.class);
    homePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_memory, "field 'rl_memory' and method 'onViewClicked'");
    target.rl_memory = Utils.castView(view, R.id.rl_memory, "field 'rl_memory'", RelativeLayout.class);
    memoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer, "field 'mRlCustomer' and method 'onViewClicked'");
    target.mRlCustomer = Utils.castView(view, R.id.rl_customer, "field 'mRlCustomer'", RelativeLayout.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onViewClicked'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onViewClicked'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the scroll container is only handed to the fragment.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only image with no click handling here.
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_down, "field 'rlDownLoad' and method 'onViewClicked'");
    target.rlDownLoad = Utils.castView(view, R.id.rl_my_down, "field 'rlDownLoad'", RelativeLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice text is bound on its own; clicks on the notice area go through the fl_notice
    // frame below.
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_notice, "field 'flNotice' and method 'onViewClicked'");
    target.flNotice = Utils.castView(view, R.id.fl_notice, "field 'flNotice'", FrameLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'onViewClicked'");
    target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both invite text views are display-only; taps on the invite row reach onViewClicked through
    // rl_my_invote.
    target.tvInvotaTip = Utils.findRequiredViewAsType(source, R.id.tv_invota_tip, "field 'tvInvotaTip'", TextView.class);
    target.tvInvotaTitle = Utils.findRequiredViewAsType(source, R.id.tv_invota_title, "field 'tvInvotaTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_invote, "field 'mRlMyInvote' and method 'onViewClicked'");
    target.mRlMyInvote = Utils.castView(view, R.id.rl_my_invote, "field 'mRlMyInvote'", RelativeLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'iv_service'", ImageView.class);
    target.mRvMainWork = Utils.findRequiredViewAsType(source, R.id.main_my_work_layout, "field 'mRvMainWork'", MainMyWorkLinearlayout.class);
    // Bound only for its click, so no fragment field receives it and scanView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind() call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are cleared, so any later unbind() fails at the
    // check above.
    this.target = null;

    // Clears every view field the constructor set, so the fragment no longer refers to these
    // views.
    target.mTvDes = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mRlHomePage = null;
    target.rl_memory = null;
    target.mRlCustomer = null;
    target.mRlAbout = null;
    target.mRlSetting = null;
    target.mScrollView = null;
    target.rlCollection = null;
    target.mIvRed = null;
    target.rlDownLoad = null;
    target.noticeTv = null;
    target.flNotice = null;
    target.rlData = null;
    target.tvInvotaTip = null;
    target.tvInvotaTitle = null;
    target.mRlMyInvote = null;
    target.iv_service = null;
    target.mRvMainWork = null;

    // Each listener captures the final target, so it is removed from its view; otherwise the views
    // could still reach the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    homePageView.setOnClickListener(null);
    homePageView = null;
    memoryView.setOnClickListener(null);
    memoryView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    // img_scan is detached like the others even though the fragment never had a field for it.
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
