/*
 * Connects the search activity's fields to its views once the layout is in place. The constructor
 * looks up the edit box, the cancel text and the recycler view in the source view, stores them in
 * the activity's fields, and wires a debounced click on the cancel view to onViewClicked. unbind
 * clears those fields and the listener, and it may run only once because it nulls its target.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class DailyCourseSearchActivity_ViewBinding implements Unbinder {
  private DailyCourseSearchActivity target;

  private View tvCancelView;

  @UiThread
  public DailyCourseSearchActivity_ViewBinding(DailyCourseSearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyCourseSearchActivity_ViewBinding(final DailyCourseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // The description string is used in the error reported when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyCourseSearchActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.tvCancel = null;
    target.recyclerView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
