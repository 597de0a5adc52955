/*
 * Shows a small two-item menu below an anchor view for choosing between an "all" and a "class"
 * filter, with the active item highlighted. showPopupWindow colours the items from cardType and
 * toggles the window. A tap dismisses it and reports 1 for all or 2 for class to the listener.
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

import org.xutils.common.util.DensityUtil;

public class DiscussLabelPwindow extends PopupWindow implements View.OnClickListener {

    private final View view;
    private final int[] mLocation = new int[2];
    private TextView tv_all;
    private TextView tv_class;
    private OnItemClickListener mItemClickListener;

    /**
     * Saved from the last showPopupWindow call; 1 means the all item is active.
     */
    private int cardType;

    public DiscussLabelPwindow(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_discuss_label_popupwindow, null);
        tv_all = view.findViewById(R.id.tv_all);
        tv_class = view.findViewById(R.id.tv_class);
        tv_class.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        // 设置PopupWindow的View
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(DensityUtil.dip2px(100)); // 设置响应宽度
        this.setHeight(DensityUtil.dip2px(85));

        this.setFocusable(true);

        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View view, int cardType) {
        this.cardType = cardType;
        // 获取需要在其下方显示的控件的位置信息
        view.getLocationOnScreen(mLocation);
        // Only cardType 1 highlights the all item; every other value highlights the class item.
        if (cardType == 1) {
            tv_all.setTextColor(Color.parseColor("#61D8BB"));
            tv_class.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_class.setTextColor(Color.parseColor("#61D8BB"));
            tv_all.setTextColor(Color.parseColor("#ffffff"));
        }
        // 判断PopupWindow是否已经显示
        if (!isShowing()) {
            // Places the window's top-left corner 45dp left of and 25dp below the anchor's
            // top-left corner; at density 2, an anchor at (300, 400) gives (210, 450).
            showAtLocation(view, Gravity.NO_GRAVITY, mLocation[0] - DensityUtil.dip2px(45), mLocation[1] + DensityUtil.dip2px(25));
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The window is dismissed before the listener runs, so it closes even when no listener is
        // set.
        this.dismiss();
        int id = v.getId();
        if (id == R.id.tv_all) {
            if (mItemClickListener != null) {

                mItemClickListener.onItemClick(1);
            }
        } else if (id == R.id.tv_class) {
            if (mItemClickListener != null) {

                mItemClickListener.onItemClick(2);
            }
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
