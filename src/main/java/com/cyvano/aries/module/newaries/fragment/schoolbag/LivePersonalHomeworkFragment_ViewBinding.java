/*
 * Fills the fragment's four @BindView fields from the inflated root view and clears them again on
 * unbind. The constructor does the lookups, each of which must find its view with the expected
 * type. unbind works once per binding: it drops the fragment reference and nulls the fields, so
 * views are not held after teardown, and a second call throws IllegalStateException.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.stickylistheaders.StickyListHeadersListView;
import com.cyvano.aries.R;

public class LivePersonalHomeworkFragment_ViewBinding implements Unbinder {
  private LivePersonalHomeworkFragment target;

  public LivePersonalHomeworkFragment_ViewBinding(LivePersonalHomeworkFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name appears in that error.
    target.commonRecycleView = Utils.findRequiredViewAsType(source, R.id.common_recycleView, "field 'commonRecycleView'", StickyListHeadersListView.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'commonSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.common_empty_view, "field 'commonEmptyView'", EmptyView.class);
    target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.common_error_view, "field 'commonErrorView'", CommonErrorView.class);
  }

  @Override
  public void unbind() {
    LivePersonalHomeworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecycleView = null;
    target.commonSwipeRefreshLayout = null;
    target.commonEmptyView = null;
    target.commonErrorView = null;
  }
}
