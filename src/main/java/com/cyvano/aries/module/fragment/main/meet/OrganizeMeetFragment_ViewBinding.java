/*
 * Binds OrganizeMeetFragment's refresh layout, root, list, error view and send button into its
 * fields, and routes clicks on three views to its onViewClicked. unbind clears those fields and
 * detaches the listeners, and it may run only once per binding.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

public class OrganizeMeetFragment_ViewBinding implements Unbinder {
  private OrganizeMeetFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners. For iv_pic2
   * and iv_pic1 they are the only references held, since the fragment has no field for either
   * view.
   */
  private View view7f0a04a0;

  private View view7f0a047f;

  private View view7f0a047e;

  public OrganizeMeetFragment_ViewBinding(final OrganizeMeetFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, with the quoted field name
    // in the message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_send, "field 'mIvSend' and method 'onViewClicked'");
    target.mIvSend = Utils.castView(view, R.id.iv_send, "field 'mIvSend'", ImageView.class);
    view7f0a04a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.rv_daily_show, "field 'mRvDailyShow'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    // The description names only the method because no fragment field stores this view.
    view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'onViewClicked'");
    view7f0a047f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'onViewClicked'");
    view7f0a047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrganizeMeetFragment target = this.target;
    // Nulling this.target first makes a second unbind throw instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRlRoot = null;
    target.mIvSend = null;
    target.mRvDailyShow = null;
    target.mErrorView = null;

    // Removing each listener stops the view from holding the captured fragment.
    view7f0a04a0.setOnClickListener(null);
    view7f0a04a0 = null;
    view7f0a047f.setOnClickListener(null);
    view7f0a047f = null;
    view7f0a047e.setOnClickListener(null);
    view7f0a047e = null;
  }
}
