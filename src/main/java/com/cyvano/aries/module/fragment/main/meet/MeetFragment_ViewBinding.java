/*
 * Binds MeetFragment's view fields to views under a given root and sends clicks on the send button
 * and two picture views to the fragment's onViewClicked. Only a root-view constructor exists, so
 * the fragment must supply its inflated view. unbind clears the fields, detaches the three
 * listeners and may be called only once.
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

public class MeetFragment_ViewBinding implements Unbinder {
  private MeetFragment target;

  /**
   * Clicked views are kept so unbind can detach their listeners after the fragment fields are
   * nulled.
   */
  private View ivSendView;
  private View ivPic1View;
  private View ivPic2View;

  /**
   * source must already contain every id below; a missing or mistyped view throws
   * IllegalStateException during construction and leaves the fragment partly bound.
   */
  public MeetFragment_ViewBinding(final MeetFragment target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mIvSend' and method 'onViewClicked'");
    target.mIvSend = Utils.castView(view, R.id.iv_send, "field 'mIvSend'", ImageView.class);
    ivSendView = view;
    // Debouncing drops further clicks until a re-enable posted on the view runs, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.rv_daily_show, "field 'mRvDailyShow'", RecyclerView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // Both picture views share onViewClicked with the send button.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onViewClicked'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onViewClicked'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
  }

  /**
   * Nulls the target first so a second call throws, then clears the eight fields and removes the
   * listeners through the stored views.
   */
  @Override
  public void unbind() {
    MeetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRlRoot = null;
    target.mIvSend = null;
    target.mRvDailyShow = null;
    target.mRlTitle = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mErrorView = null;

    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
  }
}
