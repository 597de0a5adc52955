/*
 * Bottom popup built on BasePopupWindow, with normal and teacher publish options and a cancel
 * view. Each option opens CircleMeetPublishActivity with a boolean "teacher" extra and then closes
 * the popup. The teacher option is hidden for users who are not coaches. initView reads popupView,
 * which is only assigned in onCreatePopupView, so it relies on super(context) having built the
 * view.
 */
package com.cyvano.aries.module.newaries.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.aries.common.manager.UserManager;
import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.CircleMeetPublishActivity;

public class MyPublishBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), CircleMeetPublishActivity.class);
        switch (view.getId()) {
            case R.id.tv_normal_publish:
                intent.putExtra("teacher", false);
                getContext().startActivity(intent);
                break;
            case R.id.tv_teacher_publish:
                intent.putExtra("teacher", true);
                getContext().startActivity(intent);
                break;
        }
        dismiss();
    }

    public MyPublishBottomPopup(Activity context) {
        super(context);
        initView();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_meet_my, null);
        return popupView;
    }

    private void initView() {
        popupView.findViewById(R.id.tv_normal_publish).setOnClickListener(this);
        popupView.findViewById(R.id.tv_teacher_publish).setOnClickListener(this);
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        if (!UserManager.getInstance().isCoach()){
            popupView.findViewById(R.id.tv_teacher_publish).setVisibility(View.GONE);
        }
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        // The show and exit animations both pass 200, and they run on the view returned by
        // initAnimaView.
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
}
