/*
 * Connects the activity's view fields to the views in a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. Each lookup needs the id to
 * exist with the given view type, and the quoted field name identifies which one failed. unbind
 * sets the same fields to null and can run only once per binding.
 */
package com.cyvano.aries.module.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ComActivity_ViewBinding implements Unbinder {
  private ComActivity target;

  public ComActivity_ViewBinding(ComActivity target) {
    // The decor view contains the layout set as the activity's content, so every bound id can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ComActivity_ViewBinding(ComActivity target, View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.go_more = Utils.findRequiredViewAsType(source, R.id.go_more, "field 'go_more'", TextView.class);
    target.mHeadreCycleview = Utils.findRequiredViewAsType(source, R.id.headrecycleview, "field 'mHeadreCycleview'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.fl_fg_container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'fl_fg_container'", FrameLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.mTranslantionView = Utils.findRequiredViewAsType(source, R.id.translantion_view, "field 'mTranslantionView'", RelativeLayout.class);
    target.translantion_view_inner = Utils.findRequiredViewAsType(source, R.id.translantion_view_inner, "field 'translantion_view_inner'", RelativeLayout.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'img_sort'", ImageView.class);
    target.iv_back_sort = Utils.findRequiredViewAsType(source, R.id.iv_back_sort, "field 'iv_back_sort'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComActivity target = this.target;
    // The target is set to null on the first call, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any code that touches them would throw.
    target.tv_type = null;
    target.go_more = null;
    target.mHeadreCycleview = null;
    target.recycler = null;
    target.fl_fg_container = null;
    target.title_text = null;
    target.mTranslantionView = null;
    target.translantion_view_inner = null;
    target.rootview = null;
    target.img_sort = null;
    target.iv_back_sort = null;
  }
}
