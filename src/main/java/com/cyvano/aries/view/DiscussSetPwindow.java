/*
 * Shows a small non-focusable button to the upper left of an anchor view. When tapped, it hands
 * the listener the card type and list position captured at show time. showPopupWindow records both
 * values, picks the button background from the card type and toggles the window.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.LogCatUtil;

import org.xutils.common.util.DensityUtil;

public class DiscussSetPwindow extends PopupWindow implements View.OnClickListener {

    private final View view;
    private final int[] mLocation = new int[2];
    private TextView tvSet;
    private OnItemClickListener mItemClickListener;

    private int cardType;
    /**
     * Position of the item the window was opened for, passed back unchanged in onClick.
     */
    private int mPosition;

    public DiscussSetPwindow(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_discuss_set_popupwindow, null);
        tvSet = view.findViewById(R.id.tv_set);
        tvSet.setOnClickListener(this);

        // 设置PopupWindow的View
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(DensityUtil.dip2px(85)); // 设置响应宽度
        this.setHeight(DensityUtil.dip2px(30));

        // Not focusable, so the window underneath keeps focus and input while this one is open.
        this.setFocusable(false);

        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.pop_discuss_set_anim);
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View view, int cardType, int postion) {
        mPosition = postion;
        this.cardType = cardType;
        // 获取需要在其上方显示的控件的位置信息
        view.getLocationOnScreen(mLocation);
        // Card type 2 gets the off background; any other type gets the on background.
        if (cardType == 2) {
            tvSet.setBackgroundResource(R.mipmap.iv_discuss_pop_bg_off);
        } else {
            tvSet.setBackgroundResource(R.mipmap.iv_discuss_pop_bg_on);
        }
        LogCatUtil.DLog("college-tag", "   parent.getHeight(): " + view.getHeight());
        LogCatUtil.DLog("college-tag", "位置： " + mLocation[1] + "  = " + (mLocation[1] - (this.getHeight() - view.getHeight()) / 2));
        // 判断PopupWindow是否已经显示
        if (!isShowing()) {
            // The window opens with its right edge at the anchor's left edge and its bottom 5dp
            // above the anchor's top. At density 2 (170px wide, 60px high, 10px gap), an anchor at
            // (500, 800) puts the window at (330, 730).
            LogCatUtil.DLog("college-tag","mLocation[0] - (2*this.getWidth()= " +(mLocation[0] - this.getWidth()));
            // 在控件左上方显示PopupWindow
            showAtLocation(view, Gravity.NO_GRAVITY, mLocation[0] - this.getWidth(), mLocation[1] - this.getHeight() - DensityUtil.dip2px(5));
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the window closes on every tap whether or not a listener is set.
        this.dismiss();
        if (v.getId() == R.id.tv_set) {
            if (mItemClickListener != null) {

                // Passes back the values stored by the most recent showPopupWindow call.
                mItemClickListener.onItemClick(cardType, mPosition);

            }
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int cardType, int postion);
    }
}
