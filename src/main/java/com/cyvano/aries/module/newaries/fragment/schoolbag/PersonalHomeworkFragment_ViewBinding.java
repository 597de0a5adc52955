/*
 * Binds the four annotated views of PersonalHomeworkFragment from its layout and clears them
 * again; each lookup fails with the quoted field name when a view is missing or of another type.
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

public class PersonalHomeworkFragment_ViewBinding implements Unbinder {
  private PersonalHomeworkFragment target;

  public PersonalHomeworkFragment_ViewBinding(PersonalHomeworkFragment target, View source) {
    this.target = target;

    target.commonRecycleView = Utils.findRequiredViewAsType(source, R.id.common_recycleView, "field 'commonRecycleView'", StickyListHeadersListView.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'commonSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.common_empty_view, "field 'commonEmptyView'", EmptyView.class);
    target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.common_error_view, "field 'commonErrorView'", CommonErrorView.class);
  }

  @Override
  public void unbind() {
    PersonalHomeworkFragment target = this.target;
    // A second unbind throws because the first one nulled target; clearing the fields lets the
    // fragment let go of its views after they are destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecycleView = null;
    target.commonSwipeRefreshLayout = null;
    target.commonEmptyView = null;
    target.commonErrorView = null;
  }
}
