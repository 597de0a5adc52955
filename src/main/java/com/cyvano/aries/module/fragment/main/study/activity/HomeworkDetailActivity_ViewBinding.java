/*
 * Connects a HomeworkDetailActivity to its layout by finding six required views by id, storing
 * them in the activity's fields and wiring the back row to clickBack. The one-argument constructor
 * searches the window's decor view, so the content view must be set first. unbind clears the
 * fields and the click listener, and it throws if called a second time.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  private HomeworkDetailActivity target;

  private View rlBackClickView;

  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkDetailActivity_ViewBinding(final HomeworkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", CommonErrorView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pageNumTv = Utils.findRequiredViewAsType(source, R.id.id_current_page_num, "field 'pageNumTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'titleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.homework_title, "field 'titleRl'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.id_homework_container, "field 'container'", RelativeLayout.class);
    // The back row is only a click target here and no field of the activity holds it, so this
    // reference is kept for unbind to detach the listener.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'clickBack'");
    rlBackClickView = view;
    // Repeat clicks in quick succession are dropped, so one fast double tap calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.webView = null;
    target.pageNumTv = null;
    target.titleTv = null;
    target.titleRl = null;
    target.container = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
