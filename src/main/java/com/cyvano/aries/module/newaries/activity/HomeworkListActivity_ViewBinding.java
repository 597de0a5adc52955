/*
 * Connects a HomeworkListActivity to its layout. Construction finds the required tab layout and
 * pager by id and writes them into the activity. It also gives the back icon a debounced listener
 * that forwards to onViewClicked. unbind reverses this: it nulls those fields and removes the
 * listener from the stored back view.
 */
package com.cyvano.aries.module.newaries.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.xtablayout.XTabLayout;
import com.necer.R;

/**
 * Binds the activity's tab bar and pager and the back-button click. unbind clears them and may run
 * only once.
 */
public class HomeworkListActivity_ViewBinding implements Unbinder {
  private HomeworkListActivity target;

  private View viewBack;

  public HomeworkListActivity_ViewBinding(HomeworkListActivity target) {
    // The lookups start from the window's decor view, so they need setContentView to have run
    // already; a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkListActivity_ViewBinding(final HomeworkListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is stored only so unbind can later remove the listener from it.
    viewBack = view;
    // Rapid repeated taps are swallowed until the debounce resets, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and nulled first; a repeat call then finds null and throws.
    HomeworkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Clearing the listener releases the activity captured by the anonymous class.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
