/*
 * Binds the online-service screen's views to its activity and sends clicks from two number labels
 * and the back row to the activity's single onClick handler. The constructor looks up each view by
 * id, stores it on the target and keeps its own reference to each clickable view before attaching
 * a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  private View numberOneView;

  private View numberTwoView;

  private View backView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineServiceActivity_ViewBinding(final OnlineServiceActivity target, View source) {
    this.target = target;

    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_number_one, "field 'mNumberOne' and method 'onClick'");
    target.mNumberOne = Utils.castView(view, com.cyvano.aries.R.id.tv_number_one, "field 'mNumberOne'", TextView.class);
    // Kept here so unbind can still remove the listener after the target's field has been cleared.
    numberOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_number_two, "field 'mNumberTwo' and method 'onClick'");
    target.mNumberTwo = Utils.castView(view, com.cyvano.aries.R.id.tv_number_two, "field 'mNumberTwo'", TextView.class);
    numberTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row gets only a click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageTitle = null;
    target.mNumberOne = null;
    target.mNumberTwo = null;

    numberOneView.setOnClickListener(null);
    numberOneView = null;
    numberTwoView.setOnClickListener(null);
    numberTwoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
