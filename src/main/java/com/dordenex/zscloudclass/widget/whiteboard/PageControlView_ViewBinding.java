/*
 * Binds a PageControlView to its layout. The constructor finds the page label and four image
 * buttons inside a source view and stores them on the target's fields. Clicks on each of the four
 * buttons are routed to the target's one onClick method through a debouncing listener. unbind
 * reverses this: it nulls the target's view fields and detaches the listeners from the four views
 * held in the view7f… fields. A second call to unbind throws, because target is already null by
 * then.
 */
package com.dordenex.zscloudclass.widget.whiteboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.zscloudclass.R;

public class PageControlView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs; a null value means the bindings are already cleared.
   */
  private PageControlView target;

  /**
   * Kept only so unbind can remove this button's click listener later; the three fields below
   * serve the same purpose for the other buttons.
   */
  private View view7f090218;

  private View view7f090220;

  private View view7f090214;

  private View view7f090204;

  public PageControlView_ViewBinding(PageControlView target) {
    // Uses the target itself as the view tree to search, so the ids must be inside the
    // PageControlView's own hierarchy.
    this(target, target);
  }

  public PageControlView_ViewBinding(final PageControlView target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted field name in the message, rather than
    // leave the field null.
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onClick'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    view7f090218 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons call the same onClick, passing the clicked view in p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onClick'");
    target.ivEnd = Utils.castView(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PageControlView target = this.target;
    // Guards against clearing twice, which would otherwise fail on the listener views already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    target.tv_page = null;
    target.ivStart = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.ivEnd = null;

    // Removing the anonymous listeners drops their reference to the target, so the views no longer
    // keep it alive.
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
