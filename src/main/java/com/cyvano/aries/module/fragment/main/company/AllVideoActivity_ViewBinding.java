/*
 * The constructor fills three view fields of the activity and attaches a click listener on
 * back_img that forwards to the activity's OnClick. unbind nulls the fields, detaches the listener
 * and drops the target, so it can run only once.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * ButterKnife binding for AllVideoActivity: looks up its bound views and wires its click handlers.
 */
public class AllVideoActivity_ViewBinding implements Unbinder {
  private AllVideoActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener later.
   */
  private View viewBackImg;

  public AllVideoActivity_ViewBinding(AllVideoActivity target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllVideoActivity_ViewBinding(final AllVideoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'recyclerViewCategory'", RecyclerView.class);
    target.recyclerViewBook = Utils.findRequiredViewAsType(source, R.id.recyclerView_book, "field 'recyclerViewBook'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'OnClick'");
    viewBackImg = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one is
    // handled, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCategory = null;
    target.recyclerViewBook = null;
    target.swipeRefreshLayout = null;

    // The listener is removed before the reference is dropped. A view that outlives the binding
    // then no longer calls into the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
