/*
 * Connects ScheduleChooseActivity's views to its fields and its back and confirm clicks to
 * onViewClicked, then takes both apart again in unbind. The constructor looks each view up by id
 * under the source view and throws at once if one is missing or of the wrong type. The two clicked
 * views are kept so unbind can remove their listeners, and unbind may run once per binding.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleChooseActivity_ViewBinding implements Unbinder {
  private ScheduleChooseActivity target;

  private View viewcommon_rl_back;

  private View viewtv_confirm;

  public ScheduleChooseActivity_ViewBinding(ScheduleChooseActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleChooseActivity_ViewBinding(final ScheduleChooseActivity target, View source) {
    this.target = target;

    View view;
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    target.rlRightView = Utils.findRequiredViewAsType(source, R.id.rl_right_view, "field 'rlRightView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.constraintLayout4 = Utils.findRequiredView(source, R.id.constraintLayout4, "field 'constraintLayout4'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Both click targets call the same onViewClicked, which has to tell them apart by the view
    // passed in; the debouncing listener ignores a repeat click that comes before it re-enables
    // itself on the main thread.
    view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
    viewcommon_rl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_confirm is already held in tvConfirm; this second lookup of the same view only attaches
    // the listener.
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
    ScheduleChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.commonTvTitle = null;
    target.rlRightView = null;
    target.recyclerView = null;
    target.constraintLayout4 = null;
    target.editText = null;
    target.tvConfirm = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    viewcommon_rl_back.setOnClickListener(null);
    viewcommon_rl_back = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
  }
}
