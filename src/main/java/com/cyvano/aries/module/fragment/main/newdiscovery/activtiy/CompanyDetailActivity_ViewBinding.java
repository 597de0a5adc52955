/*
 * Binds the activity's two @BindView fields: the constructor finds them in the given root view
 * (the window's decor view by default) and assigns them to the target, and unbind sets them back
 * to null.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    this.target = target;

    target.feelingRecycler = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'feelingRecycler'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // Once unbound, the target reference is gone, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feelingRecycler = null;
    target.ivBack = null;
  }
}
