/*
 * Binds CompanyRankActivity's title view and root layout by id and clears both fields on unbind.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class CompanyRankActivity_ViewBinding implements Unbinder {
  private CompanyRankActivity target;

  @UiThread
  public CompanyRankActivity_ViewBinding(CompanyRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyRankActivity_ViewBinding(CompanyRankActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mTitleView'", TitleView.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyRankActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.rootView = null;
  }
}
