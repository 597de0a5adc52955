/*
 * Binds the activity's error view, empty view, title view and article list by id, and clears those
 * four fields on unbind. A missing or wrongly typed view makes construction fail.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.TitleView;
import com.cyvano.aries.R;

public class BestTeacherDetailActivity_ViewBinding implements Unbinder {
  private BestTeacherDetailActivity target;

  public BestTeacherDetailActivity_ViewBinding(BestTeacherDetailActivity target) {
    // Without a given root, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BestTeacherDetailActivity_ViewBinding(BestTeacherDetailActivity target, View source) {
    this.target = target;

    target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.common_error_view, "field 'commonErrorView'", CommonErrorView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.necer.R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, com.necer.R.id.common_title_view, "field 'commonTitleView'", TitleView.class);
    target.articleRecycler = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'articleRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BestTeacherDetailActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonErrorView = null;
    target.emptyView = null;
    target.commonTitleView = null;
    target.articleRecycler = null;
  }
}
