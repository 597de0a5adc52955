/*
 * Binds a QuestionDetailActivity's view fields to views found under a root view, and sends clicks
 * on four of those views to the activity's onViewClicked. The constructor finds the views and
 * attaches the listeners; unbind reverses both steps. Each clickable view is also kept in its own
 * field so that unbind can detach its listener. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which drops a click that comes too soon after the previous one.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  private QuestionDetailActivity target;

  private View view7f0a07ff;

  private View view7f0a07fa;

  private View view7f0a0ba0;

  private View view7f0a0ad5;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source, using the quoted
    // description in the message; the AsType form also casts to the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // rl_back is both a field and a click target, so it is looked up once, cast for the field, and
    // the same View is kept for unbind.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0a07ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alpha_view, "field 'rlAlphaView' and method 'onViewClicked'");
    target.rlAlphaView = Utils.castView(view, R.id.rl_alpha_view, "field 'rlAlphaView'", RelativeLayout.class);
    view7f0a07fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0a0ba0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_disscuss gets a click listener but no field on target; its View is stored here only so
    // that unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.tv_disscuss, "method 'onViewClicked'");
    view7f0a0ad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so that it no longer holds the views after unbinding.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlAlphaView = null;
    target.tv_next = null;

    // The listeners capture target, so they are detached as well as the stored views being
    // dropped.
    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;
    view7f0a0ba0.setOnClickListener(null);
    view7f0a0ba0 = null;
    view7f0a0ad5.setOnClickListener(null);
    view7f0a0ad5 = null;
  }
}
