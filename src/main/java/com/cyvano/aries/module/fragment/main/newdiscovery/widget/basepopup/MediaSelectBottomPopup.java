/*
 * Bottom sheet that lists album media tabs and reports a tapped row as an image or a video choice,
 * depending on the row bean's type. Both choices need external-storage write permission. When it
 * is already granted, the listener is called at once. Otherwise requestPermission asks for it and
 * makes the same call from the grant callback, carrying the type and position over. The list is
 * bound in the constructor through popupView, which only onCreatePopupView fills.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.ClassroomAlbumTabListBean;
import com.aries.common.widget.basepopup_lib.BasePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classroomcenter.adapter.BottomPupwindowItemTextAdapter;
import com.cyvano.aries.utils.MPermissionUtils;

import java.util.List;

/**
 * 媒体类型选择弹窗
 */
public class MediaSelectBottomPopup extends BasePopupWindow {

    private Activity mActivity;

    private View popupView;

    private OnMediaTypeSelectListener selectListener;

    public MediaSelectBottomPopup(Activity context, List<ClassroomAlbumTabListBean> list) {
        super(context);
        mActivity = context;
        // initView needs popupView to have been set by onCreatePopupView by this point.
        initView(list);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_media_select_bottom_popup, null);
        return popupView;
    }

    private void initView(final List<ClassroomAlbumTabListBean> list) {
        RecyclerView recyclerView = popupView.findViewById(R.id.rv_media_select_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        BottomPupwindowItemTextAdapter adapter = new BottomPupwindowItemTextAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 means image. Every other type value, not only 1, is treated as video.
                if (list.get(position).getType() == 0) {
                    if (MPermissionUtils.checkPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        selectListener.onImageSelect(position);
                        dismiss();
                    } else {
                        // When permission is missing, the type code 0 or 1 and the position are
                        // handed to requestPermission, so the grant callback can resume the same
                        // selection.
                        requestPermission(0, position);
                    }
                } else {
                    if (MPermissionUtils.checkPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        selectListener.onVideoSelect(position);
                        dismiss();
                    } else {
                        requestPermission(1, position);
                    }
                }
                dismiss();
            }
        });

        popupView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void requestPermission(final int type, final int position) {
        // Request code 1 is sent with the single storage permission. On denial only a tips dialog
        // is shown, and the listener is not called.
        MPermissionUtils.requestPermissionsResult(mActivity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // initView sends only codes 0 and 1, which match these two branches.
                        if (type == 0) {
                            selectListener.onImageSelect(position);
                            dismiss();
                        } else if (type == 1) {
                            selectListener.onVideoSelect(position);
                            dismiss();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(mActivity, "请授予存储权限");
                    }
                });
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * Slides in from and out to the bottom with a 200 duration argument. popup_anima is the moving
     * view and click_to_dismiss is the tap-to-close area.
     */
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

    /**
     * Must be set before a row is tapped, because the click and grant handlers call it directly.
     */
    public void setSelectListener(OnMediaTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnMediaTypeSelectListener{
        void onImageSelect(int poi);
        void onVideoSelect(int poi);
    }

}
