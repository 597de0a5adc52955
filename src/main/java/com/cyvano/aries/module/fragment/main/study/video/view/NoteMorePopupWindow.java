/*
 * Popup menu for a note offering edit, forward, delete and select, all wired to the one click
 * listener passed in; the edit item is hidden when isShowEdit is false.
 */
package com.cyvano.aries.module.fragment.main.study.video.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cyvano.aries.R;

public class NoteMorePopupWindow extends PopupWindow {

    private View.OnClickListener mClickListener;

    public NoteMorePopupWindow(Context context,
                               View.OnClickListener clickListener,
                               boolean isShowEdit) {
        super(context);
        mClickListener = clickListener;
        setAnimationStyle(R.style.pop_anim_right_bottom);
        // A transparent background together with outside touch and focus lets a touch outside the
        // popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setSplitTouchEnabled(true);
        setClippingEnabled(true);
        setFocusable(true);
        // Inflating into a fresh FrameLayout attaches the layout to it and returns that
        // FrameLayout, so the layout parameters of the layout's own root are kept.
        View container_view =
                LayoutInflater.from(context).inflate(R.layout.pop_note_more, new FrameLayout(context));
        setContentView(container_view);
        initView(container_view, isShowEdit);
    }

    private void initView(View root_view, boolean isShowEdit) {
        View tv_edit = root_view.findViewById(R.id.tv_edit);
        View tv_share = root_view.findViewById(R.id.tv_forward);
        View tv_delete = root_view.findViewById(com.dordenex.college.R.id.tv_del);
        View tv_select = root_view.findViewById(com.dordenex.college.R.id.tv_select);

        if (isShowEdit) {
            tv_edit.setOnClickListener(mClickListener);
        } else {
            // The hidden edit item also gets no click listener.
            tv_edit.setVisibility(View.GONE);
        }

        tv_share.setOnClickListener(mClickListener);
        tv_delete.setOnClickListener(mClickListener);
        tv_select.setOnClickListener(mClickListener);
    }

}
