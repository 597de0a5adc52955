/*
 * Wires IdeaDetailsActivity's views: the constructor finds each required view by id under the
 * source, assigns it to the activity's field, and attaches debouncing click listeners for the
 * clickable ones. All of those listeners forward to onViewClicked, so the activity tells the
 * sources apart by view id. The clickable views are held in fields so that unbind can detach their
 * listeners after nulling the activity's fields. Unbind works once per binding and throws on a
 * repeat.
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

public class IdeaDetailsActivity_ViewBinding implements Unbinder {
  private IdeaDetailsActivity target;

  private View tvSendView;
  private View tvReportView;
  private View rlAlphaView;
  private View tvEditIdeaView;
  private View rlBackView;

  public IdeaDetailsActivity_ViewBinding(IdeaDetailsActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public IdeaDetailsActivity_ViewBinding(final IdeaDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once, cast for the field, stored
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling use a single lookup that also checks the type.
    target.evComment = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ev_Comment, "field 'evComment'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, com.cyvano.aries.R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_ev_conttent, "field 'rlContent'", RelativeLayout.class);
    // The field is named rlAplphaView while the held view is rlAlphaView; both refer to the same
    // view.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.rl_alpha_view, "field 'rlAplphaView' and method 'onViewClicked'");
    target.rlAplphaView = Utils.castView(view, com.cyvano.aries.R.id.rl_alpha_view, "field 'rlAplphaView'", RelativeLayout.class);
    rlAlphaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_edit_idea, "field 'tvEditIdea' and method 'onViewClicked'");
    target.tvEditIdea = Utils.castView(view, com.cyvano.aries.R.id.tv_edit_idea, "field 'tvEditIdea'", TextView.class);
    tvEditIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back has no field and is only a click source, kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdeaDetailsActivity target = this.target;
    // The target reference is the one-shot guard: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are nulled; rl_back never had one.
    target.tvSend = null;
    target.evComment = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvReport = null;
    target.rlContent = null;
    target.rlAplphaView = null;
    target.tvEditIdea = null;

    // Every listener is removed before the held views are dropped, so none of them keeps the
    // activity reachable.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    rlAlphaView.setOnClickListener(null);
    rlAlphaView = null;
    tvEditIdeaView.setOnClickListener(null);
    tvEditIdeaView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
