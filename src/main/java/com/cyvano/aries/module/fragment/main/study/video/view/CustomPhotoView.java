/*
 * A zoomable PhotoView that can take focus, also in touch mode, so picking an image moves focus
 * off the text fields. The one-argument constructor delegates, so both constructors apply these
 * settings.
 */
package com.cyvano.aries.module.fragment.main.study.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 打卡卡片的背景图：可缩放拖动的 PhotoView，并可获得焦点（选图后焦点移到图片上，离开文字输入框）
 */
public class CustomPhotoView extends PhotoView {

    public CustomPhotoView(Context context) {
        this(context, null);
    }

    public CustomPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
