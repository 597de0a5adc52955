/*
 * Shows a bottom popup for picking descending or ascending order, dimming the host activity while
 * it is open. The popup and its views are built on the first show and reused afterwards. Each show
 * highlights the given sort type and fades the activity window alpha from 1.0 to 0.7, and the
 * popup's dismiss listener fades it back. Picking an option highlights it, reports 0 or 1 to the
 * listener and closes the menu; the outer area and cancel just close it.
 */
package com.aries.common.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aries.common.R;

public class LearningSortMenuManager {

    private Activity activity;

    /**
     * Null until the first showPermissionMenu; dismiss() depends on it having been built.
     */
    private PopupWindow window;

    private TextView tvDescending;
    private TextView tvAscending;
    private TextView tvCancel;

    private OnMenuClickListener mListener;

    public LearningSortMenuManager(Activity activity) {
        this.activity = activity;
    }

    public void showPermissionMenu(View root, int sortType) {
        // Views and click handlers are created once; later calls reuse them and only refresh the
        // highlight.
        if (window == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.common_pop_learning_sort_menu, null);

            tvDescending = (TextView) view.findViewById(R.id.tv_descending);
            tvAscending = (TextView) view.findViewById(R.id.tv_ascending);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

            // The root container serves as a tap-outside area that closes the menu.
            view.findViewById(R.id.rl_pop_window).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvDescending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 0 means descending and 1 ascending, matching the listener's contract.
                    updateView(0);
                    if (mListener != null) {
                        mListener.onMenuCLick(0);
                    }
                    dismiss();
                }
            });
            tvAscending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateView(1);
                    if (mListener != null) {
                        mListener.onMenuCLick(1);
                    }
                    dismiss();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The last argument makes the popup focusable, so it takes key events such as back and
            // can be closed by them.
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setAnimationStyle(R.style.common_anim_sort_menu);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Every way the popup closes, back included, restores the activity brightness here.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    light();
                }
            });
        }

        // Refreshed on every show, since the caller's sort type may differ from the last pick.
        updateView(sortType);

        // Dimming starts before the popup appears; both fades last 300 ms.
        dim();
        window.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Public because ObjectAnimator finds this setter by reflection from the property name
     * activityWindowAlpha; renaming it breaks both fades.
     */
    public void setActivityWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void light() {
        // Starts from a fixed 0.7 rather than the current alpha, so closing during the dim jumps
        // to 0.7 before brightening.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "activityWindowAlpha", 0.7f, 1.0f);
        animator.setDuration(300);
        animator.start();
    }

    private void dim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "activityWindowAlpha", 1.0f, 0.7f);
        animator.setDuration(300);
        animator.start();
    }

    private void updateView(int sortType) {
        // Only 0 and 1 change the styling; any other value leaves the previous highlight as it
        // was.
        if (sortType == 0) {
            tvDescending.setTextColor(tvDescending.getResources().getColor(R.color.common_font_green_blue));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX.
            tvDescending.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvDescending.getResources().getDimension(R.dimen.common_sort_check_size));

            tvAscending.setTextColor(tvDescending.getResources().getColor(R.color.common_font_grey));
            tvAscending.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvDescending.getResources().getDimension(R.dimen.common_sort_uncheck_size));
        } else if (sortType == 1) {
            tvDescending.setTextColor(tvDescending.getResources().getColor(R.color.common_font_grey));
            tvDescending.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvDescending.getResources().getDimension(R.dimen.common_sort_uncheck_size));

            tvAscending.setTextColor(tvDescending.getResources().getColor(R.color.common_font_green_blue));
            tvAscending.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvDescending.getResources().getDimension(R.dimen.common_sort_check_size));
        }
    }

    private void dismiss() {
        // window is null until the first show, so this must only run after one.
        window.dismiss();
    }

    /**
     * 设置点击事件
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 学习中心排序的点击事件
     */
    public interface OnMenuClickListener {
        /**
         * @param sortType 0：降序 1：升序
         */
        void onMenuCLick(int sortType);
    }

}
