/*
 * ButterKnife-style binder that finds the title view in the activity's decor view, assigns it to
 * mTitleView, and clears it on unbind.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class CompanyTimetablesActivity_ViewBinding implements Unbinder {
  private CompanyTimetablesActivity target;

  public CompanyTimetablesActivity_ViewBinding(CompanyTimetablesActivity target) {
    // With no explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyTimetablesActivity_ViewBinding(CompanyTimetablesActivity target, View source) {
    this.target = target;

    // Throws if common_title_view is missing or is not a TitleView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    CompanyTimetablesActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
