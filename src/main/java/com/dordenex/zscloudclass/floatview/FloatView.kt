/*
 * Shows an adapter-supplied view in a separate overlay window, pinned to the top-end corner of the
 * screen. addWindow creates and binds the content, then adds the window. The stored WindowManager
 * marks the view as attached, so a second addWindow is ignored until remove clears it.
 */
package com.dordenex.zscloudclass.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A view shown in its own window above other apps. Its content comes from a FloatViewAdapter:
 * created and bound once, when the view is added to the window.
 */
class FloatView(context: Context, private val adapter: FloatViewAdapter) : FrameLayout(context) {

    interface FloatViewAdapter {
        fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

        fun onBindView(itemView: View)
    }

    private var windowManager: WindowManager? = null

    fun addWindow(windowManager: WindowManager) {
        if (this.windowManager != null) {
            return
        }
        val itemView = adapter.onCreateView(LayoutInflater.from(context), this)
        adapter.onBindView(itemView)
        // Both WRAP_CONTENT sizes let the window fit its content, and FLAG_NOT_FOCUSABLE keeps key
        // focus away from it. From Android O the window type is TYPE_APPLICATION_OVERLAY; older
        // releases use TYPE_PHONE.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.END or Gravity.TOP
        windowManager.addView(this, params)
        // The view counts as attached only once addView has returned.
        this.windowManager = windowManager
    }

    fun remove() {
        // Without a prior addWindow this does nothing.
        windowManager?.removeView(this)
        windowManager = null
    }
}
