/*
 * Binds the views of a DiscussionMarvellousActivity to its fields and sends clicks on six of them
 * to the activity's onViewClicked. Construction looks up fifteen required views in one source view
 * and stores each on the target. The six clickable views are also kept here, each with a
 * debouncing listener. unbind may be called only once: it nulls the target's fifteen fields,
 * removes the six listeners and releases the references held here.
 */
package com.cyvano.aries.module.discuss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class DiscussionMarvellousActivity_ViewBinding implements Unbinder {
  private DiscussionMarvellousActivity target;

  /**
   * These are the six views that carry click listeners, kept so unbind can remove them.
   */
  private View rlBackView;
  private View sendContainerView;
  private View alphaView;
  private View sendView;
  private View addPicView;
  private View replySendView;

  /**
   * The window's decor view is the root for every lookup, so the content layout must be set before
   * this constructor runs.
   */
  public DiscussionMarvellousActivity_ViewBinding(DiscussionMarvellousActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussionMarvellousActivity_ViewBinding(final DiscussionMarvellousActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from source. The ids mix this module's R,
    // com.dordenex.college.R and com.necer.R, and all must be present in one layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each debounced click is forwarded with its view to target.onViewClicked, which has to branch
    // on that view to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discuss_send_container, "field 'llSendContainer' and method 'onViewClicked'");
    target.llSendContainer = Utils.castView(view, R.id.ll_discuss_send_container, "field 'llSendContainer'", LinearLayout.class);
    sendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPicGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mPicGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_alpha_view, "field 'rlAlphaView' and method 'onViewClicked'");
    target.rlAlphaView = Utils.castView(view, R.id.rl_alpha_view, "field 'rlAlphaView'", RelativeLayout.class);
    alphaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.evContent = Utils.findRequiredViewAsType(source, R.id.ev_Comment, "field 'evContent'", EditText.class);
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_send, "field 'tvReplySend' and method 'onViewClicked'");
    target.tvReplySend = Utils.castView(view, R.id.tv_reply_send, "field 'tvReplySend'", TextView.class);
    replySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommentSendContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_send_container, "field 'rlCommentSendContainer'", RelativeLayout.class);
    // The empty view, error view and empty-description text are all required, so the layout must
    // contain them even if they start out hidden.
    target.emptyView = Utils.findRequiredViewAsType(source, com.necer.R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'tvEmptyDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call throws IllegalStateException
    // instead of clearing twice.
    DiscussionMarvellousActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all fifteen fields releases the activity's hold on the views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlBack = null;
    target.llSendContainer = null;
    target.mPicGridView = null;
    target.rlAlphaView = null;
    target.horizontalScrollView = null;
    target.evContent = null;
    target.tvSend = null;
    target.ivAddPic = null;
    target.tvReplySend = null;
    target.rlCommentSendContainer = null;
    target.emptyView = null;
    target.errorView = null;
    target.tvEmptyDesc = null;

    // The listeners capture target, so removing them before dropping each reference leaves the
    // views with no link back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    sendContainerView.setOnClickListener(null);
    sendContainerView = null;
    alphaView.setOnClickListener(null);
    alphaView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    replySendView.setOnClickListener(null);
    replySendView = null;
  }
}
