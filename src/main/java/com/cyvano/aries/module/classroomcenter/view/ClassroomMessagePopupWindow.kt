/*
 * Builds the whole menu in its constructor: one centred white label on a translucent dark
 * background, sized to its content, with taps passed straight to the caller's listener.
 */
package com.cyvano.aries.module.classroomcenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.aries.common.util.DensityUtil

/**
 * 长按课堂消息弹出的“撤回”菜单；点击撤回交给调用方处理，由调用方关闭弹窗。
 */
class ClassroomMessagePopupWindow(context: Context, listener: View.OnClickListener) : PopupWindow(context) {

    init {
        contentView = TextView(context).apply {
            text = "撤回"
            textSize = 14f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor("#CC333333"))
            setPadding(DensityUtil.dip2px(16f), DensityUtil.dip2px(8f), DensityUtil.dip2px(16f), DensityUtil.dip2px(8f))
            setOnClickListener(listener)
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable with a transparent background drawable set, so a tap
        // outside the label or the back key dismisses the popup.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
