/*
 * Binds CourseIdeaFragment's list, empty-state and error views by id and sends debounced reload
 * clicks to onViewClicked. There is only the constructor that takes a root view, so the fragment
 * must pass its inflated layout. unbind clears the fields and the listener and throws on a second
 * call.
 */
package com.cyvano.aries.module.idea.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * Binds the fragment's view fields by id and routes its clicks.
 */
public class CourseIdeaFragment_ViewBinding implements Unbinder {
  private CourseIdeaFragment target;

  private View viewtv_reload;

  public CourseIdeaFragment_ViewBinding(final CourseIdeaFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.rlEmptyIdea = Utils.findRequiredViewAsType(source, R.id.rl_empty_idea, "field 'rlEmptyIdea'", RelativeLayout.class);
    target.rlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
    // A missing or wrongly typed view throws here, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewtv_reload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseIdeaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlEmptyIdea = null;
    target.rlErrorView = null;
    target.tvReload = null;

    // Detaching the listener drops the view's reference to the fragment.
    viewtv_reload.setOnClickListener(null);
    viewtv_reload = null;
  }
}
