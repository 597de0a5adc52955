// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat), written from this project's callers:
// shows a layout as an app-wide floating window (WindowManager overlay) under a tag, optionally
// draggable with a snap to one screen edge, hidden in the background for ShowPattern.FOREGROUND,
// and found or dismissed again by its tag.
package com.lzf.easyfloat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat {

    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = LinkedHashMap<String, FloatWindow>()
        private var foregroundActivities = 0
        private var lifecycleRegistered = false

        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        @JvmStatic
        fun getAppFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.root

        @JvmStatic
        fun appFloatIsShow(tag: String? = null): Boolean =
            floats[tag ?: DEFAULT_TAG]?.root?.visibility == View.VISIBLE

        @JvmStatic
        fun dismissAppFloat(tag: String? = null) {
            floats.remove(tag ?: DEFAULT_TAG)?.dismiss()
        }

        fun appFloatDragEnable(dragEnable: Boolean, tag: String? = null) {
            floats[tag ?: DEFAULT_TAG]?.dragEnable = dragEnable
        }

        /** Counts started activities so FOREGROUND floats can hide while the app is in the background. */
        private fun watchForeground(context: Context) {
            if (lifecycleRegistered) return
            val application = context.applicationContext as? Application ?: return
            lifecycleRegistered = true
            if (context is Activity) foregroundActivities = 1
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityStarted(activity: Activity) {
                    foregroundActivities++
                    if (foregroundActivities == 1) updateForeground(true)
                }

                override fun onActivityStopped(activity: Activity) {
                    foregroundActivities = maxOf(0, foregroundActivities - 1)
                    if (foregroundActivities == 0) updateForeground(false)
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }

        private fun updateForeground(foreground: Boolean) {
            for (float in floats.values) {
                if (float.builder.showPattern == ShowPattern.FOREGROUND) {
                    float.root?.visibility = if (foreground) View.VISIBLE else View.GONE
                }
            }
        }
    }

    class Builder(internal val context: Context) {
        internal var tag: String? = null
        internal var showPattern = ShowPattern.FOREGROUND
        internal var gravity = Gravity.START or Gravity.TOP
        internal var offsetX = 0
        internal var offsetY = 0
        internal var dragEnable = true
        internal var sidePattern: SidePattern? = null
        /**
         * Only the width can fill the screen in this stub, while EasyFloat's setMatchParent takes
         * separate width and height flags.
         */
        internal var widthMatch = false
        internal var animator: AppFloatDefaultAnimator? = null
        internal var layoutId = 0
        internal var invokeView: OnInvokeView? = null
        internal val callbacks = FloatCallbacks()

        fun setTag(tag: String?): Builder = apply { this.tag = tag }

        fun setShowPattern(showPattern: ShowPattern): Builder = apply { this.showPattern = showPattern }

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): Builder = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setDragEnable(dragEnable: Boolean): Builder = apply { this.dragEnable = dragEnable }

        fun setSidePattern(sidePattern: SidePattern): Builder = apply { this.sidePattern = sidePattern }

        /** true makes the float as wide as the screen. */
        fun setMatchParent(widthMatch: Boolean): Builder = apply { this.widthMatch = widthMatch }

        fun setAppFloatAnimator(animator: AppFloatDefaultAnimator?): Builder = apply { this.animator = animator }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView?): Builder = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit): Builder = apply {
            callbacks.Builder().builder()
        }

        /** Adds the float unless one with the same tag is already there. */
        fun show() {
            val key = tag ?: DEFAULT_TAG
            if (floats.containsKey(key)) {
                callbacks.createResult?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null)
                return
            }
            watchForeground(context)
            val float = FloatWindow(this)
            if (float.create()) {
                floats[key] = float
                if (showPattern == ShowPattern.FOREGROUND && foregroundActivities == 0 && context !is Activity) {
                    float.root?.visibility = View.GONE
                }
            }
        }
    }

    /** One floating window: its layout in a frame that can be dragged around the screen. */
    internal class FloatWindow(val builder: Builder) {
        private val windowManager =
            builder.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        private val params = WindowManager.LayoutParams()
        var root: FrameLayout? = null
        var dragEnable = builder.dragEnable

        fun create(): Boolean {
            val context = builder.context
            val frame = DragFrame(context)
            val content = LayoutInflater.from(context).inflate(builder.layoutId, frame, false)
            frame.addView(content)
            builder.invokeView?.invoke(content)

            @Suppress("DEPRECATION")
            params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            params.format = PixelFormat.RGBA_8888
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.gravity = Gravity.START or Gravity.TOP
            params.width = if (builder.widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The start position: the requested gravity and offsets, turned into a top-left x/y.
            val screen = screenRect()
            frame.measure(
                View.MeasureSpec.makeMeasureSpec(screen.width(), if (builder.widthMatch) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.AT_MOST)
            )
            val out = Rect()
            Gravity.apply(builder.gravity, frame.measuredWidth, frame.measuredHeight, screen, builder.offsetX, builder.offsetY, out)
            params.x = out.left
            params.y = out.top

            // Without the overlay permission, addView throws and only a failed createResult is
            // reported here, while EasyFloat itself checks that permission before showing and asks
            // the user for it when it is missing.
            try {
                windowManager.addView(frame, params)
            } catch (e: Exception) {
                builder.callbacks.createResult?.invoke(false, e.message, null)
                return false
            }
            root = frame
            builder.animator?.enterAnim(frame)?.start()
            builder.callbacks.createResult?.invoke(true, null, frame)
            builder.callbacks.show?.invoke(frame)
            return true
        }

        /**
         * Dismissing calls no callback here, while EasyFloat calls the dismiss callback registered
         * through registerCallback.
         */
        fun dismiss() {
            val frame = root ?: return
            root = null
            val exit = builder.animator?.exitAnim(frame)
            if (exit == null) {
                removeFromWindow(frame)
                return
            }
            exit.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeFromWindow(frame)
                }
            })
            exit.start()
        }

        private fun removeFromWindow(frame: View) {
            try {
                windowManager.removeView(frame)
            } catch (e: IllegalArgumentException) {
                // Already gone from the window.
            }
        }

        private fun screenRect(): Rect {
            val metrics = builder.context.resources.displayMetrics
            return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }

        /** Takes over a touch once it moves past the touch slop and moves the window with it. */
        private inner class DragFrame(context: Context) : FrameLayout(context) {
            private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            private var downX = 0f
            private var downY = 0f
            private var startX = 0
            private var startY = 0

            override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
                if (!dragEnable) return false
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> startDrag(event)
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - downX
                        val dy = event.rawY - downY
                        return dx * dx + dy * dy > touchSlop * touchSlop
                    }
                }
                return false
            }

            override fun onTouchEvent(event: MotionEvent): Boolean {
                if (!dragEnable) return super.onTouchEvent(event)
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> startDrag(event)
                    MotionEvent.ACTION_MOVE -> {
                        params.x = startX + (event.rawX - downX).toInt()
                        params.y = startY + (event.rawY - downY).toInt()
                        windowManager.updateViewLayout(this, params)
                    }
                    // Drag moves and the end of a drag report nothing here, while EasyFloat calls
                    // the registered drag and dragEnd callbacks for them.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val screen = screenRect()
                        // Only the right and bottom result edges are handled, with an instant
                        // jump, while EasyFloat's SidePattern also offers left, top and
                        // automatic-side choices.
                        when (builder.sidePattern) {
                            SidePattern.RESULT_RIGHT -> params.x = screen.width() - width
                            SidePattern.RESULT_BOTTOM -> params.y = screen.height() - height
                            null -> {}
                        }
                        windowManager.updateViewLayout(this, params)
                    }
                }
                return true
            }

            private fun startDrag(event: MotionEvent) {
                downX = event.rawX
                downY = event.rawY
                startX = params.x
                startY = params.y
            }
        }
    }
}
