/*
 * Bottom-anchored dialog offering a front camera, rear camera or cancel choice. Picking a camera
 * reports 1 or 2 to an optional listener and then dismisses, while cancel only dismisses. The
 * window is made transparent and narrowed by 96 dp from the screen width when the dialog starts.
 */
package com.dordenex.tcc.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.aries.common.util.ScreenUtils;
import com.dordenex.tcc.R;

public class CameraTypeDialogFr extends DialogFragment {
    private Window window;

    public CameraTypeDialogFr() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This needs getDialog to be non-null, so the fragment must be shown as a dialog, and the
        // title feature must be removed before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the dialog adopts this view as its content.
        frView = inflater.inflate(R.layout.dialog_fr_bottom, null);
        initView();

        return frView;
    }

    private View frView;

    private void initView() {
        frView.findViewById(R.id.tv_front_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog is dismissed either way.
                if (typeSelectListener!=null) {
                    typeSelectListener.onCameraTypeSelect(1);
                }
                dismiss();
            }
        });

        frView.findViewById(R.id.tv_rear_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeSelectListener!=null) {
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
        // Done in onStart because the dialog's window is available by then, and it is reapplied on
        // each start.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // For example, a screen 1080 px wide with density 3 loses 288 px, giving a width of 792
        // px.
        params.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dip2px(getContext(), 96f);

        window.setAttributes(params);
    }

    /**
     * Stays null until setTypeSelectListener is called. Set it before showing, or the camera
     * choices will only dismiss the dialog.
     */
    private OnCameraTypeSelectListener typeSelectListener;

    public interface OnCameraTypeSelectListener{

        /**
         *
         * @param cameraType 1,前置 2，后置
         */
        void onCameraTypeSelect(int cameraType);
    }

    public void setTypeSelectListener(OnCameraTypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }
}
