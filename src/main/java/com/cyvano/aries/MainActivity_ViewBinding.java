/*
 * Connects MainActivity's navigation bar and bottom control view fields to views from its layout,
 * and unbind clears them again. Binding happens once, in a constructor, and unbind may then be
 * called only once.
 */
package com.cyvano.aries;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantalio.audio.view.BottomControlView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.bottomControlView = Utils.findRequiredViewAsType(source, R.id.controlView, "field 'bottomControlView'", BottomControlView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.bottomControlView = null;
  }
}
