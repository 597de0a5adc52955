/*
 * Assigns the activity's annotated fields from views found under a root view, and routes clicks on
 * four views to onViewClicked; unbind reverses both. Each lookup fails with an exception naming
 * the given field or method if the view is absent, so the layout must contain every id used here.
 * Clicks pass through debouncing listeners that drop rapid repeat clicks.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleSelectGroupUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ScheduleSelectGroupUserActivity target;

  /**
   * Views with listeners are kept so unbind can remove those listeners.
   */
  private View viewTvConfirm;
  private View viewTvRight;
  private View viewLayoutSelectAll;
  private View viewCommonRlBack;

  public ScheduleSelectGroupUserActivity_ViewBinding(ScheduleSelectGroupUserActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleSelectGroupUserActivity_ViewBinding(final ScheduleSelectGroupUserActivity target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup also checks that the found view has the expected class.
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.otherRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_recycler_view, "field 'otherRecyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The view with id tv_confirm is stored in the field tv_right.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_confirm, "field 'tv_right'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id tv_right is stored in the field tvConfirm.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_right, "field 'tvConfirm'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here; the activity's calcSelectCount toggles this view's clickable
    // state.
    target.rl_right_view = Utils.findRequiredView(source, R.id.rl_right_view, "field 'rl_right_view'");
    view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
    viewCommonRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onViewClicked'");
    viewLayoutSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleSelectGroupUserActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTvTitle = null;
    target.ivChoose = null;
    target.groupRecyclerView = null;
    target.otherRecyclerView = null;
    target.editText = null;
    target.tvCount = null;
    target.tv_right = null;
    target.tvConfirm = null;
    target.rl_right_view = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLayoutSelectAll.setOnClickListener(null);
    viewLayoutSelectAll = null;
    viewCommonRlBack.setOnClickListener(null);
    viewCommonRlBack = null;
  }
}
