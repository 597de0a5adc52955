/*
 * Binds the fragment's btn_dragged TextView from the given root and sends its debounced clicks to
 * onClickView along with the view. unbind can run once; it clears the field and removes the
 * listener so the view no longer references the fragment.
 */
package com.cyvano.aries.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * Binds the fragment's view fields by id and routes its clicks.
 */
public class LiveRoomChatFragment_ViewBinding implements Unbinder {
  private LiveRoomChatFragment target;

  private View viewbtn_dragged;

  public LiveRoomChatFragment_ViewBinding(final LiveRoomChatFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_dragged or it is not a TextView, before any click can reach
    // onClickView.
    view = Utils.findRequiredView(source, R.id.btn_dragged, "field 'btn_dragged' and method 'onClickView'");
    target.btn_dragged = Utils.castView(view, R.id.btn_dragged, "field 'btn_dragged'", TextView.class);
    viewbtn_dragged = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_dragged = null;

    viewbtn_dragged.setOnClickListener(null);
    viewbtn_dragged = null;
  }
}
