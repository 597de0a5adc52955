/*
 * Binds the fragment's chat list and swipe-refresh layout by id and sends debounced clicks on
 * btn_save to onViewClicked. unbind works once and clears the fields and the listener; a second
 * call throws.
 */
package com.cyvano.aries.module.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * Binds the fragment's view fields by id and routes its clicks.
 */
public class MultiLiveRoomAskFragment_ViewBinding implements Unbinder {
  private MultiLiveRoomAskFragment target;

  private View viewbtn_save;

  public MultiLiveRoomAskFragment_ViewBinding(final MultiLiveRoomAskFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_live_chat_list, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // btn_save has no field on the fragment, and onViewClicked takes no argument, so the clicked
    // view is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewbtn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MultiLiveRoomAskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;

    // The listener is removed even though the view has no field, because it captures the fragment.
    viewbtn_save.setOnClickListener(null);
    viewbtn_save = null;
  }
}
