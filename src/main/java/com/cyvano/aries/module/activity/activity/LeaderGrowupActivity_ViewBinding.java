/*
 * ButterKnife binding that finds the title view under the activity's decor view, assigns it to the
 * activity's field, and clears that field again in unbind.
 */
package com.cyvano.aries.module.activity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class LeaderGrowupActivity_ViewBinding implements Unbinder {
  private LeaderGrowupActivity target;

  public LeaderGrowupActivity_ViewBinding(LeaderGrowupActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderGrowupActivity_ViewBinding(LeaderGrowupActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    LeaderGrowupActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
  }
}
