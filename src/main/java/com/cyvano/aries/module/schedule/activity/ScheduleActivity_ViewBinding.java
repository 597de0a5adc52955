/*
 * Binds the views of a ScheduleActivity to its fields and sends clicks on six of them to its
 * single onViewClicked method, then undoes all of it in unbind. The constructor looks up each view
 * under a root view with ButterKnife's required-lookup helpers, which throw if a view is missing
 * or has the wrong type. It stores the view in the activity's field and, for each clickable view,
 * also keeps a private reference so its listener can be removed later. unbind may run only once
 * per binding; a second call throws IllegalStateException because target has already been cleared.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lantalio.audio.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null in unbind, which also marks the binding as
   * cleared.
   */
  private ScheduleActivity target;

  /**
   * This and the other View fields below exist only so unbind can detach the click listener from a
   * view that may have no field in the activity.
   */
  private View view7f09014b;

  private View view7f090739;

  private View view7f090375;

  private View view7f0909b4;

  private View view7f090424;

  private View view7f090665;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or every required lookup throws.
   */
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the view is absent,
    // naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view7f09014b = view;
    // ButterKnife's debouncing listener drops a click that comes right after another debounced
    // click, before its reset is posted to the main thread, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared onViewClicked can tell the sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The field name and the id differ here: divide is looked up by view2.
    target.divide = Utils.findRequiredView(source, com.cyvano.aries.R.id.view2, "field 'divide'");
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.mask_layer, "field 'mask_layer' and method 'onViewClicked'");
    target.mask_layer = view;
    view7f090739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.common_tv_title = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.common_tv_title, "field 'common_tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_content = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_content, "field 'll_content'");
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_container, "field 'll_container' and method 'onViewClicked'");
    target.ll_container = view;
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv2, "field 'tv2'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // This view gets only a listener and no activity field, so the private reference is the one
    // handle unbind has to clear it.
    view = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "method 'onViewClicked'");
    view7f0909b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.layout_share, "method 'onViewClicked'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.layout_add, "method 'onViewClicked'");
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // Guards against a double unbind, which would otherwise touch already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the guard above.
    this.target = null;

    target.iv_add = null;
    target.iv_arrow = null;
    target.tab_layout = null;
    target.viewpager = null;
    target.divide = null;
    target.mask_layer = null;
    target.common_tv_title = null;
    target.tv_type = null;
    target.ll_content = null;
    target.ll_container = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv_confirm = null;
    target.tv_time = null;
    target.ivArrow = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from views
    // that may outlive the binding.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090739.setOnClickListener(null);
    view7f090739 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f0909b4.setOnClickListener(null);
    view7f0909b4 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
  }
}
