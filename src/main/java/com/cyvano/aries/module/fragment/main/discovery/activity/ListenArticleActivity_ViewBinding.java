/*
 * Binds views from a ListenArticleActivity layout into that activity's fields, attaches click
 * handlers, and later undoes both. The constructor finds each required view by id under the source
 * view, casts it to the field's type and assigns it on the target. Five clickable views are also
 * kept in this object, so unbind can detach their listeners after the target's fields are cleared.
 * Every click goes to the target's single onViewClicked with the clicked view, so that method must
 * branch on the view id. unbind can succeed only once, because the target reference is cleared
 * there.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.common.view.CommonLikeView;
import com.cyvano.aries.view.CommonErrorView;

public class ListenArticleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings have already been cleared, and a second unbind then
   * throws.
   */
  private ListenArticleActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still reach them
   * to remove listeners after those fields are nulled.
   */
  private View rlBackView;

  private View rlShareBtnView;

  private View tvSendView;

  private View ivListenView;

  private View tvCancelView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set on
   * the window before binding; otherwise the required lookups throw.
   */
  public ListenArticleActivity_ViewBinding(ListenArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListenArticleActivity_ViewBinding(final ListenArticleActivity target, View source) {
    this.target = target;

    // Reused holder that carries each clickable view from its lookup through its cast and its
    // listener wiring.
    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The description string only appears in the exception message when the id is not found under
    // the source.
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // A debouncing listener drops repeat clicks that arrive before the main loop next runs, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_btn, "field 'rlShareBtn' and method 'onViewClicked'");
    target.rlShareBtn = Utils.castView(view, R.id.rl_share_btn, "field 'rlShareBtn'", RelativeLayout.class);
    rlShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evContent = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'evContent'", EditText.class);
    target.rlDailyCommentTop = Utils.findRequiredViewAsType(source, R.id.rl_daily_comment_top, "field 'rlDailyCommentTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_conetnt, "field 'rlContent'", LinearLayout.class);
    target.rlAlphaView = Utils.findRequiredViewAsType(source, R.id.rl_alphaView, "field 'rlAlphaView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_content, "field 'tvDesc'", TextView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    target.rlContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'rlContentContainer'", RelativeLayout.class);
    target.rlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_commentList, "field 'rlCommentList'", RelativeLayout.class);
    target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'commonErrorView'", CommonErrorView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // The view is assigned without a cast, so iv_listen receives whatever view type the layout
    // declares.
    view = Utils.findRequiredView(source, R.id.iv_listen, "field 'iv_listen' and method 'onViewClicked'");
    target.iv_listen = view;
    ivListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.like_view = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'like_view'", CommonLikeView.class);
    // This view is bound only for its click and has no field on the target, so tvCancelView is its
    // only reference.
    view = Utils.findRequiredView(source, com.necer.R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and cleared first, so a later unbind sees null and fails fast.
    ListenArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.rlBack = null;
    target.rlShareBtn = null;
    target.evContent = null;
    target.rlDailyCommentTop = null;
    target.tvSend = null;
    target.rlContent = null;
    target.rlAlphaView = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.rlEmptyView = null;
    target.rlContentContainer = null;
    target.rlCommentList = null;
    target.commonErrorView = null;
    target.llInput = null;
    target.iv_listen = null;
    target.like_view = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlShareBtnView.setOnClickListener(null);
    rlShareBtnView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivListenView.setOnClickListener(null);
    ivListenView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
