/*
 * Wires SquareIdeaDetailsActivity's fields to views in its layout. Clicks on send, report, the
 * alpha overlay, edit and back all go to the activity's single onViewClicked, which tells them
 * apart by the clicked view. Lookups search the given source view and throw when an id is absent
 * or has the wrong class. Each clickable view is kept in its own field so unbind can remove its
 * listener, and unbind also nulls every bound field on the activity.
 */
package com.cyvano.aries.module.idea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class SquareIdeaDetailsActivity_ViewBinding implements Unbinder {
  private SquareIdeaDetailsActivity target;

  /**
   * These five fields hold the clickable views so that unbind can detach each listener.
   */
  private View tvSendClick;

  private View tvReportClick;

  private View rlAlphaClick;

  private View tvEditIdeaClick;

  private View rlBackClick;

  public SquareIdeaDetailsActivity_ViewBinding(SquareIdeaDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SquareIdeaDetailsActivity_ViewBinding(final SquareIdeaDetailsActivity target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable lookup before it is cast and stored.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // evComment, swipeRefreshLayout, recyclerView and rlContent take no clicks, so they are only
    // looked up and cast.
    target.evComment = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ev_Comment, "field 'evComment'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, com.cyvano.aries.R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_ev_conttent, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_alpha_view, "field 'rlAplphaView' and method 'onViewClicked'");
    target.rlAplphaView = Utils.castView(view, com.cyvano.aries.R.id.rl_alpha_view, "field 'rlAplphaView'", RelativeLayout.class);
    rlAlphaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_edit_idea, "field 'tvEditIdea' and method 'onViewClicked'");
    target.tvEditIdea = Utils.castView(view, com.cyvano.aries.R.id.tv_edit_idea, "field 'tvEditIdea'", TextView.class);
    tvEditIdeaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back is looked up only for its click. The activity has no field for it, so unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SquareIdeaDetailsActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.evComment = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvReport = null;
    target.rlContent = null;
    target.rlAplphaView = null;
    target.tvEditIdea = null;

    // Each listener is removed and its stored view reference dropped, so the binding no longer
    // holds the views or the activity.
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
    tvReportClick.setOnClickListener(null);
    tvReportClick = null;
    rlAlphaClick.setOnClickListener(null);
    rlAlphaClick = null;
    tvEditIdeaClick.setOnClickListener(null);
    tvEditIdeaClick = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
  }
}
