/*
 * Connects a LiveRoomActivity to the views in its window. The constructor looks up each required
 * view by id, stores it in the matching activity field, and routes clicks on the send-chat button
 * to the activity's onViewClicked. unbind reverses all of this. Construction fails as soon as any
 * listed view is missing or has the wrong class, so it must run after the activity's content view
 * exists. unbind may be called only once.
 */
package com.cyvano.aries.module.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.LiveTabLightLayout;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the binding as already released.
   */
  private LiveRoomActivity target;

  /**
   * Kept apart from the activity field because unbind nulls that field first and still needs the
   * button to detach its listener.
   */
  private View sendChatPortBtnView;

  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Searching the window's decor view lets every id resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.id_live_root, "field 'rootView'", LinearLayout.class);
    target.tv_look_count = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tv_look_count'", TextView.class);
    target.chatEditPortEt = Utils.findRequiredViewAsType(source, R.id.id_chat_edit_port, "field 'chatEditPortEt'", EditText.class);
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // without the send button fails here rather than on first use.
    View view = Utils.findRequiredView(source, R.id.id_send_chat_port, "field 'sendChatPortBtn' and method 'onViewClicked'");
    target.sendChatPortBtn = view;
    sendChatPortBtnView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_send_container = Utils.findRequiredView(source, R.id.id_live_send_container, "field 'layout_send_container'");
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.id_live_status, "field 'tv_status'", TextView.class);
    target.liveTabView = Utils.findRequiredViewAsType(source, R.id.id_live_chat_title, "field 'liveTabView'", LiveTabLightLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.rl_living_status = Utils.findRequiredView(source, R.id.rl_living_status, "field 'rl_living_status'");
  }

  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tv_look_count = null;
    target.chatEditPortEt = null;
    target.sendChatPortBtn = null;
    target.layout_send_container = null;
    target.tv_status = null;
    target.liveTabView = null;
    target.mViewpager = null;
    target.rl_living_status = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which would
    // otherwise stay reachable through the button.
    sendChatPortBtnView.setOnClickListener(null);
    sendChatPortBtnView = null;
  }
}
