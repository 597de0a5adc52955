/*
 * Binds MyFansActivity's title text, list, empty view and swipe-refresh layout by id, and sends
 * back-row taps to onViewClicked with no argument. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind nulls the four fields, detaches
 * the listener and rejects a second call.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.FollowEmptyView;
import com.cyvano.aries.R;

/**
 * ButterKnife binding for MyFansActivity: looks up its bound views and wires its click handlers.
 */
public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  /**
   * Kept only for unbind, because the back row is bound to a method and not to an activity field.
   */
  private View viewRlBack;

  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id throws during construction and leaves the fields
   * before it already assigned.
   */
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.followEmpty = Utils.findRequiredViewAsType(source, R.id.follow_empty, "field 'followEmpty'", FollowEmptyView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTvPageTitle = null;
    target.mRvList = null;
    target.followEmpty = null;
    target.swipeRefresh = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
