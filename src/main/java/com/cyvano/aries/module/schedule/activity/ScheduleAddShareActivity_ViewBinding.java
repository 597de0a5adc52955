/*
 * Binds the title text and recycler view of a ScheduleAddShareActivity and routes clicks on its
 * back and add views to onViewClicked. Lookups throw if a view is missing or has the wrong type.
 * unbind clears both fields, removes both listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleAddShareActivity_ViewBinding implements Unbinder {
  private ScheduleAddShareActivity target;

  private View view7f09014b;

  private View view7f090665;

  public ScheduleAddShareActivity_ViewBinding(ScheduleAddShareActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleAddShareActivity_ViewBinding(final ScheduleAddShareActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back view has no field; its reference is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "method 'onViewClicked'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add, "method 'onViewClicked'");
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
    ScheduleAddShareActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTvTitle = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous listeners that hold the activity.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
  }
}
