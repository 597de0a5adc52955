/*
 * ButterKnife-style binder for GoldenSentenceActivity that finds the title TextView, the back view
 * and the RecyclerView in the given root and assigns them to the activity's fields. The back view,
 * stored in the field common_rl_title, gets a debounced click listener that calls the activity's
 * onViewClicked. unbind clears the three fields and removes that listener, and it may run only
 * once per binder.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class GoldenSentenceActivity_ViewBinding implements Unbinder {
  private GoldenSentenceActivity target;

  /**
   * Kept here so unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View commonRlBackView;

  public GoldenSentenceActivity_ViewBinding(GoldenSentenceActivity target) {
    // Searches the whole window decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public GoldenSentenceActivity_ViewBinding(final GoldenSentenceActivity target, View source) {
    this.target = target;

    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    // Throws if common_rl_back is missing from the layout; the message names both the field and
    // the click method bound to it.
    View view = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "field 'common_rl_title' and method 'onViewClicked'");
    target.common_rl_title = view;
    commonRlBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoldenSentenceActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTvTitle = null;
    target.common_rl_title = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    commonRlBackView.setOnClickListener(null);
    commonRlBackView = null;
  }
}
