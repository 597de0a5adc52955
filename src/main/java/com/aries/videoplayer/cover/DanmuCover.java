/*
 * A player cover that hosts a danmaku view and drives it through a DanmuControl created on bind.
 * The danmaku is shown only in landscape, checked on bind and again on each orientation-change
 * custom event. The owner forwards new items and the pause, resume and destroy lifecycle calls
 * through the public methods, which all go straight to the control.
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.aries.videoplayer.dkplayer.danmu.DanmuBean;
import com.aries.videoplayer.dkplayer.danmu.DanmuContext;
import com.aries.videoplayer.dkplayer.danmu.DanmuControl;
import com.dou361.ijkplayer.R;

import master.flame.danmaku.controller.IDanmakuView;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class DanmuCover extends BaseCover {

    IDanmakuView mDanmakuView;

    private DanmuControl mDanmuControl;

    public DanmuCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mDanmakuView = (IDanmakuView) findViewById(R.id.id_danmu_container);
        DanmuContext mDanmuContext = new DanmuContext();
        // mDanmuControl exists only from this point on. hideOrShowDanmu, addDanmu, onPause,
        // onResume and onDestroyView must not be called before bind.
        mDanmuControl = new DanmuControl(mDanmuContext);
        mDanmuControl.setDanmakuView(mDanmakuView);
        // Visibility starts from the orientation stored in the group value, so portrait starts
        // hidden.
        hideOrShowDanmu(isLanscape());
    }

    public void hideOrShowDanmu(boolean show) {
        if (show) {
            mDanmuControl.show();
        } else {
            mDanmuControl.hide();
        }
    }

    public void addDanmu(DanmuBean danmu) {
        mDanmuControl.addDanmu(danmu);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    private boolean isLanscape() {
        return getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_VideoView_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape;
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change && bundle != null) {
            // int_arg1 equal to 1 means landscape and shows the danmaku. A missing value defaults
            // to 0 and hides it.
            hideOrShowDanmu(bundle.getInt("int_arg1", 0) == 1);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_danmu, null);
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }

    public void onPause() {
        mDanmuControl.pause();
    }

    public void onResume() {
        mDanmuControl.resume();
    }

    public void onDestroyView() {
        mDanmuControl.destroy();
    }
}
