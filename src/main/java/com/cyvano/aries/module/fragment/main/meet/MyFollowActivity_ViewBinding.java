/*
 * Connects MyFollowActivity's title, list and empty-view fields, and its back-button click, to
 * views found under a root view, and undoes this in unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind may run once; a second call throws.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.FollowEmptyView;
import com.dordenex.college.R;

public class MyFollowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private MyFollowActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View view7f0a07ff;

  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.followEmpty = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.follow_empty, "field 'followEmpty'", FollowEmptyView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view7f0a07ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on rl_back calls onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mRvList = null;
    target.followEmpty = null;

    // Detaching the listener drops the view's reference to the activity through this listener.
    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
  }
}
