// Stand-in for EasyFloat's interfaces.OnInvokeView (com.lzf.easyfloat), written from this
// project's callers: receives the float's inflated layout to set it up.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
