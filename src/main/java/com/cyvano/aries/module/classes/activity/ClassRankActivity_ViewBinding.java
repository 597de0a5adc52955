/*
 * Looks up a ClassRankActivity's title view and root layout into its fields, and clears them on
 * unbind. A second unbind throws.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class ClassRankActivity_ViewBinding implements Unbinder {
  private ClassRankActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public ClassRankActivity_ViewBinding(ClassRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassRankActivity_ViewBinding(ClassRankActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mTitleView'", TitleView.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.rootView = null;
  }
}
