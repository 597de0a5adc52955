/*
 * Finds ForumActivity's four bound views under a root view and assigns them to its fields. A
 * missing id or a wrong view type fails with a message naming the field. The ids for recycler_view
 * and empty_view come from com.necer.R, and the other two come from the app's own R. unbind clears
 * all four fields.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.CircleImageView;
import com.aries.common.widget.EmptyView;
import com.necer.R;

public class ForumActivity_ViewBinding implements Unbinder {
  private ForumActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public ForumActivity_ViewBinding(ForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumActivity_ViewBinding(ForumActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_pic1, "field 'circleImageView'", CircleImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ForumActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.circleImageView = null;
    target.emptyView = null;
  }
}
