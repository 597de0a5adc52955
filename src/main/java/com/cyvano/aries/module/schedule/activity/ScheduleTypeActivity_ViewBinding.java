/*
 * Connects ScheduleTypeActivity's title, confirm label, list and right-side view to its fields and
 * its back and confirm clicks to onViewClicked. Lookups under the source view throw at once when
 * an id is missing or has the wrong type. The two clicked views are kept so unbind can remove
 * their listeners, and unbind may run once per binding.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleTypeActivity_ViewBinding implements Unbinder {
  private ScheduleTypeActivity target;

  private View viewcommon_rl_back;

  private View viewtv_confirm;

  public ScheduleTypeActivity_ViewBinding(ScheduleTypeActivity target) {
    // The decor view is the search root, so the content view must already be set or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleTypeActivity_ViewBinding(final ScheduleTypeActivity target, View source) {
    this.target = target;

    View view;
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    // tvConfirm is the same tv_confirm view that is found again below as a click target.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlRightView = Utils.findRequiredViewAsType(source, R.id.rl_right_view, "field 'rlRightView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
    viewcommon_rl_back = view;
    // Both listeners call the same onViewClicked, which has to tell back and confirm apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.commonTvTitle = null;
    target.tvConfirm = null;
    target.recyclerView = null;
    target.rlRightView = null;

    // The listeners capture the activity, so they are taken off before the stored views are
    // dropped.
    viewcommon_rl_back.setOnClickListener(null);
    viewcommon_rl_back = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
  }
}
