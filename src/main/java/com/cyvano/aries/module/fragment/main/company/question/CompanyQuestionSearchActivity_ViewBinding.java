/*
 * Wires the search screen's views with ButterKnife. It looks up the edit field, the cancel label
 * and the list under a root view, casts each to its declared type, and sends debounced cancel taps
 * to onViewClicked. unbind clears those fields and the listener and may run only once.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class CompanyQuestionSearchActivity_ViewBinding implements Unbinder {
  private CompanyQuestionSearchActivity target;

  private View view7f0a0a64;

  /**
   * Uses the window's decor view as the root, so the content layout must be set before binding.
   */
  public CompanyQuestionSearchActivity_ViewBinding(CompanyQuestionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyQuestionSearchActivity_ViewBinding(final CompanyQuestionSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, com.necer.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, com.necer.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The cancel view is kept in its own field so unbind can remove its listener after the
    // activity's field is cleared.
    view7f0a0a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyQuestionSearchActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.tvCancel = null;
    target.recyclerView = null;

    view7f0a0a64.setOnClickListener(null);
    view7f0a0a64 = null;
  }
}
