/*
 * Looks up TopicDetailActivity's views by id in a given root view, stores them in the activity's
 * fields, and routes taps on five of them (rl_back, rl_alpha_view, tv_send, iv_add_pic, tv_report)
 * to the activity's one onViewClicked method. Each tapped view is also kept in a view7f0a field of
 * this binder so that unbind can detach its listener. unbind nulls every activity field and every
 * kept view, and may run only once: a second call throws IllegalStateException.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private TopicDetailActivity target;

  /**
   * The rl_back view, kept only so unbind can remove its click listener; the four fields below do
   * the same for rl_alpha_view, tv_send, iv_add_pic and tv_report.
   */
  private View view7f0a07ff;

  private View view7f0a07fa;

  private View view7f0a0c32;

  private View view7f0a03c9;

  private View view7f0a0c09;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the root or
    // the view is not of the given class, so binding fails at construction instead of leaving a
    // null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Ids come from both the app's R and com.dordenex.college.R. Each id must still exist in the
    // inflated layout.
    View view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0a07ff = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler with the tapped view, so the activity has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.tv_page_title, "field 'tvTitle'", TextView.class);
    target.mPicGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mPicGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_alpha_view, "field 'rlAlphaView' and method 'onViewClicked'");
    target.rlAlphaView = Utils.castView(view, R.id.rl_alpha_view, "field 'rlAlphaView'", RelativeLayout.class);
    view7f0a07fa = view;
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
    view7f0a0c32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    view7f0a03c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view7f0a0c09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_send_container, "field 'picContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.mPicGridView = null;
    target.rlAlphaView = null;
    target.horizontalScrollView = null;
    target.evContent = null;
    target.tvSend = null;
    target.ivAddPic = null;
    target.tvReport = null;
    target.tv_topic = null;
    target.picContainer = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the kept
    // views no longer reference it.
    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;
    view7f0a0c32.setOnClickListener(null);
    view7f0a0c32 = null;
    view7f0a03c9.setOnClickListener(null);
    view7f0a03c9 = null;
    view7f0a0c09.setOnClickListener(null);
    view7f0a0c09 = null;
  }
}
