/*
 * The constructor looks up three required views under source and stores them in fields of the
 * fragment. findRequiredViewAsType throws if an id is absent or the view has another type;
 * imgNoDataBg must be a TextView in the layout. unbind nulls those fields and the target.
 */
package com.cyvano.aries.module.company.mvp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class CompanyCommuityFragment_ViewBinding implements Unbinder {
  private CompanyCommuityFragment target;

  public CompanyCommuityFragment_ViewBinding(CompanyCommuityFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgNoDataBg = Utils.findRequiredViewAsType(source, R.id.img_no_data_bg, "field 'imgNoDataBg'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyCommuityFragment target = this.target;
    // Only one unbind is allowed. After the first one, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.imgNoDataBg = null;
  }
}
