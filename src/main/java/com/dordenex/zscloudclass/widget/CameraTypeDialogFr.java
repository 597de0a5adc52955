/*
 * Bottom-anchored dialog that lets the user pick the front or rear camera and reports the choice
 * as an int through an optional listener. Each option, and cancel, dismisses the dialog.
 * onCreateView inflates the layout and wires the clicks, while onStart restyles the window every
 * time it starts: transparent background, slide animation, bottom gravity, and a width 96dp
 * narrower than the display.
 */
package com.dordenex.zscloudclass.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.aries.common.util.ScreenUtils;
import com.dordenex.zscloudclass.R;

/**
 * @description: 选择前后摄像头
 */
public class CameraTypeDialogFr extends DialogFragment {


    private View frView;
    private Window window;
    private OnCameraTypeSelectListener typeSelectListener;

    /**
     * May stay unset; taps then only dismiss the dialog.
     */
    public void setTypeSelectListener(OnCameraTypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here because a window feature must be set before the dialog receives its
        // content, which DialogFragment assigns after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_bottom, null);
        initView();
        return frView;
    }

    private void initView() {
        frView.findViewById(R.id.tv_front_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != typeSelectListener) {
                    // 1: 前置摄像头
                    typeSelectListener.onCameraTypeSelect(1);
                }
                dismiss();
            }
        });
        frView.findViewById(R.id.tv_rear_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != typeSelectListener) {
                    // 2: 后置摄像头
                    typeSelectListener.onCameraTypeSelect(2);
                }
                dismiss();

            }
        });
        frView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, so its window can be styled here.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // E.g. a 1080px-wide display at 3x density loses 288px, leaving a 792px-wide dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dip2px(getContext(), 96);
        window.setAttributes(layoutParams);
    }

    /**
     * type is 1 for the front camera and 2 for the rear, as sent by the click handlers.
     */
    public interface OnCameraTypeSelectListener {
        void onCameraTypeSelect(int type);
    }


}
