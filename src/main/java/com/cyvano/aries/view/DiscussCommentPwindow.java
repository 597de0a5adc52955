/*
 * Pops up a row of visibility choices (public, company, private) above an anchor view and reports
 * the tapped choice to a listener. The constructor inflates the layout, stores isShowCompany and
 * then calls initView. initView highlights the current choice, sizes the window for two or three
 * options and wires the row clicks. showPopupWindow toggles the window: it opens it above the
 * anchor when hidden and dismisses it when already showing. Choices reach OnItemClickListener as
 * the integers 1, 2 and 3.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.lantalio.common.util.utils.LogCatUtil;

import org.xutils.common.util.DensityUtil;

public class DiscussCommentPwindow extends PopupWindow {
    private final View view;
    private final int[] mLocation = new int[2];
    /**
     * Set through setmItemClickListener; while it is null, taps on a row do nothing and the window
     * stays open.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Picks the three-option or two-option form; initView and showPopupWindow both read it.
     */
    boolean isShowCompany = true;

    public DiscussCommentPwindow(Context context, int position,boolean isShowCompany) {
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_discuss_comment_popupwindow, null);

        // 设置PopupWindow的View
        this.setContentView(view);
        // Must be assigned before initView runs, because initView reads it to choose the width,
        // the background and whether the company row is shown.
        this.isShowCompany = isShowCompany;
        initView(position);
        // 不需要输入法
        this.setInputMethodMode(INPUT_METHOD_NOT_NEEDED);

        // Being focusable and outside-touchable lets a touch outside the window dismiss it.
        this.setFocusable(true);

        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setAnimationStyle(R.style.pop_discuss_conment_anim);

    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Position 1 highlights public, 2 company and 3 private; any other value leaves the icons and
     * colours as the layout defines them. Width is the screen width minus 30dp, or two thirds of
     * that without the company row: on a 1080px screen at density 3 that gives 1080 - 90 = 990,
     * and 990 / 3 * 2 = 660 with integer division. Height is fixed at 45dp.
     */
    public void initView(int position) {

        LinearLayout llMain = view.findViewById(R.id.ll_main);
        RelativeLayout rlPublic = view.findViewById(R.id.rl_public);
        RelativeLayout rlCompany = view.findViewById(R.id.rl_company);
        RelativeLayout rlPrivate = view.findViewById(R.id.rl_private);
        ImageView imgPublic = view.findViewById(R.id.img_public);
        ImageView imgCompany = view.findViewById(R.id.img_company);
        ImageView imgPrivate = view.findViewById(R.id.img_private);
        TextView tvPublic = view.findViewById(R.id.tv_public);
        TextView tvCompany = view.findViewById(R.id.tv_company);
        TextView tvPrivate = view.findViewById(R.id.tv_private);
           switch (position) {
            case 1://1:公开
                imgPublic.setBackgroundResource(R.mipmap.iv_meet_permisstion);
                tvPublic.setTextColor(Color.parseColor("#4170A7"));
                imgCompany.setBackgroundResource(R.mipmap.iv_permission_company);
                tvCompany.setTextColor(Color.parseColor("#ffffff"));
                imgPrivate.setBackgroundResource(R.mipmap.iv_permission_self);
                tvPrivate.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2://2:企业
                imgPublic.setBackgroundResource(R.mipmap.iv_meet_permisstion_off);
                tvPublic.setTextColor(Color.parseColor("#ffffff"));
                imgCompany.setBackgroundResource(R.mipmap.iv_permission_company_on);
                tvCompany.setTextColor(Color.parseColor("#4170A7"));
                imgPrivate.setBackgroundResource(R.mipmap.iv_permission_self);
                tvPrivate.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3://3:私有
                imgPublic.setBackgroundResource(R.mipmap.iv_meet_permisstion_off);
                tvPublic.setTextColor(Color.parseColor("#ffffff"));
                imgCompany.setBackgroundResource(R.mipmap.iv_permission_company);
                tvCompany.setTextColor(Color.parseColor("#ffffff"));
                imgPrivate.setBackgroundResource(R.mipmap.iv_permission_self_on);
                tvPrivate.setTextColor(Color.parseColor("#4170A7"));
                break;
        }
        if (isShowCompany){
            setWidth(DensityUtil.getScreenWidth()-DensityUtil.dip2px(30)); // 设置响应宽度
            llMain.setBackgroundResource(R.mipmap.bg_comment_pop_three);
            rlCompany.setVisibility(View.VISIBLE);
        }else {
            setWidth((DensityUtil.getScreenWidth()-DensityUtil.dip2px(30))/3*2); // 设置响应宽度
            llMain.setBackgroundResource(R.mipmap.bg_comment_pop_two);
            rlCompany.setVisibility(View.GONE);
        }

        // Each row reports its own code (1 public, 2 company, 3 private) and closes the window,
        // matching the codes initView highlights.
        rlPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(1);
                    dismiss();
                }
            }
        });
        rlCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(2);
                    dismiss();

                }
            }
        });
        rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(3);
                    dismiss();
                }
            }
        });
        // showPopupWindow subtracts this height from the anchor's top so the window sits directly
        // above the anchor.
        setHeight(DensityUtil.dip2px(45));

    }


    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View view) {
        // 获取需要在其上方显示的控件的位置信息
        view.getLocationOnScreen(mLocation);
        LogCatUtil.DLog("college-tag", "   parent.getHeight(): " + view.getHeight());
        LogCatUtil.DLog("college-tag", "位置： " + mLocation[0] + "  = " + mLocation[1]);
        // 判断PopupWindow是否已经显示
        if (!isShowing()) {
            LogCatUtil.DLog("college-tag","mLocation[0] - (2*this.getWidth()= " +(mLocation[0] - this.getWidth()));

            // 在控件上方显示PopupWindow
            if (isShowCompany){
                // In the full-width form, x = 15dp leaves an equal 15dp margin on each side, since
                // the width is the screen width minus 30dp.
                showAtLocation(view, Gravity.NO_GRAVITY, DensityUtil.dip2px(15), mLocation[1]-this.getHeight());
            }else {
                // The narrower form starts 30dp left of the anchor's left edge, still directly
                // above it.
                showAtLocation(view, Gravity.NO_GRAVITY, mLocation[0]-DensityUtil.dip2px(30), mLocation[1]-this.getHeight());
            }
        } else {
            // A second call while the window is open closes it, so the same tap handler can both
            // open and close it.
            this.dismiss();
        }
    }

    /**
     * Dismisses without calling the OnItemClickListener.
     */
    public void close() {
        this.dismiss();
    }




    /**
     * Receives 1, 2 or 3 for the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
