/*
 * Binds ImagePagerActivity's back button, more-menu button, root, title bar, pager and position
 * label by id, and sends both button clicks to target.onViewClicked. Each lookup throws if the
 * view is missing or of another type, naming the field in the message. unbind clears the fields
 * and click listeners and may run only once.
 */
package com.cyvano.aries.module.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  private View viewIvBack;

  private View viewIvMoreMenu;

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    // iv_back comes from the com.lantalio.audio R class, unlike the other ids.
    view = Utils.findRequiredView(source, com.lantalio.audio.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.lantalio.audio.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The button views are also kept here because unbind nulls the target's fields before removing
    // their listeners.
    viewIvBack = view;
    // DebouncingOnClickListener lets through only the first of clicks that arrive before the main
    // thread handles it, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_menu, "field 'ivMoreMenu' and method 'onViewClicked'");
    target.ivMoreMenu = Utils.castView(view, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
    viewIvMoreMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.picture_multi_pager, "field 'viewPager'", ViewPager.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.picture_multi_pager_bottom, "field 'tvCurrentPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMoreMenu = null;
    target.rlRoot = null;
    target.rlTitle = null;
    target.viewPager = null;
    target.tvCurrentPosition = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMoreMenu.setOnClickListener(null);
    viewIvMoreMenu = null;
  }
}
