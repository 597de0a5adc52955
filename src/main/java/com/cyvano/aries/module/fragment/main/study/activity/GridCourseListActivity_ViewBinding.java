/*
 * Binds GridCourseListActivity's annotated views for Butter Knife. The constructor finds each view
 * by ID under the source view, casts it into the activity's field, and gives rl_back,
 * tv_to_course_list and tv_reload debounced click listeners that all call onViewClicked. unbind
 * reverses this once, nulling the fields and detaching the listeners.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class GridCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private GridCourseListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlBackView;

  private View tvToCourseListView;

  private View tvReloadView;

  /**
   * Uses the activity's window decor view as the root, so the content view must already be set.
   */
  public GridCourseListActivity_ViewBinding(GridCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GridCourseListActivity_ViewBinding(final GridCourseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from the layout, naming the field and method
    // from this description string.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.rlEmptyCourse = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_empty_course, "field 'rlEmptyCourse'", RelativeLayout.class);
    target.llMainView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_to_course_list, "field 'tvToCourseList' and method 'onViewClicked'");
    target.tvToCourseList = Utils.castView(view, com.cyvano.aries.R.id.tv_to_course_list, "field 'tvToCourseList'", TextView.class);
    tvToCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlErrorView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_reload, "field 'tvReLoad' and method 'onViewClicked'");
    target.tvReLoad = Utils.castView(view, com.cyvano.aries.R.id.tv_reload, "field 'tvReLoad'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_course_root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GridCourseListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.recyclerView = null;
    target.rlEmptyCourse = null;
    target.llMainView = null;
    target.tvToCourseList = null;
    target.rlErrorView = null;
    target.tvReLoad = null;
    target.rootView = null;

    // Detaches the listeners so the dropped views no longer call back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvToCourseListView.setOnClickListener(null);
    tvToCourseListView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
