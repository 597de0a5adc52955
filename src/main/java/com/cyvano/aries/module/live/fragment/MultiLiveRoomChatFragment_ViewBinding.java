/*
 * Binds the views of a MultiLiveRoomChatFragment layout to the fragment's fields and sends taps on
 * five views to one handler, onViewClicked. The constructor looks up each id with ButterKnife's
 * Utils, which throws if a required id is missing from the source view. It stores every view that
 * got a click listener in its own field so that unbind can detach it later. unbind clears the
 * fragment fields and the listeners, and it can only run once per binder.
 */
package com.cyvano.aries.module.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.AriesDownLoadBar;

public class MultiLiveRoomChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MultiLiveRoomChatFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnDraggedView;
  private View ivNoteView;
  private View btnVoteView;
  private View llDownView;
  private View btnSignView;

  public MultiLiveRoomChatFragment_ViewBinding(final MultiLiveRoomChatFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_dragged, "field 'btn_dragged' and method 'onViewClicked'");
    target.btn_dragged = Utils.castView(view, R.id.btn_dragged, "field 'btn_dragged'", TextView.class);
    btnDraggedView = view;
    // A DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // been handled, so onViewClicked does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same handler, so the fragment must tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.chatEditPortEt = Utils.findRequiredViewAsType(source, R.id.id_chat_edit_port, "field 'chatEditPortEt'", EditText.class);
    target.vote_point = Utils.findRequiredView(source, R.id.vote_point, "field 'vote_point'");
    view = Utils.findRequiredView(source, R.id.iv_note, "field 'iv_note' and method 'onViewClicked'");
    target.iv_note = view;
    ivNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_flower_num = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'tv_flower_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vote, "field 'btn_vote' and method 'onViewClicked'");
    target.btn_vote = view;
    btnVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'll_down' and method 'onViewClicked'");
    target.ll_down = view;
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downLoadBar = Utils.findRequiredViewAsType(source, R.id.downLoadBar, "field 'downLoadBar'", AriesDownLoadBar.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    // btn_sign has no fragment field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiLiveRoomChatFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_dragged = null;
    target.chatEditPortEt = null;
    target.vote_point = null;
    target.iv_note = null;
    target.tv_flower_num = null;
    target.btn_vote = null;
    target.ll_down = null;
    target.downLoadBar = null;
    target.tv_download = null;

    // Each listener is detached before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    btnDraggedView.setOnClickListener(null);
    btnDraggedView = null;
    ivNoteView.setOnClickListener(null);
    ivNoteView = null;
    btnVoteView.setOnClickListener(null);
    btnVoteView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
