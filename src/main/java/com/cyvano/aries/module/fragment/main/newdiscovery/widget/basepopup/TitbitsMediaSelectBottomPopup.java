/*
 * Shows a bottom sheet for choosing between picking images and picking videos, gated on the
 * storage write permission. Each option first checks the permission; if it is granted, it calls
 * the listener and closes. Otherwise requestPermission asks for the permission and, on grant,
 * makes the same call and close for the type it was given. A denial shows a tip dialog and leaves
 * the popup open, and cancel just closes it.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.cyvano.aries.R;
import com.cyvano.aries.utils.MPermissionUtils;

public class TitbitsMediaSelectBottomPopup extends BasePopupWindow {
    private View popupView;

    private Activity mActivity;

    public void setSelectListener(OnMediaTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private OnMediaTypeSelectListener selectListener;

    // type 0 selects images, type 1 selects videos
    private void requestPermission(final int type) {
        MPermissionUtils.requestPermissionsResult(mActivity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Only types 0 and 1 are handled. Any other type is ignored on grant and
                        // leaves the popup open.
                        if (type == 0) {
                            selectListener.onImageSelect();
                            dismiss();
                        } else if (type == 1) {
                            selectListener.onVideoSelect();
                            dismiss();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The popup stays open after a denial, so the user can tap again and start
                        // a new request.
                        MPermissionUtils.showTipsDialog(mActivity, "请授予存储权限");
                    }
                });
    }

    /**
     * initView uses popupView right after super returns, so this relies on onCreatePopupView
     * having run during the superclass constructor.
     */
    public TitbitsMediaSelectBottomPopup(Activity context) {
        super(context);
        this.mActivity = context;
        initView();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_titbits_media_select_bottom_popup, null, false);
        return popupView;
    }

    /**
     * setSelectListener must be called before the user taps photo or video, because both paths
     * call the listener without checking it for null.
     */
    private void initView() {
        ((TextView) popupView.findViewById(R.id.tv_photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked on every tap, so once it has been granted the request
                // is skipped and the callback fires at once.
                if (MPermissionUtils.checkPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selectListener.onImageSelect();
                    dismiss();
                } else {
                    requestPermission(0);
                }
            }
        });

        ((TextView) popupView.findViewById(R.id.tv_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MPermissionUtils.checkPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selectListener.onVideoSelect();
                    dismiss();
                } else {
                    requestPermission(1);
                }
            }
        });
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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

    public interface OnMediaTypeSelectListener {
        void onImageSelect();

        void onVideoSelect();
    }
}
