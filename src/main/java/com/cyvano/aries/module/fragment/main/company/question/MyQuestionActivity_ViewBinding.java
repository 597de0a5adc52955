/*
 * Connects MyQuestionActivity's annotated fields to the views in its layout and routes back-icon
 * clicks to onViewClicked. The one-argument constructor uses the window's decor view as the root
 * to search. unbind releases the fields and the click listener, and it may be called only once.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.R;
import com.cyvano.aries.view.LiveTabLayout;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyQuestionActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view7f0a015a;

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description is used in
    // the error message.
    view = Utils.findRequiredView(source, R.id.common_rl_back, "field 'commonRlBack' and method 'onViewClicked'");
    target.commonRlBack = Utils.castView(view, R.id.common_rl_back, "field 'commonRlBack'", ImageView.class);
    view7f0a015a = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so finish is
    // not triggered again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.tab_layout, "field 'tabLayout'", LiveTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRlBack = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener stops the back icon from calling into the released activity.
    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;
  }
}
