/*
 * Wires LessonIdeaListActivity's views. The constructor looks up each view by id, casts it to the
 * field's type, stores it on the activity, and attaches debounced click listeners that all call
 * onViewClicked with the clicked view. unbind undoes this once by clearing the fields and
 * listeners; a second call throws. The views that carry listeners are also kept in private fields,
 * only so unbind can detach them.
 */
package com.cyvano.aries.module.idea.activity;

import android.view.View;
import android.widget.RelativeLayout;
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
public class LessonIdeaListActivity_ViewBinding implements Unbinder {
  private LessonIdeaListActivity target;

  private View viewrl_back;

  private View viewtv_publish_idea;

  private View viewtv_reload;

  public LessonIdeaListActivity_ViewBinding(LessonIdeaListActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LessonIdeaListActivity_ViewBinding(final LessonIdeaListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field in its message, so a layout
    // without rl_back fails here instead of with a null later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewrl_back = view;
    // The listener only forwards the click, so onViewClicked must tell the three views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_idea, "field 'tvPublishIdea' and method 'onViewClicked'");
    target.tvPublishIdea = Utils.castView(view, R.id.tv_publish_idea, "field 'tvPublishIdea'", TextView.class);
    viewtv_publish_idea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlEmptyIdea = Utils.findRequiredViewAsType(source, R.id.rl_empty_idea, "field 'rlEmptyIdea'", RelativeLayout.class);
    target.rlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewtv_reload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonIdeaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above instead of running twice.
    this.target = null;

    target.rlBack = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvPublishIdea = null;
    target.tvTitle = null;
    target.rlEmptyIdea = null;
    target.rlErrorView = null;
    target.tvReload = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    viewrl_back.setOnClickListener(null);
    viewrl_back = null;

    viewtv_publish_idea.setOnClickListener(null);
    viewtv_publish_idea = null;

    viewtv_reload.setOnClickListener(null);
    viewtv_reload = null;
  }
}
