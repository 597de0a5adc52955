/*
 * Binds the reply detail screen's views: the list, swipe-refresh layout, title, back button and
 * alpha overlay become fields on the activity. The back button, the overlay and the discuss label
 * each get a debounced listener that passes the tapped view to onViewClicked. Because all three
 * share one handler, the activity must tell them apart by the view it receives. unbind clears the
 * fields and detaches the three listeners, and it fails if called twice.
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

public class GodReplyDetailActivity_ViewBinding implements Unbinder {
  private GodReplyDetailActivity target;

  /**
   * Click targets kept only so unbind can remove their listeners; the discuss label is reachable
   * only through its reference here, since the activity has no field for it.
   */
  private View view7f0a07ff;

  private View view7f0a0ad5;

  private View view7f0a07fa;

  /**
   * Binds against the window's decor view, so the content layout must be set first.
   */
  public GodReplyDetailActivity_ViewBinding(GodReplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GodReplyDetailActivity_ViewBinding(final GodReplyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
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
    // Only a click handler is attached here, but a missing view still throws because the lookup is
    // required.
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
    GodReplyDetailActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlAlphaView = null;

    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;
    view7f0a0ad5.setOnClickListener(null);
    view7f0a0ad5 = null;
  }
}
