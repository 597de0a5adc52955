/*
 * Binds the views of a DailyDetailsActivity layout to fields on the activity and sends clicks on
 * four views to its onViewClicked. The constructor looks up each required view, stores it on the
 * target and keeps the clickable ones so that unbind can detach their listeners. unbind clears the
 * activity's fields and the listeners, and it may run only once per binding.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class DailyDetailsActivity_ViewBinding implements Unbinder {
  private DailyDetailsActivity target;

  private View tvSendView;
  private View tvReportView;
  private View tvShareView;
  private View rlBackView;

  public DailyDetailsActivity_ViewBinding(DailyDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DailyDetailsActivity_ViewBinding(final DailyDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // tv_send, tv_share and rl_back come from the com.dordenex.college R class, while the other ids
    // use this module's R. Every id must exist in the inflated layout, or findRequiredView throws.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // Butter Knife's debouncing listener ignores repeat clicks until it re-enables itself on the
    // main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evComment = Utils.findRequiredViewAsType(source, R.id.ev_Comment, "field 'evComment'", EditText.class);
    target.rlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_ev_conttent, "field 'rlContent'", RelativeLayout.class);
    target.rlAplphaView = Utils.findRequiredViewAsType(source, R.id.rl_alpha_view, "field 'rlAplphaView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, com.dordenex.college.R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back gets only a click handler; no field on the activity receives this view.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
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
    DailyDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are reset; rl_back never had a field.
    target.recyclerView = null;
    target.tvSend = null;
    target.evComment = null;
    target.rlErrorView = null;
    target.rlContent = null;
    target.rlAplphaView = null;
    target.tvReport = null;
    target.tvShare = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks, which capture target.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
