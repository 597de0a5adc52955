// Stand-in for EasyFloat's anim.AppFloatDefaultAnimator (com.lzf.easyfloat), written from this
// project's callers: fades a float in when it shows and out when it is dismissed.
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

open class AppFloatDefaultAnimator {
    open fun enterAnim(view: View): Animator? = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

    open fun exitAnim(view: View): Animator? = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
}
