/*
 * Shows a bottom popup menu for a course and reports which of its two entries was tapped to a
 * listener by index. The window and its text views are built on the first showPermissionMenu call
 * and reused afterwards. While the popup is up, an animator fades the activity window to 70%
 * opacity through setActivityWindowAlpha, and the dismiss listener restores full opacity.
 */
package com.cyvano.aries.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.cyvano.aries.R;

public class RankMenuManager {
    private Activity activity;
    private PopupWindow window;
    private TextView courseNameTv;
    private TextView viewRankTv;
    /**
     * Kept so light() can cancel a fade that is still running when the popup closes.
     */
    private ObjectAnimator dimAnimator;
    
    public RankMenuManager(Activity activity) {
        this.activity = activity;
    }
    
    public void showPermissionMenu(View parentView, String courseName, boolean showViewRankButton) {
        if (window == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.study_rank_menu, null);
            view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            courseNameTv = view.findViewById(com.dordenex.college.R.id.tv_course_name);
            viewRankTv = view.findViewById(R.id.tv_view_rank);
            // The popup is closed before the listener hears index 0; the video entry below reports
            // index 1.
            viewRankTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onMenuCLick(0);
                    }
                }
            });
            view.findViewById(R.id.tv_view_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onMenuCLick(1);
                    }
                }
            });
            
            // Passing true makes the popup focusable, so it takes key events such as back; closing
            // it that way still runs the dismiss listener, which brings the window back to full
            // opacity.
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setAnimationStyle(R.style.common_anim_sort_menu);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    light();
                }
            });
        }
        
        // Runs on every show, so a reused popup shows the latest course name, and the rank entry
        // is GONE (taking no space) when showViewRankButton is false.
        updateView(courseName, showViewRankButton);

        dim();
        window.showAtLocation(parentView, Gravity.BOTTOM,0,0);
    }
    
    private void updateView(String courseName, boolean showViewRankButton) {
        courseNameTv.setText(ViewUtils.getContent(courseName));
        viewRankTv.setVisibility(showViewRankButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Public because ObjectAnimator locates this setter by reflection from the property name
     * "activityWindowAlpha"; renaming or hiding it stops the dim animation.
     */
    public void setActivityWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Cancelling first stops an unfinished fade from overwriting the 1.0 alpha after the popup has
     * closed.
     */
    private void light() {
        if (dimAnimator != null) {
            dimAnimator.cancel();
        }
        setActivityWindowAlpha(1.0f);
    }

    private void dim() {
        // Fades from 1.0 to 0.7 over 300 ms; a new animator is created on every show.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "activityWindowAlpha", 1.0F, 0.7F);
        alpha.setDuration(300);
        dimAnimator = alpha;
        alpha.start();
    }

    private void dismiss() {
        window.dismiss();
    }
    
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }
    private OnMenuClickListener mListener;
    
    public interface OnMenuClickListener {
        void onMenuCLick(int position);
    }
}
