/*
 * Binds the views of a ClassFragment's layout into its fields and sends clicks on the rl_back view
 * to the fragment's onClick. The constructor does every lookup at once. unbind reverses it by
 * clearing the fields and the listener, and it may run only once.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view that received it.
   */
  private View rlBackView;

  /**
   * Each findRequiredViewAsType throws if the id is missing from source or the view has another
   * type. A changed layout therefore fails here, not later as a null field.
   */
  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.rv_daily_show, "field 'mRvDailyShow'", RecyclerView.class);
    target.mIvTitleAvatar = Utils.findRequiredViewAsType(source, R.id.iv_title_avatar, "field 'mIvTitleAvatar'", ImageView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.iv_back_title = Utils.findRequiredViewAsType(source, R.id.iv_back_title, "field 'iv_back_title'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener ignores a tap that comes right after another, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // The first call nulls target, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDailyShow = null;
    target.mIvTitleAvatar = null;
    target.mTvTitleName = null;
    target.swipeRefreshLayout = null;
    target.mRlTitle = null;
    target.iv_back_title = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // fragment reachable through the view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
