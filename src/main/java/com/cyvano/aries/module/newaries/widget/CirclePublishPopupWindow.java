/*
 * Shows a popup with two publish options, a normal one and a teacher one. Both go to the single
 * click listener passed to the constructor, so that listener must tell them apart by view id. The
 * constructor sets how the popup behaves, inflates the layout and wires the buttons in initView.
 * The teacher option is hidden unless the current user is a coach.
 */
package com.cyvano.aries.module.newaries.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;

public class CirclePublishPopupWindow extends PopupWindow {

    private View.OnClickListener mClickListener;

    public CirclePublishPopupWindow(Context context, View.OnClickListener mClickListener) {
        super(context);
        this.mClickListener = mClickListener;
        setAnimationStyle(R.style.pop_anim_right_top);
        // A non-null background lets the popup see touches outside its content, which
        // setOutsideTouchable uses to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setSplitTouchEnabled(true);
        setClippingEnabled(true);
        setFocusable(true);
        FrameLayout framelayut = new FrameLayout(context);
        // Inflating with a parent returns that parent, so the content view is the FrameLayout that
        // wraps the inflated layout.
        View root_view = LayoutInflater.from(context).inflate(R.layout.pop_circle_publish, framelayut);
        setContentView(root_view);
        initView(root_view);
    }

    private void initView(View root_view) {
        View tvNormal = root_view.findViewById(R.id.tv_normal_publish);
        View tvTeacher = root_view.findViewById(R.id.tv_teacher_publish);
        tvNormal.setOnClickListener(mClickListener);
        tvTeacher.setOnClickListener(mClickListener);
        if (!UserManager.getInstance().isCoach()){
            tvTeacher.setVisibility(View.GONE);
        }
    }
}
