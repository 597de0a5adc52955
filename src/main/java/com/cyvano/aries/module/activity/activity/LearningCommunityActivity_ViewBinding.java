/*
 * Wires LearningCommunityActivity's view fields to views found under a root view, and sends clicks
 * on the back image and the send icon to the activity's onViewClicked. Both click handlers are
 * DebouncingOnClickListener instances. The binder keeps those two views so unbind can detach their
 * listeners after nulling every bound field. Ids come from three different R classes, and each
 * must exist in the inflated layout.
 */
package com.cyvano.aries.module.activity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.dordenex.college.R;

public class LearningCommunityActivity_ViewBinding implements Unbinder {
  private LearningCommunityActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View viewBackImg;

  /**
   * Kept only so unbind can remove the click listener from the send icon, which has no field on
   * the activity.
   */
  private View viewIvSend;

  public LearningCommunityActivity_ViewBinding(LearningCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningCommunityActivity_ViewBinding(final LearningCommunityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops any of these views fails at bind time rather than later.
    target.mRvDailyShow = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRvDailyShow'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.swipelayout, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.titleLy = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // The back image is both a field and a click target, so it is looked up once, cast separately
    // and also stored in viewBackImg.
    View view = Utils.findRequiredView(source, com.cyvano.aries.R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, com.cyvano.aries.R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    // DebouncingOnClickListener drops extra clicks that arrive together, so a double tap reaches
    // onViewClicked once. The handler gets the clicked view, which is how the activity can tell
    // back from send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.title_text, "field 'titleText'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mCdlayout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.coordinatorlayout, "field 'mCdlayout'", CoordinatorLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_pic1, "field 'circleImageView'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTitleRightRl = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.right_img, "field 'mTitleRightRl'", RelativeLayout.class);
    // The send icon is bound only for its click handler, so the view is kept in viewIvSend and
    // assigned to no field.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_send, "method 'onViewClicked'");
    viewIvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningCommunityActivity target = this.target;
    // A second unbind throws, which also keeps the listener removal below from running on
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDailyShow = null;
    target.mRefresh = null;
    target.titleLy = null;
    target.backImg = null;
    target.titleText = null;
    target.mAppbarLayout = null;
    target.mCdlayout = null;
    target.circleImageView = null;
    target.tv_title = null;
    target.mTitleRightRl = null;

    // Removing the listeners drops the anonymous handlers that hold the activity, so the retained
    // views no longer point back to it.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
  }
}
