/*
 * Binds SelfCollectionActivity's title, refresh layout and list by id onto its fields and sends
 * debounced back-button clicks to onclick. unbind clears them once and throws if it is called
 * again.
 */
package com.cyvano.aries.module.idea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * Binds the activity's view fields by id and routes its clicks.
 */
public class SelfCollectionActivity_ViewBinding implements Unbinder {
  private SelfCollectionActivity target;

  private View viewrl_back;

  public SelfCollectionActivity_ViewBinding(SelfCollectionActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SelfCollectionActivity_ViewBinding(final SelfCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // rl_back is bound to a method only, so the activity has no field for it. The view is kept
    // here just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onclick'");
    viewrl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes repeat calls fail at the check above.
    this.target = null;

    target.mTvPageTitle = null;
    target.mRefresh = null;
    target.recyclerView = null;

    viewrl_back.setOnClickListener(null);
    viewrl_back = null;
  }
}
