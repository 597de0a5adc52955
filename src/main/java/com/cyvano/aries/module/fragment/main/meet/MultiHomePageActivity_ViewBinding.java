/*
 * Binds MultiHomePageActivity's view pager and tab layout by id and sends taps on the back icon to
 * click(). unbind clears those fields and the listener, and it throws if called twice.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.view.CommonTabLayout;
import com.lantalio.audio.R;

/**
 * ButterKnife binding for MultiHomePageActivity: looks up its bound views and wires its click handlers.
 */
public class MultiHomePageActivity_ViewBinding implements Unbinder {
  private MultiHomePageActivity target;

  /**
   * Held only so unbind can remove the back icon's listener; the icon itself has no field on the
   * activity.
   */
  private View viewIvBack;

  public MultiHomePageActivity_ViewBinding(MultiHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiHomePageActivity_ViewBinding(final MultiHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CommonTabLayout.class);
    // The back icon is looked up as a plain View because only its click handler needs it; a
    // missing id throws with 'method click' in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click takes no argument, so the tapped view is not passed on.
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    MultiHomePageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tab_layout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
