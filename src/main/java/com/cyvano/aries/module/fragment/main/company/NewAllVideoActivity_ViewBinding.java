/*
 * The constructor finds the tab layout and the view pager and stores them in the activity's
 * fields. unbind nulls both. No click listener is attached here, so there is nothing else to
 * detach.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lantalio.audio.R;

/**
 * ButterKnife binding for NewAllVideoActivity: looks up its bound views and wires its click handlers.
 */
public class NewAllVideoActivity_ViewBinding implements Unbinder {
  private NewAllVideoActivity target;

  /**
   * The one-argument form searches the activity's decor view.
   */
  public NewAllVideoActivity_ViewBinding(NewAllVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAllVideoActivity_ViewBinding(final NewAllVideoActivity target, View source) {
    this.target = target;

    // tab_layout is resolved through the imported com.lantalio.audio.R, while view_pager uses the
    // fully qualified com.cyvano.aries.R. Each id must exist in its own R class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewAllVideoActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
