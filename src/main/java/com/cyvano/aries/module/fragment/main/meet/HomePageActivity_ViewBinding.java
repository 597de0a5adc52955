/*
 * Binds HomePageActivity's view fields to views in its layout and sends clicks on six views to the
 * activity's onViewClicked, then undoes all of it in unbind. The constructor looks up each id in
 * the source view and fails at once if a required view is absent or has the wrong type. It keeps
 * private references to the clicked views so unbind can detach their listeners. unbind may run
 * only once, because it nulls the target first and a second call throws.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomePageActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View ivFollowView;
  private View rlFansView;
  private View rlMyFollowView;
  private View llMoreView;
  private View ivBackView;
  private View rlBackView;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * or the required lookups throw.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type; the quoted string is used only in that message.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvLearnTitle = Utils.findRequiredViewAsType(source, R.id.tv_learn_title, "field 'mTvLearnTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // For fields that also take a click, the view is found once, cast for the field, stored for
    // unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onViewClicked'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    ivFollowView = view;
    // Butterknife's debouncing listener drops further clicks until a re-enable posted on the view
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvLearn = Utils.findRequiredViewAsType(source, R.id.tv_learn, "field 'mTvLearn'", TextView.class);
    // This id and several below come from other modules' R classes; each must still resolve to a
    // view under source or the lookup throws.
    target.mTvFollow = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mIvTitleAvatar = Utils.findRequiredViewAsType(source, R.id.iv_title_avatar, "field 'mIvTitleAvatar'", ImageView.class);
    target.mRvLearn = Utils.findRequiredViewAsType(source, R.id.rv_learn, "field 'mRvLearn'", RecyclerView.class);
    target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.rv_daily_show, "field 'mRvDailyShow'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.lantalio.share.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlLearn = Utils.findRequiredViewAsType(source, R.id.rl_learn, "field 'mRlLearn'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.tvMyFollow = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_my_follow, "field 'tvMyFollow'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_follow, "field 'rlMyFollow' and method 'onViewClicked'");
    target.rlMyFollow = Utils.castView(view, R.id.rl_my_follow, "field 'rlMyFollow'", RelativeLayout.class);
    rlMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_my_collect = Utils.findRequiredViewAsType(source, R.id.rl_my_collect, "field 'rl_my_collect'", RelativeLayout.class);
    target.tv_my_collect = Utils.findRequiredViewAsType(source, R.id.tv_my_collect, "field 'tv_my_collect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made for this field.
    target.layout_top = Utils.findRequiredView(source, com.lantalio.audio.R.id.layout_top, "field 'layout_top'");
    // Click-only binding: the back view gets no field on the activity, only the listener and the
    // stored reference.
    view = Utils.findRequiredView(source, com.lantalio.audio.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rl_back is another click-only binding with no field, passed to the same handler as the views
    // above.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears every bound activity field and detaches every stored listener so the views no longer
   * reference the activity; throws if bindings were already cleared.
   */
  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call fails the check above.
    this.target = null;

    target.mTvTitleName = null;
    target.mTvLearnTitle = null;
    target.mTvDes = null;
    target.mIvFollow = null;
    target.mTvLearn = null;
    target.mTvFollow = null;
    target.mIvTitleAvatar = null;
    target.mRvLearn = null;
    target.mRvDailyShow = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mRlLearn = null;
    target.mNestedScrollView = null;
    target.mErrorView = null;
    target.tvMyFollow = null;
    target.tvMore = null;
    target.tvInfo = null;
    target.rlMessage = null;
    target.rlFans = null;
    target.rlMyFollow = null;
    target.rl_my_collect = null;
    target.tv_my_collect = null;
    target.llMore = null;
    target.ivSwitch = null;
    target.mRlTitle = null;
    target.layout_top = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null, and two of the clicked views have no field at all.
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlMyFollowView.setOnClickListener(null);
    rlMyFollowView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
