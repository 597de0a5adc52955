/*
 * Shows a bottom sheet of commit-way options, reports the chosen one as a number from 1 to 4, and
 * then closes. The constructor stores the mode flag and calls initView, which can relabel the
 * options and wires every option and the cancel entry to onClick. Cancel closes the popup without
 * calling the listener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.cyvano.aries.R;

public class TeamworkCommitWayBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private View popupView;
    private boolean isSelectPlace = false;

    /**
     * initView reads popupView, which only onCreatePopupView assigns, so it depends on the
     * superclass constructor having inflated the layout first. isSelectPlace must be stored before
     * initView runs because it decides the labels.
     */
    public TeamworkCommitWayBottomPopup(Activity context, boolean isSelectPlace) {
        super(context);
        this.mActivity = context;
        this.isSelectPlace = isSelectPlace;
        initView();
    }

    private OnCommitWaySelectListener selectListener;

    public void setSelectListener(OnCommitWaySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        // Each view has a fixed code: class 1, group leader 2, group member 3, personal 4. In
        // place-selection mode the same views carry the before, during and after class labels, so
        // those choices arrive as 1, 2 and 3. Code 4 cannot be chosen in that mode because its
        // view is hidden.
        switch (v.getId()) {
            case R.id.tv_class_commit:
                if (selectListener != null) {
                    selectListener.onCommitWaySelect(1);
                }
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_group_leader_commit:
                if (selectListener != null) {
                    selectListener.onCommitWaySelect(2);
                }
                dismiss();
                break;
            case R.id.tv_group_member_commit:
                if (selectListener != null) {
                    selectListener.onCommitWaySelect(3);
                }
                dismiss();
                break;
            case R.id.tv_personal_commit:
                if (selectListener != null) {
                    selectListener.onCommitWaySelect(4);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreatePopupView() {
        // The layout is inflated without a parent, so its root layout params are not applied here.
        popupView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_teamwork_commit_way_bottom_popup, null, false);
        return popupView;
    }

    private void initView() {
        // in place-selection mode the first three options become before/during/after class
        if (isSelectPlace) {
            ((TextView) popupView.findViewById(R.id.tv_class_commit)).setText("课前");
            ((TextView) popupView.findViewById(R.id.tv_group_leader_commit)).setText("课中");
            ((TextView) popupView.findViewById(R.id.tv_group_member_commit)).setText("课后");
            // The personal option's click listener is still attached below, but a GONE view cannot
            // be tapped.
            popupView.findViewById(R.id.tv_personal_commit).setVisibility(View.GONE);
        }
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        popupView.findViewById(R.id.tv_class_commit).setOnClickListener(this);
        popupView.findViewById(R.id.tv_group_leader_commit).setOnClickListener(this);
        popupView.findViewById(R.id.tv_group_member_commit).setOnClickListener(this);
        popupView.findViewById(R.id.tv_personal_commit).setOnClickListener(this);
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        return getBottomTranslateAnimation(200);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    protected Animation initExitAnimation() {
        return getBottomExitAnimation(200);
    }

    public interface OnCommitWaySelectListener {
        void onCommitWaySelect(int commitWay);
    }
}
