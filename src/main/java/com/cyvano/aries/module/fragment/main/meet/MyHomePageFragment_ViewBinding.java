/*
 * Binds the views of MyHomePageFragment's layout into that fragment's fields and connects four of
 * them to its onViewClicked handler. The constructor takes the inflated root view, finds each id
 * under it and assigns the result to a field on the fragment. unbind reverses this by clearing the
 * fields and removing the listeners. The constructor must run once after the layout exists, and
 * unbind at most once after that.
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

public class MyHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MyHomePageFragment target;

  /**
   * Holds the views that received click listeners, so unbind can detach them later. Each listener
   * captures the fragment, so a listener left attached keeps the fragment reachable from its view.
   */
  private View view7f0a043f;
  private View view7f0a0820;
  private View view7f0a0840;
  private View view7f0a0598;

  /**
   * Each lookup fails with an exception if the id is absent under source or the view has the wrong
   * type. The quoted description string goes into that exception's message to name the failing
   * field.
   */
  public MyHomePageFragment_ViewBinding(final MyHomePageFragment target, View source) {
    this.target = target;

    target.mTvLearnTitle = Utils.findRequiredViewAsType(source, R.id.tv_learn_title, "field 'mTvLearnTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // Views that also need a listener are found and cast in two steps, because the raw View must
    // be kept in a field for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onViewClicked'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    view7f0a043f = view;
    // The debouncing listener drops taps that arrive in quick succession. All four clickable views
    // here call the same onViewClicked, so the fragment must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLearn = Utils.findRequiredViewAsType(source, R.id.tv_learn, "field 'mTvLearn'", TextView.class);
    // This id, and several below, is resolved through a different package's R class than
    // com.cyvano.aries.R, so the layout must contain the id defined there.
    target.mTvFollow = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mRvLearn = Utils.findRequiredViewAsType(source, R.id.rv_learn, "field 'mRvLearn'", RecyclerView.class);
    target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.rv_daily_show, "field 'mRvDailyShow'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.lantalio.share.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlLearn = Utils.findRequiredViewAsType(source, R.id.rl_learn, "field 'mRlLearn'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.tvMyFollow = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_my_follow, "field 'tvMyFollow'", TextView.class);
    target.rl_my_collect = Utils.findRequiredViewAsType(source, R.id.rl_my_collect, "field 'rl_my_collect'", RelativeLayout.class);
    target.tv_my_collect = Utils.findRequiredViewAsType(source, R.id.tv_my_collect, "field 'tv_my_collect'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    view7f0a0820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_follow, "field 'rlMyFollow' and method 'onViewClicked'");
    target.rlMyFollow = Utils.castView(view, R.id.rl_my_follow, "field 'rlMyFollow'", RelativeLayout.class);
    view7f0a0840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view7f0a0598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    // Bound as a plain View with no type check, so any view class with this id is accepted.
    target.layout_top = Utils.findRequiredView(source, com.lantalio.audio.R.id.layout_top, "field 'layout_top'");
  }

  @Override
  public void unbind() {
    MyHomePageFragment target = this.target;
    // this.target is cleared before anything else, so a repeated unbind fails here instead of
    // dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that still reads these fields sees null.
    target.mTvLearnTitle = null;
    target.mTvDes = null;
    target.mIvFollow = null;
    target.mTvLearn = null;
    target.mTvFollow = null;
    target.mRvLearn = null;
    target.mRvDailyShow = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mRlLearn = null;
    target.mNestedScrollView = null;
    target.mErrorView = null;
    target.tvMyFollow = null;
    target.rl_my_collect = null;
    target.tv_my_collect = null;
    target.tvMore = null;
    target.tvInfo = null;
    target.rlMessage = null;
    target.rlFans = null;
    target.rlMyFollow = null;
    target.llMore = null;
    target.ivSwitch = null;
    target.layout_top = null;

    // Listeners are detached through the stored view references, because the fragment's fields
    // were cleared just above.
    view7f0a043f.setOnClickListener(null);
    view7f0a043f = null;
    view7f0a0820.setOnClickListener(null);
    view7f0a0820 = null;
    view7f0a0840.setOnClickListener(null);
    view7f0a0840 = null;
    view7f0a0598.setOnClickListener(null);
    view7f0a0598 = null;
  }
}
