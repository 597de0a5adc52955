/*
 * Binds views from a WhiteBoardFragment layout to the fragment's fields and sends touches on the
 * whiteboard view to the fragment's onTouch. The constructor looks up each view by id under
 * source, and unbind reverses both steps, once only.
 */
package com.dordenex.zscloudclass.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.herewhite.sdk.WhiteboardView;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.widget.whiteboard.ApplianceView;
import com.dordenex.zscloudclass.widget.whiteboard.ColorPicker;
import com.dordenex.zscloudclass.widget.whiteboard.PageControlView;

public class WhiteBoardFragment_ViewBinding implements Unbinder {
  private WhiteBoardFragment target;

  /**
   * Kept apart from target so that unbind can still detach the touch listener after the fragment's
   * fields are cleared.
   */
  private View whiteBoardView;

  public WhiteBoardFragment_ViewBinding(final WhiteBoardFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing under source; the string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.white_board_view, "field 'white_board_view' and method 'onTouch'");
    target.white_board_view = Utils.castView(view, R.id.white_board_view, "field 'white_board_view'", WhiteboardView.class);
    whiteBoardView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        // The fragment's result decides whether the touch is consumed.
        return target.onTouch(view, event);
      }
    });
    target.appliance_view = Utils.findRequiredViewAsType(source, R.id.appliance_view, "field 'appliance_view'", ApplianceView.class);
    target.color_select_view = Utils.findRequiredViewAsType(source, R.id.color_select_view, "field 'color_select_view'", ColorPicker.class);
    target.page_control_view = Utils.findRequiredViewAsType(source, R.id.page_control_view, "field 'page_control_view'", PageControlView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WhiteBoardFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.white_board_view = null;
    target.appliance_view = null;
    target.color_select_view = null;
    target.page_control_view = null;
    target.pb_loading = null;

    // Detaching the listener drops the view's reference back to the fragment.
    whiteBoardView.setOnTouchListener(null);
    whiteBoardView = null;
  }
}
