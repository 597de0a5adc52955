// Stand-in for EasyFloat's interfaces.FloatCallbacks (com.lzf.easyfloat), written from this
// project's callers: the callbacks registered with EasyFloat.Builder.registerCallback { }.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    internal var createResult: ((Boolean, String?, View?) -> Unit)? = null
    internal var show: ((View) -> Unit)? = null

    inner class Builder {
        /** Told whether the float could be added to the window (and why not). */
        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createResult = action
        }

        fun show(action: (View) -> Unit) {
            show = action
        }
    }
}
