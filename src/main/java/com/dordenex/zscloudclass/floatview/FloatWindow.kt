/*
 * Holds one process-wide window helper that attaches a FloatView to the window manager and removes
 * it again. getInstance creates the helper lazily with double-checked locking, using the
 * application context.
 */
package com.dordenex.zscloudclass.floatview

import android.content.Context
import android.view.WindowManager

class FloatWindow(context: Context) {

    private val windowManager: WindowManager
    private var floatView: FloatView? = null


    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun bindView(view: FloatView) {
        floatView = view
        // The stored view is the one that removeView later removes.
        floatView!!.addWindow(windowManager)

    }

    fun removeView() {
        // Does nothing when no view is bound, so repeated calls are harmless.
        if (floatView != null) {
            floatView!!.remove()
            floatView = null
        }
    }

    companion object {
        @Volatile private var instance: FloatWindow? = null

        fun getInstance(context: Context): FloatWindow {
            return instance ?: synchronized(this) {
                 instance
                     ?: FloatWindow(context.applicationContext).also { instance = it }
            }
        }
    }
}
