/*
 * Binds CompanyQuestionActivity's title, right button, tab layout and pager from a root view, and
 * sends taps on tv_right and common_rl_back to onViewClicked. The back view gets a listener but no
 * activity field, so this binder keeps the only reference to it. unbind clears the four fields,
 * removes both listeners and throws IllegalStateException if called again.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.MagicTabLayout;

public class CompanyQuestionActivity_ViewBinding implements Unbinder {
  private CompanyQuestionActivity target;

  private View view7f0a0c13;

  private View view7f0a015a;

  public CompanyQuestionActivity_ViewBinding(CompanyQuestionActivity target) {
    // The decor view lets lookups span the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyQuestionActivity_ViewBinding(final CompanyQuestionActivity target, View source) {
    this.target = target;

    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, com.necer.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, com.necer.R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0a0c13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab_layout = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.tab_layout, "field 'tab_layout'", MagicTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // Its description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "method 'onViewClicked'");
    view7f0a015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.commonTvTitle = null;
    target.tvRight = null;
    target.tab_layout = null;
    target.mViewpager = null;

    // Detaching listeners releases the anonymous classes that hold the activity.
    view7f0a0c13.setOnClickListener(null);
    view7f0a0c13 = null;
    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;
  }
}
