/*
 * Connects a GridSelfCourseListActivity to its layout by looking up eight views by id and storing
 * them in the activity's fields. Clicks on the back row and on the reload text are routed to the
 * activity's onViewClicked. The one-argument constructor searches the window's decor view, while
 * the two-argument one searches any root it is given. unbind undoes every step and may be called
 * only once per instance.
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

public class GridSelfCourseListActivity_ViewBinding implements Unbinder {
  private GridSelfCourseListActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own tvReLoad field is
   * cleared separately.
   */
  private View tvReloadClickView;

  private View rlBackClickView;

  public GridSelfCourseListActivity_ViewBinding(GridSelfCourseListActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GridSelfCourseListActivity_ViewBinding(final GridSelfCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when no view has this id, so a layout
    // without rl_back fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.rlEmptyCourse = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_empty_course, "field 'rlEmptyCourse'", RelativeLayout.class);
    target.llMainView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.tvToCourseList = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_to_course_list, "field 'tvToCourseList'", TextView.class);
    target.rlErrorView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_reload, "field 'tvReLoad' and method 'onViewClicked'");
    target.tvReLoad = Utils.castView(view, com.cyvano.aries.R.id.tv_reload, "field 'tvReLoad'", TextView.class);
    tvReloadClickView = view;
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
    GridSelfCourseListActivity target = this.target;
    // target was set to null by the first call, so a second call throws instead of clearing the
    // views twice.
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

    // The saved click views are still non-null here because the constructor set both, and they are
    // released only after their listeners are removed.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvReloadClickView.setOnClickListener(null);
    tvReloadClickView = null;
  }
}
