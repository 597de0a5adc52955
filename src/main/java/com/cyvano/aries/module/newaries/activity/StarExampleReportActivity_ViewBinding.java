/*
 * Finds the views that StarExampleReportActivity's bound fields need under a given root, casting
 * each one to its field type, and sends debounced clicks on the back view to onViewClicked. unbind
 * clears those fields and the click listener and can succeed only once.
 */
package com.cyvano.aries.module.newaries.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class StarExampleReportActivity_ViewBinding implements Unbinder {
  private StarExampleReportActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131363839;

  public StarExampleReportActivity_ViewBinding(StarExampleReportActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StarExampleReportActivity_ViewBinding(final StarExampleReportActivity target, View source) {
    this.target = target;

    View view;
    target.rvStarExample = Utils.findRequiredViewAsType(source, R.id.rv_star_example, "field 'rvStarExample'", RecyclerView.class);
    target.srlStarExample = Utils.findRequiredViewAsType(source, R.id.srl_star_example, "field 'srlStarExample'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", ImageView.class);
    view2131363839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonRlTitle = Utils.findRequiredViewAsType(source, R.id.common_rl_title, "field 'commonRlTitle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StarExampleReportActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStarExample = null;
    target.srlStarExample = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.commonRlTitle = null;

    view2131363839.setOnClickListener(null);
    view2131363839 = null;
  }
}
