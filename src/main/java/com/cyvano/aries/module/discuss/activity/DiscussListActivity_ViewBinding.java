/*
 * Binds the views of a DiscussListActivity to its fields and routes clicks on nine of those views
 * to the activity's onViewClicked. The constructor looks up eighteen views in one source view,
 * casts each one to its field's type and stores it on the target. It also keeps the nine clickable
 * views in its own fields. unbind reverses this once: it clears the target's view fields, detaches
 * the click listeners and drops its own references.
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

public class DiscussListActivity_ViewBinding implements Unbinder {
  private DiscussListActivity target;

  /**
   * These hold the nine views that get click listeners, so unbind can detach each listener without
   * looking up the ids again.
   */
  private View rlBackView;
  private View sendContainerView;
  private View alphaView;
  private View sendDiscussView;
  private View sendView;
  private View addPicView;
  private View reportView;
  private View replySendView;
  private View permissionView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public DiscussListActivity_ViewBinding(DiscussListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussListActivity_ViewBinding(final DiscussListActivity target, View source) {
    this.target = target;

    // findRequired* throws if an id is not found in source. Ids come from both this module's R and
    // com.dordenex.college.R, and all of them must exist in the inflated layout. The quoted field
    // text only labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // view is reused as a scratch slot for each clickable view. The same View is then cast into
    // the target field and kept in the matching local field.
    View view;
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a further click on any debounced view until the main
    // thread has run its posted re-enable. Every listener forwards the clicked view to
    // target.onViewClicked, which has to tell the nine views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discuss_send_container, "field 'llSendContainer' and method 'onViewClicked'");
    target.llSendContainer = Utils.castView(view, R.id.ll_discuss_send_container, "field 'llSendContainer'", LinearLayout.class);
    sendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only assigned to the target and are not kept here.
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
    view = Utils.findRequiredView(source, R.id.ll_send_discuss, "field 'llsendDiscuss' and method 'onViewClicked'");
    target.llsendDiscuss = Utils.castView(view, R.id.ll_send_discuss, "field 'llsendDiscuss'", LinearLayout.class);
    sendDiscussView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rlPermission' and method 'onViewClicked'");
    target.rlPermission = Utils.castView(view, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPermission = Utils.findRequiredViewAsType(source, R.id.img_permission, "field 'imgPermission'", ImageView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local, then nulling the field, makes a second unbind fail fast with
    // IllegalStateException instead of clearing things twice.
    DiscussListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eighteen view fields stops the activity from keeping the view tree reachable
    // after unbinding.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.llSendContainer = null;
    target.mPicGridView = null;
    target.rlAlphaView = null;
    target.llsendDiscuss = null;
    target.horizontalScrollView = null;
    target.evContent = null;
    target.tvSend = null;
    target.ivAddPic = null;
    target.tvReport = null;
    target.tvReplySend = null;
    target.rlCommentSendContainer = null;
    target.rlPermission = null;
    target.imgPermission = null;
    target.tvPermission = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped. This leaves the views with no path back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    sendContainerView.setOnClickListener(null);
    sendContainerView = null;
    alphaView.setOnClickListener(null);
    alphaView = null;
    sendDiscussView.setOnClickListener(null);
    sendDiscussView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    replySendView.setOnClickListener(null);
    replySendView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
