/*
 * Binds the fragment's views from its root: it looks up the chat list and the jump button, casts
 * each to its field type, and routes button clicks through a debouncing listener to onViewClicked.
 * unbind clears those fields and the click listener; a second call throws IllegalStateException.
 */
package com.cyvano.aries.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class LiveRoomLiveFragment_ViewBinding implements Unbinder {
    private LiveRoomLiveFragment target;

    public LiveRoomLiveFragment_ViewBinding(final LiveRoomLiveFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_live_chat_list, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_dragged, "field 'btn_dragged' and method 'onViewClicked'");
        target.btn_dragged = Utils.castView(view, R.id.btn_dragged, "field 'btn_dragged'", TextView.class);
        btnDraggedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Kept so unbind can detach the click listener after the target's field has been cleared.
     */
    private View btnDraggedView;
    @Override
    public void unbind() {
        LiveRoomLiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.btn_dragged = null;

        btnDraggedView.setOnClickListener(null);
        btnDraggedView = null;
    }
}
