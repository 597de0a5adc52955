/*
 * Binds NoticeActivity's five required views to its fields and clears those fields again in
 * unbind(). Any id that is missing or has the wrong view class makes construction throw.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.EmptyView;
import com.aries.common.widget.TitleView;
import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this is called.
   */
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.id_title_view, "field 'titleView'", TitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'commonErrorView'", CommonErrorView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.necer.R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // unbind() works once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.commonErrorView = null;
    target.emptyView = null;
  }
}
